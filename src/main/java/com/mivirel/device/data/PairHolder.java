/*
 * Holds two public, mutable strings, left and right, set together.
 */
package com.mivirel.device.data;

public class PairHolder {

    public String left;

    public String right;

    public PairHolder(String left, String right) {
        this.left = left;
        this.right = right;
    }


}
