/*
 * Adapts Model.parse for JSONObject input: the final parse(Object) casts, returns null for null,
 * and hands the rest to parse(JSONObject).
 */
package com.mivirel.device.models.base;

import org.json.JSONObject;

public abstract class JsonObjectModel<T> extends Model<T> {
    @Override
    public final T parse(Object data) {
        // A non-JSONObject argument throws ClassCastException here; null casts without error and
        // is caught below.
        JSONObject jsonObj = (JSONObject) data;
        if (jsonObj == null) {
            return null;
        }
        return parse(jsonObj);
    }

    public abstract T parse(JSONObject data);
}
