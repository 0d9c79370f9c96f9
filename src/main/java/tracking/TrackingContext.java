package tracking;

import android.content.Context;

/**
 * The app-wide tracking setup; trackers read the app's package name from its context.
 */
public interface TrackingContext {

	Context getContext();
}
