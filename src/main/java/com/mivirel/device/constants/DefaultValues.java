/*
 * A single int default of zero, shared as a public constant.
 */
package com.mivirel.device.constants;

public class DefaultValues {

    public static final int DEFAULT_0 = 0;
}
