/*
 * Holds three public, mutable strings, first, second and third, all set by the one constructor.
 */
package com.mivirel.device.data;

public class TripleHolder {

    public String first;

    public String second;

    public String third;

    public TripleHolder(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }


}
