/*
 * Wraps one public, mutable key string given at construction.
 */
package com.mivirel.device.data;

public class KeyHolder {

    public String key;

    public KeyHolder(String key) {
        this.key = key;
    }


}
