/*
 * Thin Gson wrappers that build a new Gson on each call to convert between JSON strings and
 * objects or typed lists.
 */
package com.lanlatra.xlabel.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {
    private final static String TAG = "JsonUtil";

    /**
     * Malformed JSON is logged and swallowed, returning null, while the fromJson overloads let
     * JsonSyntaxException propagate.
     */
    public static <T> T json2Object(String jsonString, Class<T> clazz) {
        T t = null;
        try {
            t = new Gson().fromJson(jsonString, TypeToken.get(clazz).getType());
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return t;
    }

    /**
     * json字符串转成对象
     */
    public static <T> T fromJson(String str, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(str, type);
    }

    public static <T> T fromJson(String str, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(str, type);
    }

    public static String object2Json(Object object) {
        final Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * json 数组字符串转成对象列表
     */
    public static <T> List<T> fromJsonArray(String str, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime so Gson creates clazz elements instead of
        // generic maps.
        return fromJson(str, TypeToken.getParameterized(List.class, clazz).getType());
    }


}
