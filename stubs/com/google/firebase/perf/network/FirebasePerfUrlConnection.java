// Stand-in for Firebase Performance's URL instrumentation (firebase-perf is not served): the
// connection and stream are the plain ones, nothing is measured or sent.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
