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
  public static final String KEY_E;
  public static final String KEY_F;
  public static final String KEY_G;
  public static final String KEY_H;
  public static final String KEY_I;
  public static final String KEY_J;
  public static final String KEY_K;
  public static final String KEY_L;
  public static final String KEY_M;

  public Context context;
  public final SharedPreferences prefs;

  static {
    PREFS_NAME = StringHelper.decode("");
    KEY_E = StringHelper.decode("");
    KEY_F = StringHelper.decode("");
    KEY_G = StringHelper.decode("");
    KEY_H = StringHelper.decode("");
    KEY_I = StringHelper.decode("");
    StringHelper.decode("");
    KEY_J = StringHelper.decode("");
    KEY_K = StringHelper.decode("");
    KEY_L = StringHelper.decode("");
    StringHelper.decode("");
    KEY_M = StringHelper.decode("");
  }

  public PreferenceStore(Context context) {
    this.context = context;
    this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  public static void putBooleanIfNotNull(SharedPreferences.Editor editor, String key, Boolean value) {
    if (value != null) {
      editor.putBoolean(key, value);
    }
  }

  public static void putIntIfNotNull(SharedPreferences.Editor editor, String key, Integer value) {
    if (value != null) {
      editor.putInt(key, value);
    }
  }

  public static void putEncodedString(SharedPreferences.Editor editor, String key, String value) {
    editor.putString(key, (value != null && !value.isEmpty() && !StringHelper.isEncoded(value)) ? Base64.encodeToString(value.getBytes(), Base64.NO_WRAP) : value);
  }

  public String getString(String key, String def) {
    String value = prefs.getString(key, def);
    if (!StringHelper.isEncoded(value)) return value;
    return StringHelper.decode(value);
  }

}
