/*
 * Wraps one public, mutable title string supplied at construction.
 */
package com.mivirel.device.data;

public class TitleHolder {

    public String title;

    public TitleHolder(String title) {
        this.title = title;
    }


}
