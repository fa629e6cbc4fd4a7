/*
 * Declares an empty class with no state and no methods.
 */
package com.mivirel.device.data;

public class StatusHolder {

}
