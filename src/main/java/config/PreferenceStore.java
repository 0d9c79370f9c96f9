/*
 * Opens one private SharedPreferences file per instance and offers static editor helpers plus a
 * decoding string read. The file name and key names are fixed once in the static initializer,
 * before any instance exists. ConfigProvider reads the prefs field directly, so whatever these
 * helpers write is what its getters find.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import logging.Logger;

import support.StringHelper;

public class PreferenceStore {

  public static final String TAG = Logger.createTag(PreferenceStore.class);
  // Constants
  public static final String PREFS_NAME;
  // Preference keys, each read from its hidden value.
  public static final String KEY_COOKIE_SYNC;
  public static final String KEY_COOKIE_SYNC_EXPIRE;
  public static final String KEY_DEVICE_ID;
  public static final String KEY_MEMBER_DATA;
  public static final String KEY_MEMBER_ID;
  public static final String KEY_RECEIVED_CAMPAIGNS;
  public static final String KEY_RECENT_GOODS;
  public static final String KEY_SENT_LIST;
  public static final String KEY_USER_ID;

  public Context context;
  public final SharedPreferences prefs;

  static {
    PREFS_NAME = StringHelper.decode("");
    KEY_COOKIE_SYNC = StringHelper.decode("");
    KEY_COOKIE_SYNC_EXPIRE = StringHelper.decode("");
    KEY_DEVICE_ID = StringHelper.decode("");
    KEY_MEMBER_DATA = StringHelper.decode("");
    KEY_MEMBER_ID = StringHelper.decode("");
    StringHelper.decode("");
    KEY_RECEIVED_CAMPAIGNS = StringHelper.decode("");
    KEY_RECENT_GOODS = StringHelper.decode("");
    KEY_SENT_LIST = StringHelper.decode("");
    StringHelper.decode("");
    KEY_USER_ID = StringHelper.decode("");
  }

  public PreferenceStore(Context context) {
    this.context = context;
    // MODE_PRIVATE limits the file to this app, and the file name comes from PREFS_NAME set in the
    // static block.
    this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  /**
   * A null value leaves any existing entry untouched, and nothing is saved until the caller
   * applies or commits the editor.
   */
  public static void putBooleanIfNotNull(SharedPreferences.Editor editor, String key, Boolean value) {
    if (value != null) {
      editor.putBoolean(key, value);
    }
  }

  public static void putIntegerIfNotNull(SharedPreferences.Editor editor, String key, Integer value) {
    if (value != null) {
      editor.putInt(key, value);
    }
  }

  /**
   * Null, empty and already encoded strings are stored as given, so a value is never encoded
   * twice. Others become NO_WRAP Base64 of their default-charset bytes, so "ab" is stored as
   * "YWI=".
   */
  public static void putEncodedString(SharedPreferences.Editor editor, String key, String value) {
    editor.putString(key, (value != null && !value.isEmpty() && !StringHelper.isEncoded(value)) ? Base64.encodeToString(value.getBytes(), Base64.NO_WRAP) : value);
  }

  /**
   * Only values that StringHelper.isEncoded accepts are decoded, so plain stored strings and the
   * default come back unchanged.
   */
  public String getString(String key, String def) {
    String value = prefs.getString(key, def);
    if (!StringHelper.isEncoded(value)) return value;
    return StringHelper.decode(value);
  }

}
