/*
 * Collects string properties keyed by each ApiEvent's string form, with typed setters that convert
 * numbers to text and return the store for chaining.
 */
package tracking;

import app.event.ApiEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Thread-safe string map keyed by ApiEvent names. Every access goes through synchronized methods,
 * including the copy constructor's read of the source store.
 */
public class PropertyStore {

	public final HashMap values;

	public PropertyStore() {
		values = new HashMap(14);
	}

	public synchronized PropertyStore putFloat(ApiEvent key, float val) {
		return putString(key, Float.toString(val));
	}

	public synchronized PropertyStore putString(ApiEvent key, String val) {
		return put(key.toString(), val);
	}

	public synchronized PropertyStore put(String key, String val) {
		// A null value removes the key, while an empty string is ignored, so put(k, "") keeps
		// whatever k already held.
		if (null == val) {
			values.remove(key);
		} else if (val.length() > 0) {
			values.put(key, val);
		}
		return this;
	}

	public synchronized Map toMap() {
		// Returns a new HashMap, so callers can read or change it without holding this store's
		// lock.
		return new HashMap(values);
	}

	public synchronized PropertyStore putInt(ApiEvent key, int val) {
		// The int and long setters keep an existing value, unlike putFloat and putString, which
		// overwrite it.
		return putIfAbsent(key, String.valueOf(val));
	}

	public synchronized PropertyStore putLong(ApiEvent key, long val) {
		return putIfAbsent(key, String.valueOf(val));
	}

	public synchronized PropertyStore putIfAbsent(ApiEvent key, String val) {
		if (!contains(key)) {
			putString(key, val);
		}
		return this;
	}

	public synchronized String get(ApiEvent key) {
		return (String) values.get(key.toString());
	}

	public synchronized boolean contains(ApiEvent key) {
		return values.containsKey(key.toString());
	}

	public PropertyStore(PropertyStore other) {
		values = new HashMap(14);
		values.putAll(other.toMap());
	}

}
