package com.teltator.organization.utils;

import com.rennotec.hardsdk.utils.DigitalTrans;

import java.math.BigInteger;

/**
 * The conversions with which the thermometers' bytes are read; the hex ones are the band SDK's.
 */
public class ToolUtils {

    /**
     * The bytes as upper-case hex, two characters a byte: {0x0E, 0x47} gives "0E47".
     */
    public static String byteArrHexToString(byte[] bytes) {
        return DigitalTrans.bytesToHexString(bytes);
    }

    /**
     * The bytes that a hex string writes, two characters a byte.
     */
    public static byte[] hex2byte(String hex) {
        return DigitalTrans.hexToBytes(hex);
    }

    /**
     * The hex string's bytes in the reverse order, the low byte first turned into the high byte
     * first: "470E" gives "0E47".
     */
    public static String reverseHexHighTwoLow(String hex) {
        return DigitalTrans.reverseHexBytes(hex);
    }

    /**
     * The first two bytes as a short, the high byte first.
     */
    public static short byteArrToShort(byte[] bytes) {
        // Needs at least two bytes. & 0xFF keeps a negative byte from spreading its sign: {0x0E,
        // 0x47} gives 3655.
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    /**
     * The hex number written in decimal: "0E47" gives "3655".
     */
    public static String BigIntDecimalToHex(String hex) {
        // Any length works; text that isn't hex throws NumberFormatException.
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
            // Trimmed, so " 36.5 " still parses.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
