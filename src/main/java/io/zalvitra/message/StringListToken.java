/*
 * Gson type token that lets a JSON array be read into a list of strings.
 */
package io.zalvitra.message;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListToken extends TypeToken<List<String>> {
    public StringListToken(Zalvitra zalvitra) {}
}
