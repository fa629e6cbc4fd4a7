/*
 * Wraps one public, mutable value string given at construction.
 */
package com.mivirel.device.data;

public class ValueHolder {


    public String value;

    public ValueHolder(String value) {
        this.value = value;
    }


}
