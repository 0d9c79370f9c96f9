package app.util;

import java.util.HashMap;
import java.util.Map;

/** Extra parameters for an error report; written in Java so both params and getParams() read. */
public class ParamMapBuilder {
    private final Map<String, Object> params = new HashMap<>();

    /** Where the report comes from, with its detail. */
    public ParamMapBuilder putView(String view) {
        params.put("view", view);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> build() {
        return params;
    }
}
