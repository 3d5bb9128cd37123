/*
 * Static helpers that convert between bytes, hex strings, binary strings and numbers; hex output
 * is lowercase except through bytesToHexString, and most hex parsing takes two digits per byte.
 * The packet and check helpers build on these: buildPacket and hexCheckSum parse hex with
 * hexToBytes and format the check value with toHexByte or intToPaddedHex. readFileBytes loads a
 * whole file into memory.
 */
package com.rennotec.hardsdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 十六进制字符串、字节与数字之间的转换, 以及手环协议的包、校验和 CRC。
 * 手环的数据包为 16 字节: 命令 1 字节、数据 14 字节、校验 1 字节(前 15 字节之和的低 8 位);
 * 升级通道(BC)的校验为 CRC-16 (多项式 0x1021, 初值 0xFFFF)。
 */
public class DigitalTrans {

    /** 字节转小写十六进制, 每字节两位; null 为空串 */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns the signed byte into 0..255, so the byte -1 prints as "ff"
            // and not as a sign-extended value.
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    /** 字节转大写十六进制, 解析收到的数据时使用 */
    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes).toUpperCase();
    }

    /** 十六进制转字节, 每两位一个字节 */
    public static byte[] hexToBytes(String hex) {
        // length / 2 rounds down, so an odd-length string loses its last digit; a pair that is not
        // hex throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** 十六进制(大端)转整数, 最多 8 位 */
    public static int hexToInt(String hex) {
        // Parsing as long lets 8-digit values such as "ffffffff" through, which Integer.parseInt
        // would reject; the cast keeps the low 32 bits, so that value becomes -1.
        return (int) Long.parseLong(hex, 16);
    }

    /** 8 位十六进制(大端)按 IEEE 754 转为 float */
    public static float hexToFloat(String hex) {
        // Example: "3f800000" gives 1.0f.
        return Float.intBitsToFloat(hexToInt(hex));
    }

    /** 十六进制按 UTF-8 转为文字; step 为每个字节的位数 */
    public static String hexToString(String hex, int step) {
        // With step 2 each pair of digits becomes one byte; a trailing group shorter than step is
        // ignored.
        byte[] bytes = new byte[hex.length() / step];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * step, i * step + step), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** 整数转十六进制, 补到偶数位: 5 为 "05", 256 为 "0100" */
    public static String intToHex(int value) {
        // Negative values come out as 8 digits, for example -1 gives "ffffffff", which is already
        // even.
        String hex = Integer.toHexString(value);
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    /** 整数转十六进制, 前面补 0 到 width 位 */
    public static String intToPaddedHex(int value, int width) {
        // Values wider than width are not cut: 0x12345 with width 4 gives "12345".
        StringBuilder hex = new StringBuilder(Integer.toHexString(value));
        while (hex.length() < width) {
            hex.insert(0, "0");
        }
        return hex.toString();
    }

    /** 4 字节的数(如时间戳)转 8 位十六进制 */
    public static String longToHex(long value) {
        // Masking keeps only the low 32 bits, so the result always has exactly 8 digits; 1 gives
        // "00000001".
        return String.format("%08x", value & 0xFFFFFFFFL);
    }

    /** 一个字节转两位十六进制 */
    public static String toHexByte(int value) {
        // Only the low byte is kept: 256 gives "00" and -1 gives "ff".
        return String.format("%02x", value & 0xFF);
    }

    /** 二进制字符串转十六进制, 每 4 位一个十六进制位 */
    public static String binaryToHex(String binary) {
        StringBuilder hex = new StringBuilder();
        // The length must be a multiple of 4, or substring throws; "00011010" gives "1a".
        for (int i = 0; i < binary.length(); i += 4) {
            hex.append(Integer.toHexString(Integer.parseInt(binary.substring(i, i + 4), 2)));
        }
        return hex.toString();
    }

    /** 整数转二进制字符串, 前面补 0 到 width 位 */
    public static String toBinaryString(int value, int width) {
        // Like intToPaddedHex, a value longer than width is left whole; a negative value gives all
        // 32 bits.
        StringBuilder binary = new StringBuilder(Integer.toBinaryString(value));
        while (binary.length() < width) {
            binary.insert(0, "0");
        }
        return binary.toString();
    }

    /** 按字节倒序(大小端互换): "01020304" 为 "04030201" */
    public static String reverseHexBytes(String hex) {
        StringBuilder builder = new StringBuilder();
        // Walks digit pairs from the end; with an odd length the first digit is dropped, so "123"
        // gives "23".
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            builder.append(hex, i, i + 2);
        }
        return builder.toString();
    }

    /** 每个字节之间加一个空格, 便于阅读 */
    public static String formatHexString(String hex) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            // Math.min keeps an odd trailing digit as its own group instead of throwing, and trim
            // removes the space after the last group.
            builder.append(hex, i, Math.min(i + 2, hex.length())).append(' ');
        }
        return builder.toString().trim();
    }

    public static byte[] subBytes(byte[] bytes, int start, int length) {
        // Copies length bytes from start; if start + length runs past the end the copy is padded
        // with zeros, while a start beyond the array throws.
        return Arrays.copyOfRange(bytes, start, start + length);
    }

    public static byte[] concatBytes(byte[] first, byte[] second) {
        // Copies first into an array of the combined length, then places second right after it.
        byte[] bytes = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, bytes, first.length, second.length);
        return bytes;
    }

    /** 手环数据包: 命令 + 数据 + 校验(命令与数据各字节之和的低 8 位) */
    public static String buildPacket(String command, String body) {
        // Example: command "01" with a body of 28 zeros sums to 1, so "01" is appended; bytes "ff"
        // and "02" sum to 0x101, and toHexByte keeps only "01".
        String packet = command + body;
        int sum = 0;
        for (byte b : hexToBytes(packet)) {
            sum += b & 0xFF;
        }
        return packet + toHexByte(sum);
    }

    /** 各字节之和的低 16 位, 4 位十六进制 */
    public static String checkSum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            sum += b & 0xFF;
        }
        // Example: bytes 0xFF and 0x01 sum to 0x100, padded to "0100".
        return intToPaddedHex(sum & 0xFFFF, 4);
    }

    /** CRC-16 (多项式 0x1021, 初值 0xFFFF), 4 位十六进制; 空数据为 "ffff" */
    public static String crcHex(byte[] bytes) {
        // Each byte is XORed into the top of the register and shifted out MSB first, XORing 0x1021
        // whenever bit 15 was set; bits pushed above bit 15 never feed back, so only the final
        // mask trims them.
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return intToPaddedHex(crc & 0xFFFF, 4);
    }

    /** 十六进制数据的 CRC-16 */
    public static String hexCheckSum(String hex) {
        return crcHex(hexToBytes(hex));
    }

    public static byte[] readFileBytes(String path) throws IOException {
        File file = new File(path);
        // The buffer is sized from the file length when read begins; if the file is shorter by
        // then, the loop stops at end of stream and the rest stays zero.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                // read may return fewer bytes than asked, so the loop continues until the buffer
                // is full or read returns -1.
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return bytes;
    }
}
