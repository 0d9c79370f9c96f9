// Stand-in for the Matomo Android SDK tracker (org.matomo.sdk is not served on Maven Central): the
// members the app calls. Events are queued in memory and dispatch() clears the queue; nothing is sent.
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private final List<String[]> queue = new ArrayList<>();

    public synchronized void track(String category, String action, String name) {
        queue.add(new String[] {category, action, name});
    }

    public synchronized void dispatch() {
        queue.clear();
    }
}
