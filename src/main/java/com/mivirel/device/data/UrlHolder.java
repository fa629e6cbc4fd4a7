/*
 * Wraps one public, mutable url string supplied at construction.
 */
package com.mivirel.device.data;

public class UrlHolder {

    public String url;

    public UrlHolder(String url) {
        this.url = url;
    }


}
