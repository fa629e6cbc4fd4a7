/*
 * Base parser type whose parse returns null unless a subclass such as JsonObjectModel overrides
 * it.
 */
package com.mivirel.device.models.base;

public class Model<T> {

    public T parse(Object data) {
        return null;
    }
}
