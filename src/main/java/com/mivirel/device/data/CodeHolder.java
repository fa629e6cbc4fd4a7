/*
 * Wraps one public, mutable code string supplied at construction.
 */
package com.mivirel.device.data;

public class CodeHolder {

    public String code;

    public CodeHolder(String code) {
        this.code = code;
    }


}
