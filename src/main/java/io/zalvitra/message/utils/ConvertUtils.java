/*
 * Holds Gson converters; the one here reads a JSON object as a string-keyed map first and then
 * wraps that map in MemberData.
 */
package io.zalvitra.message.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import model.MemberData;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** Reads stored member data (a JSON object) back into MemberData. */
    public static class MemberDataConverter implements JsonDeserializer<MemberData> {
        @Override
        public MemberData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Null or non-object input, such as a JSON array or string, yields null rather than an
            // exception.
            if (json == null || !json.isJsonObject()) return null;
            Map<String, Object> values = context.deserialize(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            // MemberData's map constructor copies the entries into itself through HashMap.
            return new MemberData(values);
        }
    }
}
