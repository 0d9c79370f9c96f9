/*
 * Gson type token that lets a JSON array be read into a list of plain objects.
 */
package io.zalvitra.message;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ObjectListToken extends TypeToken<List<Object>> {
    public ObjectListToken(Zalvitra zalvitra) {}
}
