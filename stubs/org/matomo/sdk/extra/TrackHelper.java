// Stand-in for the Matomo Android SDK TrackHelper (not served): track().event(c, a).name(l).with(tracker).
package org.matomo.sdk.extra;

import org.matomo.sdk.Tracker;

public class TrackHelper {
    public static TrackHelper track() {
        return new TrackHelper();
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(category, action);
    }

    public static class EventBuilder {
        private final String category;
        private final String action;
        private String name;

        EventBuilder(String category, String action) {
            this.category = category;
            this.action = action;
        }

        public EventBuilder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * A null tracker is skipped here, unlike the Matomo SDK, whose with() expects a non-null
         * tracker and would throw.
         */
        public void with(Tracker tracker) {
            if (tracker != null) {
                tracker.track(category, action, name);
            }
        }
    }
}
