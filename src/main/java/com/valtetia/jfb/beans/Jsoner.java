/*
 * Holds one Gson instance, created on first use, and uses it both to write and to read JSON.
 * Jsonable.toJson routes through this same instance.
 */
package com.valtetia.jfb.beans;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class Jsoner {
    private Gson gson = null;
    private static Jsoner instance = null;

    private Jsoner() {
        gson = new Gson();
    }

    public static Jsoner getInstance() {
        if (instance == null) {
            instance = new Jsoner();
        }
        return instance;
    }

    /**
     * The Class overload suits plain beans, while the Type overload below handles generic types
     * such as a List of beans.
     */
    public <T> T fromJson(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object o) {
        return gson.toJson(o);
    }
}
