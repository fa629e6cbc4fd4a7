// Stand-in for Reservoir (com.anupcowkur.reservoir.Reservoir, obfuscated as com.a.a.c): a key -> JSON store in SharedPreferences.
package com.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

public class c {

    private static final Gson GSON = new Gson();

    // works without init: the store lives in the current Application
    private static SharedPreferences prefs() throws IOException {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("reservoir", Context.MODE_PRIVATE);
        } catch (Exception ex) {
            throw new IOException("no application", ex);
        }
    }

    /** contains */
    public static boolean a(String key) throws IOException {
        return prefs().contains(key);
    }

    /** getAsync */
    public static <T> void a(String key, Type type, f<T> cb) {
        try {
            String json = prefs().getString(key, null);
            if (json == null) {
                cb.a(new NullPointerException("Key not found: " + key));
                return;
            }
            T data = GSON.fromJson(json, type);
            cb.a(data);
        } catch (Exception ex) {
            cb.a(ex);
        }
    }

    /** putAsync */
    public static void a(String key, Object value, g cb) {
        try {
            prefs().edit().putString(key, GSON.toJson(value)).commit();
        } catch (Exception ex) {
            cb.a(ex);
            return;
        }
        cb.a();
    }

    /** deleteAsync */
    public static void a(String key, e cb) {
        try {
            prefs().edit().remove(key).commit();
        } catch (Exception ex) {
            cb.a(ex);
            return;
        }
        cb.a();
    }
}
