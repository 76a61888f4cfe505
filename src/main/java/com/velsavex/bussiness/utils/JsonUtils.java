package com.velsavex.bussiness.utils;

import com.google.gson.Gson;

/**
 * JSON through Gson: field names are the JSON keys.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
