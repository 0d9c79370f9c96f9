// Stand-in for Firebase Performance's Trace (firebase-perf is not served on Maven Central):
// records its attributes and start/stop times in memory.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startNanos = -1;
    private long stopNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void start() {
        if (startNanos < 0) startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos >= 0 && stopNanos < 0) stopNanos = System.nanoTime();
    }
}
