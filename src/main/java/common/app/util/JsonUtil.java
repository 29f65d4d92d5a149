/*
 * Parses JSON into the given class with one shared Gson instance.
 */
package common.app.util;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
