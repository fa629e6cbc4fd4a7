/*
 * Mutable holder for one name string, set by the constructor.
 */
package com.mivirel.device.data;

public class NameHolder {

    public String name;

    public NameHolder(String name) {
        this.name = name;
    }


}
