package com.mivirel.device.constants;

public class ChartTypes {

    public static final int CHART_1 = 1;

    public static final int CHART_2 = 2;

    public static final int CHART_3 = 3;
}
