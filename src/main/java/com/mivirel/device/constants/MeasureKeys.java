/*
 * String keys for four electrical readings: energy, power, voltage and current, each stored as a
 * single lowercase word.
 */
package com.mivirel.device.constants;

public class MeasureKeys {
    /**
     * 用电量
     */
    public static final String MEASURE_ENERGY = "energy";

    /**
     * 用电功率
     */
    public static final String MEASURE_POWER = "power";

    /**
     * 电压
     */
    public static final String MEASURE_VOLTAGE = "voltage";

    /**
     * 电流
     */
    public static final String MEASURE_CURRENT = "current";
}
