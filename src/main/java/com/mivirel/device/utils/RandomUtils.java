/*
 * Builds a string of random uppercase hex digits of the requested length.
 */
package com.mivirel.device.utils;

import java.util.Random;

public class RandomUtils {

    public static String randomHex(int length) {
        String str = null;
        try {
            StringBuffer sb = new StringBuffer();
            // Adds one digit from 0 to F per pass, so a length of 0 or less gives an empty string.
            for (int i = 0; i < length; i++) {
                Random rd = new Random();
                sb.append(Integer.toHexString(rd.nextInt(16)));
            }
            str = sb.toString().toUpperCase();
        } catch (Exception e) {
            str = null;
        }
        return str;
    }
}
