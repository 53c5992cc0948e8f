/*
 * Builds one packet as a lowercase hex string from a device id, a packet type, a longitude, a
 * latitude and a time. makeOneBeidouData lays down a fixed header carrying the device id, then a
 * type-specific body made from getHexDate, getHexCoord and getHex. It then adds an XOR checksum
 * over the body, a "00" byte, and an XOR checksum over the whole packet.
 * printPacketOfEncodedCoordinates builds the same layout from literal values and prints it, and
 * main prints one sample packet. The class has no fields, so calls share no state.
 */
package com.ai.bss.worker.param;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MakeBeidouData {

    /**
     * Both overloads throw NumberFormatException if deviceId or type is not a decimal integer, or
     * a coordinate is not a number, and IllegalArgumentException if dateString is not a date.
     */
    public static String makeOneBeidouData(String deviceId, String type, String longitudeDouble, String latitudeDouble, String dateString) {
        // Parses the text arguments and hands them to the int/double overload, so both overloads
        // produce identical packets.
        return makeOneBeidouData(Integer.parseInt(deviceId), Integer.parseInt(type), Double.parseDouble(longitudeDouble), Double.parseDouble(latitudeDouble), dateString);
    }

    public static void main(String[] args) {
        // Builds a type 1 packet for device 112233, which the header encodes as "01b669", and
        // prints it.
        String result = makeOneBeidouData( 112233 , 1 , 121.2343434, 34.32323 , "2020-11-20 12:11:11") ;
        System.out.println(result);
    }


    /**
     * Type 0 uses the marker "b0" and ends with "87". Types 1, 2 and 4 use "a2" plus a sub-type
     * byte equal to the type. Any other type gets no body, so only the header and the checksum
     * bytes remain.
     */
    public static String makeOneBeidouData(int deviceId, int type, double longitudeDouble, double latitudeDouble, String dateString) {
        String time = getHexDate(dateString);
        // Each coordinate is a fixed prefix byte followed by the four bytes from getHexCoord, ten
        // hex characters in all.
        String longitude = "45" + getHexCoord(longitudeDouble);
        String latitude = "4e" + getHexCoord(latitudeDouble);
        //速度和方向固定位置
        int speed = 0;
        int orientation = 0;
        StringBuilder sb = new StringBuilder();
        // The header is 22 + 6 + 10 = 38 hex characters while deviceId fits in six hex digits (0
        // to 16777215). The content checksum is taken from character 36, so it covers the header's
        // last "00" byte plus the body. A larger id adds digits and shifts that start.
        sb.append("2454585858002a02426c60").append(getHex(deviceId, 6)).append("000000b000");
        switch (type) {
            //心跳包
            case 0:
                sb.append("b0").append(time).append(longitude).append(latitude);
                sb.append(getHex(speed)).append(getHex(orientation));
                //status tagging，写死为87
                sb.append("87");
                break;
            //mobile包
            case 1:
                sb.append("a2").append(time).append("01").append(longitude).append(latitude);
                sb.append(getHex(speed)).append(getHex(orientation));
                break;
            //mooring包
            case 2:
                sb.append("a2").append(time).append("02").append(longitude).append(latitude);
                sb.append(getHex(speed)).append(getHex(orientation));
                break;
            //package包
            case 4:
                sb.append("a2").append(time).append("04").append(longitude).append(latitude);
                sb.append(getHex(speed)).append(getHex(orientation));
                break;
            default:
                break;
        }
        //内容的校验码
        sb.append(xorCheck(sb.toString().substring(36)));
        // This byte sits between the content checksum and the whole-packet checksum, so the final
        // XOR covers the header, the body, the content checksum and this byte.
        sb.append("00");
        //整包的校验码
        sb.append(xorCheck(sb.toString()));
        // With a six-digit id, types 0, 1, 2 and 4 all yield 84 hex characters (42 bytes): for
        // type 1 that is 38 + 2 + 12 + 2 + 10 + 10 + 2 + 2, then 2 + 2 + 2 for the trailer. Any
        // other type yields 44.
        return sb.toString();
    }

    /**
     * Encodes each field as one byte. For example, "2020-11-20 12:11:11" gives "140b140c0b0b".
     * Calendar months start at 0, hence the +1. If parsing fails, IllegalArgumentException is thrown,
     * so no packet is built without its time bytes.
     */
    private static String getHexDate(String dateString) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar date = Calendar.getInstance();
            date.setTime(sdf.parse(dateString));
            // The year is stored as an offset from 2000, so it fits one byte for years 2000 to
            // 2255.
            return getHex(date.get(Calendar.YEAR) - 2000)
                    + getHex(date.get(Calendar.MONTH) + 1)
                    + getHex(date.get(Calendar.DAY_OF_MONTH))
                    + getHex(date.get(Calendar.HOUR_OF_DAY))
                    + getHex(date.get(Calendar.MINUTE))
                    + getHex(date.get(Calendar.SECOND));
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private static String getHexCoord(double data) {
        // String.valueOf gives the double's shortest decimal text, so BigDecimal splits
        // 121.2343434 exactly as written rather than its full binary expansion.
        BigDecimal remainder = new BigDecimal(String.valueOf(data));
        // Degrees, minutes and seconds are truncated and tenths of a second are rounded half up.
        // For 121.2343434: 121; 0.2343434 × 60 = 14.060604 gives 14; 0.060604 × 60 = 3.63624 gives
        // 3; 6.3624 gives 6. The result is "790e0306".
        BigDecimal degreeBigDecimal = remainder.setScale(0, BigDecimal.ROUND_DOWN);
        int degree = degreeBigDecimal.intValue();
        remainder = remainder.subtract(degreeBigDecimal).multiply(new BigDecimal("60"));
        BigDecimal minutesBigDecimal = remainder.setScale(0, BigDecimal.ROUND_DOWN);
        int minutes = minutesBigDecimal.intValue();
        remainder = remainder.subtract(minutesBigDecimal).multiply(new BigDecimal("60"));
        BigDecimal secondBigDecimal = remainder.setScale(0, BigDecimal.ROUND_DOWN);
        int second = secondBigDecimal.intValue();
        remainder = remainder.subtract(secondBigDecimal).multiply(new BigDecimal("10"));
        BigDecimal littleSecondBigDecimal = remainder.setScale(0, BigDecimal.ROUND_HALF_UP);
        int littleSecond = littleSecondBigDecimal.intValue();

        // Each part fills one byte while degrees stay below 256 and minutes and seconds below 60.
        return getHex(degree) + getHex(minutes) + getHex(second) + getHex(littleSecond);
    }

    /**
     * XORs together every byte HexStringUtil decodes from the hex string and returns that one byte
     * as hex; an empty input leaves the result 0.
     */
    private static String xorCheck(String data) {
        byte[] value = HexStringUtil.decodeHextoByte(data);
        byte result = 0;
        for (int i = 0; i < value.length; i++) {
            result = (byte) (result ^ value[i]);
        }
        return HexStringUtil.decodeBytetoHexString(result);
    }

    private static String getHex(int data) {
        return getHex(data, 2);
    }

    private static String getHex(int data, int len) {
        // Radix 16 gives lowercase digits with no prefix. The value is left-padded with zeros to
        // len but never cut, so getHex(11) is "0b" and getHex(300) is "12c".
        String result = Integer.toString(data, 16);
        if (result.length() < len) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len - result.length(); i++) {
                sb.append("0");
            }
            sb.append(result);
            result = sb.toString();
        }
        return result;
    }

    /**
     * Follows the same packet layout as makeOneBeidouData, but the coordinates are literal hex
     * strings in the same prefix-plus-four-byte shape. The month is used as given because it does
     * not come from Calendar. Device 318414 becomes "04dbce" and the time becomes "140a100a322a".
     */
    public void printPacketOfEncodedCoordinates(){
        int deviceId = 318414;
        int type = 4;
        int year = 2020;
        int month = 10;
        int day = 16;
        int hour = 10;
        int minute = 50;
        int second = 42;
        String longitude = "45762e0f00";
        String latitude = "4e200e1608";
        int speed = 0;
        int orientation = 0;
        String time = getHex(year-2000) + getHex(month)+ getHex(day)+getHex(hour) + getHex(minute)+getHex(second);
        StringBuilder sb = new StringBuilder();
        sb.append("2454585858002a02426c60").append(getHex(deviceId, 6)).append("000000b000");
        switch (type) {
            //心跳包
            case 0:
                sb.append("b0").append(time).append(longitude).append(latitude);
                sb.append(getHex(speed)).append(getHex(orientation));
                //status tagging，写死为87
                sb.append("87");
                break;
            //mobile包
            case 1:
                sb.append("a2").append(time).append("01").append(longitude).append(latitude);
                sb.append(getHex(speed)).append(getHex(orientation));
                break;
            //mooring包
            case 2:
                sb.append("a2").append(time).append("02").append(longitude).append(latitude);
                sb.append(getHex(speed)).append(getHex(orientation));
                break;
            //package包
            case 4:
                sb.append("a2").append(time).append("04").append(longitude).append(latitude);
                sb.append(getHex(speed)).append(getHex(orientation));
                break;
            default:
                break;
        }
        //内容的校验码
        sb.append(xorCheck(sb.toString().substring(36)));
        sb.append("00");
        //整包的校验码
        sb.append(xorCheck(sb.toString()));
        System.out.println(sb.toString());
    }
}
