package tracking;

/**
 * A tracking session: one tracker's settings bound to the app's tracking context.
 */
public class ViewItem {
	public final TrackingContext tagContext;
	public final Tracker tracker;

	public ViewItem(TrackingContext tagContext, Tracker tracker) {
		this.tagContext = tagContext;
		this.tracker = tracker;
	}
}
