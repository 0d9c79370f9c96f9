package config;

import android.content.Context;

import support.StringHelper;

import logging.Logger;

import util.PackageUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static res.ResourceKeys.*;

public abstract class ConfigProvider {

  public static final String TAG = Logger.createTag(ConfigProvider.class);
  public final Context context;
  public final Map cache;
  public final PreferenceStore store;

  public ConfigProvider(Context context) {
    this.context = context;
    this.cache = Collections.synchronizedMap(new HashMap());
    this.store = new PreferenceStore(context);
  }

  /**
   * Read the integer config value by the specified key.
   * Priorities:
   * 1) use in memory cache value if present;
   * 2) use stored value if present;
   * 3) use general integer resource if present (by key);
   * 4) use passed default value.
   */
  public int getInt(String key, int defValue) {
    int value;
    if (cache.containsKey(key)) {
      value = (int) cache.get(key);
    } else {
      // 1. Get stored value (if present by key).
      if (this.store.prefs.contains(key)) {
        value = this.store.prefs.getInt(key, defValue);
        cache.put(key, value);
        Logger.debug(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_GET_VALUE_CONTAINS, key, String.valueOf(value)));
      } else {
        // 2. Else check general integer resource named by the key.
        value = defValue;
        if (key != null) {
          try {
            int resId = context.getResources().getIdentifier(key, context.getString(DEF_TYPE_INTEGER), PackageUtils.getPackageName(context));
            if (resId == 0) {
              Logger.debug(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_READ_INTEGER_RESOURCE_VALUE, key, String.valueOf(value)));
            } else {
              value = context.getResources().getInteger(resId);
            }
          } catch (Exception e) {
            Logger.debug(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_READ_INTEGER_RESOURCE_VALUE_EXCEPTION, key, String.valueOf(value)));
          }
        }
        // Put value in cache and return.
        cache.put(key, value);
        Logger.debug(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_GET_VALUE_DEFAULT, key, String.valueOf(value)));
      }
    }
    return value;
  }

  /**
   * Read the string config value by the specified key.
   * Priorities:
   * 1) use in memory cache value if present
   * 2) use stored value if present
   * 3) use general string resource if present
   * 4) use passed default value.
   */
  public String getString2(String key, String defValue) {
    String value;
    if (cache.containsKey(key)) {
      value = (String) cache.get(key);
    } else {
      // 1. Get stored value (if present by key).
      if (this.store.prefs.contains(key)) {
        value = this.store.prefs.getString(key, defValue);
        if (StringHelper.isEncoded(value)) value = StringHelper.decode(value);
        cache.put(key, value);
        Logger.debug(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_GET_VALUE_CONTAINS, key, value));
      } else {
        // 2. Else check general string resource named by the key.
        value = defValue;
        if (key != null) {
          try {
            int resId = context.getResources().getIdentifier(key, context.getString(DEF_TYPE_STRING), PackageUtils.getPackageName(context));
            if (resId == 0) {
              Logger.debug(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_READ_STRING_RESOURCE_VALUE, key, value));
            } else {
              value = context.getResources().getString(resId);
            }
          } catch (Exception e) {
            Logger.error(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_READ_STRING_RESOURCE_VALUE_EXCEPTION, key, value));
          }
        }
        // Put non-empty value in cache and return.
        if (value != null && !value.isEmpty()) {
          cache.put(key, value);
          Logger.debug(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_GET_VALUE_DEFAULT, key, value));
        }
      }
    }
    return value;
  }

  /**
   * Read the boolean config value by the specified key.
   * <p>
   * Priorities:
   * 1) use in memory cache value if present
   * 2) use stored value if present
   * 3) use general boolean resource if present (by key)
   * 4) use passed default value.
   *
   * @param key the key of the config
   * @param def the default value if the config parameter value necessary
   * @return the boolean value
   */
  public boolean getBoolean2(String key, boolean def) {
    boolean value;
    if (cache.containsKey(key)) {
      value = (boolean) cache.get(key);
    } else {
      // 1. Getting stored value (if present by key)
      if (this.store.prefs.contains(key)) {
        // Getting stored the value
        value = this.store.prefs.getBoolean(key, def);
        cache.put(key, value);
        Logger.debug(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_GET_VALUE_CONTAINS, key, String.valueOf(value)));
      } else {
        // 2. Else check general boolean resource named by the key
        value = getBooleanResource(key, def);
        cache.put(key, value);
        Logger.debug(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_GET_VALUE_DEFAULT, key, String.valueOf(value)));
      }
    }
    return value;
  }

  public boolean getBooleanResource(String resourceName, boolean def) {
    if (resourceName == null) return def;
    try {
      int resId = context.getResources().getIdentifier(resourceName, context.getString(DEF_TYPE_BOOL), PackageUtils.getPackageName(context));
      if (resId == 0) {
        Logger.debug(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_READ_BOOLEAN_RESOURCE_VALUE, resourceName, String.valueOf(def)));
      } else {
        return context.getResources().getBoolean(resId);
      }
    } catch (Exception e) {
      Logger.error(TAG, context.getString(TEMPORARY_CONFIG_PROVIDER_READ_BOOLEAN_RESOURCE_VALUE_EXCEPTION, resourceName, String.valueOf(def)));
    }
    return def;
  }

}
