package com.yh.vfit.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON conversion through one shared Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String mapToJson(Map<String, ?> map) {
        return GSON.toJson(map);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /** Writes a list with its declared element type (List&lt;T&gt;), not the runtime type. */
    public static <T> String toJsonWithListType(List<T> list) {
        Type type = new TypeToken<List<T>>() {
        }.getType();
        return GSON.toJson(list, type);
    }
}
