/*
 * Three lowercase brand name strings kept as public constants, with no logic.
 */
package com.mivirel.device.constants;

public class BrandNames {

    public static final String BRAND_FIRST = "mivirel";

    public static final String BRAND_THIRD = "zhihuijia";

    public static final String BRAND_SECOND = "mingjia";


}
