/*
 * Wraps one shared Gson instance to convert between JSON text and maps, lists and typed objects.
 * Most methods catch the conversion error, log it and return null rather than throwing.
 * jsonToClassList instead drops the elements that fail and keeps the rest.
 */
package com.ralravik.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("All")
public class JsonUtils {
    /**
     * A single Gson is shared by every method. Gson instances can be used from several threads at
     * once.
     */
    private static Gson gson = new Gson();

    /**
     * json字符串转成map的
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> maps = null;
        // With Object as the value type, Gson reads JSON numbers as Double, so {"a":1} maps "a" to
        // 1.0.
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        try {
            // Only JsonSyntaxException is caught here. A null or empty json string gives a null
            // map without an exception.
            maps = (Map<String, Object>) gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e("JsonUtils", e.getMessage());
        }
        return maps;
    }

    /**
     * 把map转换为json字符串
     */
    public static String mapToJson(Map<String, Object> map) {
        String json = null;
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        try {
            // Any exception during writing is logged, and the method then returns null.
            json = gson.toJson(map, type);
        } catch (Exception e) {
            Log.e("JsonUtils", e.getMessage());
        }
        return json;
    }

    /**
     * json转换成list
     */
    public static List<Object> jsonToList(String json) {
        List<Object> lists = null;
        Type type = new TypeToken<List<Object>>() {
        }.getType();
        try {
            // As in jsonToMap, numbers come back as Double, and nested objects come back as maps.
            lists = (List<Object>) gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e("JsonUtils", e.getMessage());
        }
        return lists;

    }

    /**
     * 把list转换为json字符串
     */
    public static String listToJson(List<Object> list) {
        String json = null;
        Type type = new TypeToken<List<Object>>() {
        }.getType();
        try {
            json = gson.toJson(list, type);
        } catch (Exception e) {
            Log.e("JsonUtils", e.getMessage());
        }
        return json;
    }

    /**
     * 将json转换为实体类bean
     */
    public static <T> T jsonToClass(String json, Class<T> T) {
        T t = null;
        try {
            // A syntax error or a type mismatch is logged and null is returned.
            t = gson.fromJson(json, T);
        } catch (JsonSyntaxException e) {
            Log.e("JsonUtils", e.getMessage());
        }
        return t;
    }

    /**
     * 将实体类bean转换为json字符串
     */
    public static String classToJson(Object object) {
        String json = null;
        try {
            // Here a failure is printed as a stack trace rather than logged under the JsonUtils
            // tag.
            json = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 将json 数组转换为list 及 eg : [{},{}]
     */
    public static <T> List<T> jsonToClassList(String json, Class<? extends T> T) {
        List<T> retList = new ArrayList<>();
        // The parse and getAsJsonArray calls sit outside the try, so invalid JSON or a non-array
        // input throws to the caller. Elements that fail to map are dropped, so the list can be
        // shorter than the array.
        for (JsonElement jsonElement : new JsonParser().parse(json).getAsJsonArray()) {
            try {
                retList.add(gson.fromJson(jsonElement, T));
            } catch (JsonSyntaxException e) {
                Log.e("JsonUtils", e.getMessage());
            }
        }
        return retList;
    }

    /**
     * 将list集合转成json 字符串
     */
    public static String classListToJson(Object classList) {
        String json = null;
        Type type = new TypeToken<List<Object>>() {
        }.getType();
        try {
            json = gson.toJson(classList, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;

    }

}
