/*
 * Wraps one shared Gson instance to turn JSON text into a single object or into a typed List.
 */
package com.common.myapplibrary.basemodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtils {
    private static final Gson gson = new Gson();

    /** json转对象 */
    public static <T> T JsonToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** json数组转List */
    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        // A parameterized TypeToken keeps the element type. Passing a plain List type would give
        // Gson-built maps instead of T elements.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
