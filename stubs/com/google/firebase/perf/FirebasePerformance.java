// Stand-in for Firebase Performance (com.google.firebase:firebase-perf is not served on Maven
// Central): the members the app calls; traces are kept in memory, nothing is sent.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();
    private final boolean collectionEnabled = true;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
