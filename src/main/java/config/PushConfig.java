package config;

import android.content.Context;

import logging.Logger;

import util.PackageUtils;

import static res.ResourceKeys.*;

public class PushConfig extends ConfigProvider {

  public static final String TAG2 = Logger.createTag(PushConfig.class);

  public final Context context2;

  public PushConfig(Context context) {
    super(context);
    this.context2 = context;
  }

  /**
   * Read resource id of the notification icon
   *
   * @param iconSize the size of the icon
   * @return the resource id of the icon
   */
  public final int getIconResId(IconSize iconSize) {
    int resId = 0;
    // Get resource name
    String configKey = iconSize.equals(IconSize.large) ? context2.getString(KEY_VARIABLE_PUSH_LARGE_NOTIFICATION_ICON) : context2.getString(KEY_VARIABLE_PUSH_SMALL_NOTIFICATION_ICON);
    // Set default resource type of the icons
    String deTypeResource = context2.getString(DEF_TYPE_DRAWABLE);
    if (cache.containsKey(configKey)) {
      resId = (int) cache.get(configKey);
    } else {
      // Test if configuration key explicitly exists
      if (store.prefs.contains(configKey)) {
        // Get resource name
        String resourceName = store.getString(configKey, "");
        String[] resourceTypeParts = resourceName.split(":");
        if (resourceTypeParts.length > 1) deTypeResource = resourceTypeParts[1].substring(0, resourceTypeParts[1].indexOf("/"));
        // Read identifier by resource name
        resId = context2.getResources().getIdentifier(resourceName, deTypeResource, PackageUtils.getPackageName(context2));
        cache.put(configKey, resId);
        Logger.debug(TAG2, context2.getString(ZALVITRA_CONFIG_PROVIDER_GET_NOTIFICATION_ICON_RESOURCE_ID, configKey, resourceName));
      } else {
        // Otherwise use the configuration key itself as the resource name
        resId = context2.getResources().getIdentifier(configKey, deTypeResource, PackageUtils.getPackageName(context2));
        cache.put(configKey, resId);
      }
    }
    return resId;
  }

  public enum IconSize {large, small}

  /**
   * Get the API key.
   *
   * @return the API key
   */
  public String getApiKey() {
    return getString2(this.context2.getString(KEY_VARIABLE_ZALVITRA_API_KEY), "");
  }

  /**
   * Gets the push deep link handling enabled.
   *
   * @return the push deep link handling enabled
   */
  public boolean isHandlePushDeepLinks() {
    return getBoolean2(context2.getString(KEY_VARIABLE_HANDLE_PUSH_DEEP_LINKS), true);
  }

  /**
   * Gets move activity class name.
   *
   * @return the move activity class name
   */
  public String getMoveActivityClassName() {
    return getString2(context2.getString(KEY_VARIABLE_PUSH_MOVE_ACTIVITY_CLASS_NAME), "");
  }

  /**
   * Is move activity enabled.
   *
   * @return the move activity enabled
   */
  public boolean isMoveActivityEnabled() {
    return getBoolean2(context2.getString(KEY_VARIABLE_PUSH_MOVE_ACTIVITY_ENABLED), true);
  }

}
