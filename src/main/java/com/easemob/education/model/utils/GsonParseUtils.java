/*
 * Wraps Gson to turn JSON text into a single object, an array-backed List or an ArrayList. Each
 * call creates a new Gson instance, so no parser state is shared between calls.
 */
package com.easemob.education.model.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonParseUtils {

    public static <T> T parseJSON(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    /**
     * Takes a Type rather than a Class, so generic targets built with TypeToken, such as a List of
     * some bean, can be parsed.
     */
    public static <T> T parseJSON(String json, Type clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    /**
     * 将json字符换转为 list
     *
     * @param json  需要转换的json字符串
     * @param clazz String[].class , T[].class
     */
    public static <T> List<T> jsonToList(String json, Class<? extends T[]> clazz) {
        Gson gson = new Gson();
        T[] strings = gson.fromJson(json, clazz);
        // Arrays.asList returns a fixed-size list backed by the parsed array. add or remove on it
        // throws UnsupportedOperationException.
        return Arrays.asList(strings);
    }

    /**
     * 将json字符换转为 ArrayList
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        // Generic T is erased at runtime, so the JSON is first read as a list of JsonObject. Each
        // element is then converted with the concrete clazz, which yields real T instances.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }
}
