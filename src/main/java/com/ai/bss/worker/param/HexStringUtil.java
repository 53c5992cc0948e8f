package com.ai.bss.worker.param;

import java.util.HexFormat;

public class HexStringUtil {

    /**
     * Decodes a hex string, two digits a byte, to its bytes. An empty string gives an empty array.
     */
    public static byte[] decodeHextoByte(String data) {
        return HexFormat.of().parseHex(data);
    }

    /**
     * Encodes one byte as two lowercase hex digits, for example "0a" or "fd".
     */
    public static String decodeBytetoHexString(byte data) {
        return HexFormat.of().toHexDigits(data);
    }
}
