/*
 * Int switch states: off is 0, on is 1, plus a third value, 2.
 */
package com.mivirel.device.constants;

public class SwitchStates {

    public static final int SWITCH_OFF = 0;

    public static final int SWITCH_ON = 1;

    public static final int SWITCH_2 = 2;
}
