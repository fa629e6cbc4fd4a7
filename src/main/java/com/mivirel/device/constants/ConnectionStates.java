/*
 * Three connection state codes stored as digit strings; compare them with equals, not as ints.
 */
package com.mivirel.device.constants;

public class ConnectionStates {
    public static final String STATE_0 = "0";

    public static final String STATE_1 = "1";

    public static final String STATE_2 = "2";
}
