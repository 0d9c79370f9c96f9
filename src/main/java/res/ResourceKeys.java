package res;

import com.sk.benepia.R;

/**
 * String ids the push SDK and its config read (imported before as sdk. and config.).
 */
public final class ResourceKeys {
    private ResourceKeys() {
    }

    public static final int DEF_TYPE_BOOL = R.string.def_type_bool;
    public static final int DEF_TYPE_DRAWABLE = R.string.def_type_drawable;
    public static final int DEF_TYPE_INTEGER = R.string.def_type_integer;
    public static final int DEF_TYPE_STRING = R.string.def_type_string;
    public static final int KEY_VARIABLE_HANDLE_PUSH_DEEP_LINKS = R.string.key_variable_handle_push_deep_links;
    public static final int KEY_VARIABLE_PUSH_LARGE_NOTIFICATION_ICON = R.string.key_variable_push_large_notification_icon;
    public static final int KEY_VARIABLE_PUSH_MOVE_ACTIVITY_CLASS_NAME = R.string.key_variable_push_move_activity_class_name;
    public static final int KEY_VARIABLE_PUSH_MOVE_ACTIVITY_ENABLED = R.string.key_variable_push_move_activity_enabled;
    public static final int KEY_VARIABLE_PUSH_SMALL_NOTIFICATION_ICON = R.string.key_variable_push_small_notification_icon;
    public static final int KEY_VARIABLE_ZALVITRA_API_KEY = R.string.key_variable_zalvitra_api_key;
    public static final int TEMPORARY_CONFIG_PROVIDER_GET_VALUE_CONTAINS = R.string.temporary_config_provider_get_value_contains;
    public static final int TEMPORARY_CONFIG_PROVIDER_GET_VALUE_DEFAULT = R.string.temporary_config_provider_get_value_default;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_BOOLEAN_RESOURCE_VALUE = R.string.temporary_config_provider_read_boolean_resource_value;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_BOOLEAN_RESOURCE_VALUE_EXCEPTION = R.string.temporary_config_provider_read_boolean_resource_value_exception;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_INTEGER_RESOURCE_VALUE = R.string.temporary_config_provider_read_integer_resource_value;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_INTEGER_RESOURCE_VALUE_EXCEPTION = R.string.temporary_config_provider_read_integer_resource_value_exception;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_STRING_RESOURCE_VALUE = R.string.temporary_config_provider_read_string_resource_value;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_STRING_RESOURCE_VALUE_EXCEPTION = R.string.temporary_config_provider_read_string_resource_value_exception;
    public static final int ZALVITRA_CONFIG_PROVIDER_GET_NOTIFICATION_ICON_RESOURCE_ID = R.string.zalvitra_config_provider_get_notification_icon_resource_id;
}
