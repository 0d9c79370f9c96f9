/*
 * Describes a tracking endpoint by URL, numeric id and name, and hands out ViewItem sessions bound
 * to it.
 */
package tracking;

import java.net.MalformedURLException;
import java.net.URL;

public class Tracker {
	public final String url;
	public final int trackingId;
	public String baseUrl;
	public String name;

	public Tracker(String url, int trackingId, String name) {
		try {
			// The URL is parsed only to validate it; a malformed value makes the constructor throw
			// a RuntimeException that wraps the MalformedURLException.
			new URL(url);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
		this.url = url;
		this.trackingId = trackingId;
		this.name = name;
	}

	public static Tracker create(String url, int trackingId) {
		return new Tracker(url, trackingId, "Default Tracker");
	}

	public ViewItem createSession(TrackingContext tagContext) {
		if (this.baseUrl == null) {
			this.baseUrl = String.format("https://%s/", tagContext.getContext().getPackageName());
		}
		return new ViewItem(tagContext, this);
	}

	public String getUrl() {
		return url;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public int getTrackingId() {
		return trackingId;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Tracker tracker = (Tracker) o;

		// Equality and hashCode both use url, trackingId and name; baseUrl takes no part in
		// either.
		if (trackingId != tracker.trackingId) return false;
		if (!url.equals(tracker.url)) return false;
		return name.equals(tracker.name);

	}

	@Override
	public int hashCode() {
		int result = url.hashCode();
		result = 31 * result + trackingId;
		result = 31 * result + name.hashCode();
		return result;
	}

}
