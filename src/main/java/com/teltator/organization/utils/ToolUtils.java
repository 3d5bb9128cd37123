package com.teltator.organization.utils;

import java.math.BigInteger;

/**
 * The conversions with which the thermometers' bytes are read.
 */
public class ToolUtils {

    /**
     * The bytes as upper-case hex, two characters a byte: {0x0E, 0x47} gives "0E47".
     */
    public static String byteArrHexToString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * The bytes that a hex string writes, two characters a byte.
     */
    public static byte[] hex2byte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * The hex string's bytes in the reverse order, the low byte first turned into the high byte
     * first: "470E" gives "0E47".
     */
    public static String reverseHexHighTwoLow(String hex) {
        StringBuilder builder = new StringBuilder();
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            builder.append(hex, i, i + 2);
        }
        return builder.toString();
    }

    /**
     * The first two bytes as a short, the high byte first.
     */
    public static short byteArrToShort(byte[] bytes) {
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    /**
     * The hex number written in decimal: "0E47" gives "3655".
     */
    public static String BigIntDecimalToHex(String hex) {
        return new BigInteger(hex, 16).toString(10);
    }

    /**
     * The text as a float, or the default when it is no number.
     */
    public static float convertFloat(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
