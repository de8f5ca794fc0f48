/*
 * Stand-in for GsonUtil of the markmjw platform library, which no registry here serves: parses
 * JSON with Gson.
 */
package cn.markmjw.platform.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
