/*
 * Checks the hex packets that MakeBeidouData builds, comparing whole strings assembled from shared
 * fragments so that a change in any byte fails the match. Two tests capture what main and
 * printPacketOfEncodedCoordinates print. The others call makeOneBeidouData directly, with string
 * and numeric arguments and with inputs that must throw.
 */
package com.ai.bss.worker.param;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class MakeBeidouDataTest {

    // Header, device 112233 (01b669) and the fixed "000000b000"; time and coordinates of the main example.
    private static final String HEAD = "2454585858002a02426c6001b669000000b000";
    private static final String TIME = "140b140c0b0b";
    private static final String COORDS = "45790e0306" + "4e22131706";

    /**
     * Runs job with System.out pointed at a buffer and returns the text it printed, trimmed so
     * that the line break after a printed packet does not matter.
     */
    private static String printed(Runnable job) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            job.run();
        } finally {
            // Restoring the stream in finally keeps later tests printing to the real stream even
            // when job throws.
            System.setOut(out);
        }
        return buffer.toString().trim();
    }

    @Test
    void mainPrintsTheMobilePacket() {
        assertThat(printed(() -> MakeBeidouData.main(new String[0])))
                .isEqualTo(HEAD + "a2" + TIME + "01" + COORDS + "0000" + "fd" + "00" + "20");
    }

    @Test
    void printsThePackagePacketOfEncodedCoordinates() {
        assertThat(printed(() -> new MakeBeidouData().printPacketOfEncodedCoordinates()))
                .isEqualTo("2454585858002a02426c6004dbce000000b000a2140a100a322a04" + "45762e0f00" + "4e200e1608" + "0000" + "d6" + "00" + "ef");
    }

    @Test
    void eachTypeGetsItsBodyThenTheContentAndWholePacketChecksums() {
        // These calls use the same device, coordinates and date under different types: type 0 puts
        // b0 and no type byte before the time, types 2 and 4 put a2 and then the type byte, and
        // the bytes after 0000 change with the content.
        String date = "2020-11-20 12:11:11";
        assertThat(MakeBeidouData.makeOneBeidouData("112233", "0", "121.2343434", "34.32323", date))
                .isEqualTo(HEAD + "b0" + TIME + COORDS + "0000" + "87" + "69" + "00" + "20");
        assertThat(MakeBeidouData.makeOneBeidouData(112233, 2, 121.2343434, 34.32323, date))
                .isEqualTo(HEAD + "a2" + TIME + "02" + COORDS + "0000" + "fe" + "00" + "20");
        assertThat(MakeBeidouData.makeOneBeidouData(112233, 4, 121.2343434, 34.32323, date))
                .isEqualTo(HEAD + "a2" + TIME + "04" + COORDS + "0000" + "f8" + "00" + "20");
        // Type 3 gets no body at all, only the header and the trailing bytes.
        assertThat(MakeBeidouData.makeOneBeidouData(112233, 3, 121.2343434, 34.32323, date))
                .isEqualTo(HEAD + "00" + "00" + "20");
        // With device 1 and a type-3 packet, only the device bytes and the last byte differ from
        // the case above.
        assertThat(MakeBeidouData.makeOneBeidouData(1, 3, 0, 0, date))
                .isEqualTo("2454585858002a02426c60000001000000b000" + "00" + "00" + "ff");
    }

    @Test
    void badNumbersAndABadDateThrow() {
        // Non-numeric device, type or longitude text surfaces as NumberFormatException from the
        // string overload, and a date unlike 2020-11-20 12:11:11 throws IllegalArgumentException
        // naming the bad text.
        assertThatThrownBy(() -> MakeBeidouData.makeOneBeidouData("11x", "1", "1", "1", "2020-11-20 12:11:11"))
                .isInstanceOf(NumberFormatException.class);
        assertThatThrownBy(() -> MakeBeidouData.makeOneBeidouData("1", "one", "1", "1", "2020-11-20 12:11:11"))
                .isInstanceOf(NumberFormatException.class);
        assertThatThrownBy(() -> MakeBeidouData.makeOneBeidouData("1", "1", "east", "1", "2020-11-20 12:11:11"))
                .isInstanceOf(NumberFormatException.class);
        assertThatThrownBy(() -> MakeBeidouData.makeOneBeidouData(112233, 2, 121.2343434, 34.32323, "20.11.2020"))
                .isInstanceOf(IllegalArgumentException.class).hasMessageContaining("20.11.2020");
    }
}
