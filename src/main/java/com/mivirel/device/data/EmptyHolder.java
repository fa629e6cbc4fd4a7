/*
 * Declares an empty class with no fields, only the default constructor.
 */
package com.mivirel.device.data;

public class EmptyHolder {


}
