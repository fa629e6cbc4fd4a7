/*
 * Declares an empty class carrying no data and no behaviour.
 */
package com.mivirel.device.data;

public class FlagHolder {


}
