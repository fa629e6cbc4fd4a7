/*
 * Wraps one public, mutable token string given at construction.
 */
package com.mivirel.device.data;

public class TokenHolder {

    public String token;

    public TokenHolder(String token) {
        this.token = token;
    }


}
