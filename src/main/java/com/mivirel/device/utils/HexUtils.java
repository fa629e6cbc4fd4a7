package com.mivirel.device.utils;

public class HexUtils {

    public static String formatStringAsHex(String text) {
        // Each byte becomes two uppercase hex digits followed by a space, and trim drops the last
        // space; "AB" gives "41 42".
        final char hexArray[] = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bArray = text.getBytes();
        for (int i = 0; i < bArray.length; i++) {
            sb.append(hexArray[(bArray[i] & 0xf0) >> 4]);
            sb.append(hexArray[bArray[i] & 0x0f]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps negative bytes positive before formatting; a single digit is
            // zero-padded, so {0x0A, (byte) 0xFF} gives "0A FF".
            String sTemp = Integer.toHexString(bytes[i] & 0xFF);
            if (sTemp.length() == 1) {
                sTemp = "0" + sTemp;
            }
            sb.append(sTemp);
            sb.append(" ");
        }
        return sb.toString().toUpperCase().trim();
    }

    public static String hexToString(String src) {
        char[] hexs = src.toCharArray();
        // The input must be unbroken hex with no spaces, and only uppercase digits are in the
        // lookup string. An odd trailing character is ignored because the length is halved; "4142"
        // decodes to bytes 0x41 0x42, which gives "AB".
        byte[] bytes = new byte[src.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = "0123456789ABCDEF".indexOf(hexs[2 * i]) * 16;
            n += "0123456789ABCDEF".indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes;
        int m = 0, n = 0;
        int iLen = hex.length() / 2; // 计算长度
        System.out.println(iLen);
        bytes = new byte[iLen]; // 分配字节数组
        for (int i = 0; i < iLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            // Each character pair is decoded with Integer.decode, which accepts either case, and
            // byteValue wraps values above 127, so "FF" gives -1. A non-hex pair throws
            // NumberFormatException.
            bytes[i] = Integer.decode("0x" + hex.substring(i * 2, m)
                    + hex.substring(m, n)).byteValue();
        }
        return bytes;
    }

    public static String fromUnicodeEscape(String hex) {
        int value = hex.length() / 6;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value; i++) {
            String stringTemp = hex.substring(i * 6, (i + 1) * 6);
            String unicode = stringTemp.substring(2, 4) + "00";
            String otherUnicode = stringTemp.substring(4);
            int decimalUnicode = Integer.valueOf(unicode, 16);
            int decimalOtherUnicode = Integer.valueOf(otherUnicode, 16);
            int finalDecimalUnicode = decimalUnicode + decimalOtherUnicode;
            char[] charTemp = Character.toChars(finalDecimalUnicode);
            String string = new String(charTemp);
            builder.append(string);
        }
        return builder.toString();
    }

    public static String toUnicodeEscape(String str) throws Exception {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char chr = str.charAt(i);
            String hex = Integer.toHexString(chr);
            String s;
            // Values above 0x0FFF already have four hex digits and need no padding.
            if (chr > 0x0FFF) {
                s = "\\u" + hex;
            } else {
                s = "\\u" + "0000".substring(hex.length()) + hex;
            }
            result.append(s);
        }
        return result.toString();
    }
}
