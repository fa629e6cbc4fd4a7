/*
 * Integer codes 1, 2 and 3 naming day, week and month chart types.
 */
package com.mivirel.device.constants;

public class ChartTypes {

    public static final int CHART_DAY = 1;

    public static final int CHART_WEEK = 2;

    public static final int CHART_MONTH = 3;
}
