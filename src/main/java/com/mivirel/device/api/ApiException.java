/*
 * Unchecked exception whose message ApiSubscriber shows to the user as a toast.
 */
package com.mivirel.device.api;

public class ApiException extends RuntimeException {

    public ApiException(String message){
        super(message);
    }

}
