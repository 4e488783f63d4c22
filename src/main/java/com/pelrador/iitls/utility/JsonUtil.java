/*
 * Converts between JSON text and model objects with one shared Gson instance. toModel turns a
 * parse failure into null instead of an exception, so callers test for null.
 */
package com.pelrador.iitls.utility;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson conversions between the API's JSON text and the models.
 */
public class JsonUtil {

    /**
     * One instance for all calls, since Gson objects are thread-safe and can be reused.
     */
    private static final Gson gson = new Gson();

    /**
     * @return the model, or null when the text is not JSON of that shape
     */
    public static <T> T toModel(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            // Only parse errors are caught; other exceptions still propagate.
            return null;
        }
    }

    public static String toJson(Object model) {
        // Gson writes each field under its SerializedName, so toModel can read the text back into
        // the same type.
        return gson.toJson(model);
    }
}
