/*
 * Gives constant-style names to the int ids of string resources, so push SDK code can refer to
 * ResourceKeys.X instead of R.string.x. Each field holds only an id; to get the text, pass it to
 * Context.getString or Resources.getString. The fields form two separately sorted runs: one from
 * DEF_TYPE_BOOL to ZALVITRA_CONFIG_PROVIDER_GET_NOTIFICATION_ICON_RESOURCE_ID, and one from
 * DEF_TYPE_COLOR to the end. A prefix can therefore show up in both runs. Renaming or removing a
 * string resource makes this class fail to compile.
 */
package res;

import com.sk.benepia.R;

/**
 * String ids the push SDK and its config read.
 */
public final class ResourceKeys {
    /**
     * No instances; every member is a static id.
     */
    private ResourceKeys() {
    }

    /**
     * The first run's DEF_TYPE_ ids; DEF_TYPE_COLOR belongs with them but sits at the start of the
     * second run. Like every field here, each is an int id, so code that needs the word itself
     * must resolve it through a Context first.
     */
    public static final int DEF_TYPE_BOOL = R.string.def_type_bool;
    public static final int DEF_TYPE_DRAWABLE = R.string.def_type_drawable;
    public static final int DEF_TYPE_INTEGER = R.string.def_type_integer;
    public static final int DEF_TYPE_STRING = R.string.def_type_string;
    /**
     * The KEY_VARIABLE_ ids of the first run. The rest, from KEY_VARIABLE_APPLICATION_ICON to
     * KEY_VARIABLE_ZALVITRA_UI, follow in the second run. Look in both places before adding a key,
     * so the same resource does not get two fields.
     */
    public static final int KEY_VARIABLE_HANDLE_PUSH_DEEP_LINKS = R.string.key_variable_handle_push_deep_links;
    public static final int KEY_VARIABLE_PUSH_LARGE_NOTIFICATION_ICON = R.string.key_variable_push_large_notification_icon;
    public static final int KEY_VARIABLE_PUSH_MOVE_ACTIVITY_CLASS_NAME = R.string.key_variable_push_move_activity_class_name;
    public static final int KEY_VARIABLE_PUSH_MOVE_ACTIVITY_ENABLED = R.string.key_variable_push_move_activity_enabled;
    public static final int KEY_VARIABLE_PUSH_SMALL_NOTIFICATION_ICON = R.string.key_variable_push_small_notification_icon;
    public static final int KEY_VARIABLE_ZALVITRA_API_KEY = R.string.key_variable_zalvitra_api_key;
    /**
     * The two GET_VALUE ids come first. Each READ_*_RESOURCE_VALUE id is then paired with an
     * _EXCEPTION id of the same stem, for BOOLEAN, INTEGER and STRING here and for COLOR in the
     * second run. A new type in this pattern needs both resources and both fields.
     */
    public static final int TEMPORARY_CONFIG_PROVIDER_GET_VALUE_CONTAINS = R.string.temporary_config_provider_get_value_contains;
    public static final int TEMPORARY_CONFIG_PROVIDER_GET_VALUE_DEFAULT = R.string.temporary_config_provider_get_value_default;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_BOOLEAN_RESOURCE_VALUE = R.string.temporary_config_provider_read_boolean_resource_value;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_BOOLEAN_RESOURCE_VALUE_EXCEPTION = R.string.temporary_config_provider_read_boolean_resource_value_exception;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_INTEGER_RESOURCE_VALUE = R.string.temporary_config_provider_read_integer_resource_value;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_INTEGER_RESOURCE_VALUE_EXCEPTION = R.string.temporary_config_provider_read_integer_resource_value_exception;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_STRING_RESOURCE_VALUE = R.string.temporary_config_provider_read_string_resource_value;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_STRING_RESOURCE_VALUE_EXCEPTION = R.string.temporary_config_provider_read_string_resource_value_exception;
    /**
     * The only ZALVITRA_CONFIG_PROVIDER_ id in the first run. Two more,
     * GET_APPLICATION_ICON_RESOURCE_ID_EXCEPTION and GET_DEFAULT_NOTIFICATION_ACCENT_COLOR, follow
     * URI_ACTION_START_MAIN_ACTIVITY in the second run.
     */
    public static final int ZALVITRA_CONFIG_PROVIDER_GET_NOTIFICATION_ICON_RESOURCE_ID = R.string.zalvitra_config_provider_get_notification_icon_resource_id;
    /**
     * The second sorted run starts here and restarts from the letter D. The order of the fields
     * has no effect on their values, which come from R alone.
     */
    public static final int DEF_TYPE_COLOR = R.string.def_type_color;
    public static final int KEY_VARIABLE_APPLICATION_ICON = R.string.key_variable_application_icon;
    public static final int KEY_VARIABLE_CAMPAIGN_ID = R.string.key_variable_campaign_id;
    public static final int KEY_VARIABLE_CAMPAIGN_PUSH_MESSAGE_COUNT = R.string.key_variable_campaign_push_message_count;
    public static final int KEY_VARIABLE_CAMPAIGN_TYPE = R.string.key_variable_campaign_type;
    public static final int KEY_VARIABLE_DEFAULT_NOTIFICATION_ACCENT_COLOR = R.string.key_variable_default_notification_accent_color;
    public static final int KEY_VARIABLE_DEFAULT_NOTIFICATION_CHANNEL_DESCRIPTION = R.string.key_variable_default_notification_channel_description;
    public static final int KEY_VARIABLE_DEFAULT_NOTIFICATION_CHANNEL_NAME = R.string.key_variable_default_notification_channel_name;
    public static final int KEY_VARIABLE_IN_APP_MESSAGE_MARGIN_BOTTOM = R.string.key_variable_in_app_message_margin_bottom;
    public static final int KEY_VARIABLE_IN_APP_MESSAGE_MARGIN_TOP = R.string.key_variable_in_app_message_margin_top;
    public static final int KEY_VARIABLE_PUSH_IMPORTANCE = R.string.key_variable_push_importance;
    public static final int KEY_VARIABLE_ZALVITRA_CK = R.string.key_variable_zalvitra_ck;
    public static final int KEY_VARIABLE_ZALVITRA_RECENT_GOODS = R.string.key_variable_zalvitra_recent_goods;
    public static final int KEY_VARIABLE_ZALVITRA_UI = R.string.key_variable_zalvitra_ui;
    /**
     * The only id with the RUNTIME_CONFIG_PROVIDER_ prefix.
     */
    public static final int RUNTIME_CONFIG_PROVIDER_SET_RUNTIME_CONFIG = R.string.runtime_config_provider_set_runtime_config;
    /**
     * The COLOR pair of the TEMPORARY_CONFIG_PROVIDER_READ_ ids, in the same value-plus-_EXCEPTION
     * shape as the three pairs in the first run.
     */
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_COLOR_RESOURCE_VALUE = R.string.temporary_config_provider_read_color_resource_value;
    public static final int TEMPORARY_CONFIG_PROVIDER_READ_COLOR_RESOURCE_VALUE_EXCEPTION = R.string.temporary_config_provider_read_color_resource_value_exception;
    /**
     * Its name starts with uri_action_ rather than a class-style prefix. It is still an int
     * string-resource id like every other field, not the text it names.
     */
    public static final int URI_ACTION_START_MAIN_ACTIVITY = R.string.uri_action_start_main_activity;
    public static final int ZALVITRA_CONFIG_PROVIDER_GET_APPLICATION_ICON_RESOURCE_ID_EXCEPTION = R.string.zalvitra_config_provider_get_application_icon_resource_id_exception;
    public static final int ZALVITRA_CONFIG_PROVIDER_GET_DEFAULT_NOTIFICATION_ACCENT_COLOR = R.string.zalvitra_config_provider_get_default_notification_accent_color;
    /**
     * Five ids share the ZALVITRA_FIREBASE_RECEIVER_ prefix: HANDLE_RECEIVE_MESSAGE plus its
     * FCM_DELETE and UNABLE_FCM variants, then ON_RECEIVE plus its NOT_MATCHING_ACTION variant.
     */
    public static final int ZALVITRA_FIREBASE_RECEIVER_HANDLE_RECEIVE_MESSAGE = R.string.zalvitra_firebase_receiver_handle_receive_message;
    public static final int ZALVITRA_FIREBASE_RECEIVER_HANDLE_RECEIVE_MESSAGE_FCM_DELETE = R.string.zalvitra_firebase_receiver_handle_receive_message_fcm_delete;
    public static final int ZALVITRA_FIREBASE_RECEIVER_HANDLE_RECEIVE_MESSAGE_UNABLE_FCM = R.string.zalvitra_firebase_receiver_handle_receive_message_unable_fcm;
    public static final int ZALVITRA_FIREBASE_RECEIVER_ON_RECEIVE = R.string.zalvitra_firebase_receiver_on_receive;
    public static final int ZALVITRA_FIREBASE_RECEIVER_ON_RECEIVE_NOT_MATCHING_ACTION = R.string.zalvitra_firebase_receiver_on_receive_not_matching_action;
    /**
     * The two ids with the ZALVITRA_IN_APP_MESSAGE_DISPLAY_SHOW_ACTIVE_ prefix, one ending IS_NULL
     * and one ending NOT_FOUND_MESSAGE_TYPE.
     */
    public static final int ZALVITRA_IN_APP_MESSAGE_DISPLAY_SHOW_ACTIVE_MESSAGE_IS_NULL = R.string.zalvitra_in_app_message_display_show_active_message_is_null;
    public static final int ZALVITRA_IN_APP_MESSAGE_DISPLAY_SHOW_ACTIVE_NOT_FOUND_MESSAGE_TYPE = R.string.zalvitra_in_app_message_display_show_active_not_found_message_type;
    /**
     * Six ZALVITRA_NOTIFICATION_ACTION_UTILS_ ids: ADD_NOTIFICATION_ACTION, EXCEPTION and
     * EXTRA_IS_NULL, then three HANDLE_NOTIFICATION_ACTION_CLICKED_ variants ending
     * ACTION_TYPE_IS_NULL, EXCEPTION and UNKNOWN_ACTION.
     */
    public static final int ZALVITRA_NOTIFICATION_ACTION_UTILS_ADD_NOTIFICATION_ACTION = R.string.zalvitra_notification_action_utils_add_notification_action;
    public static final int ZALVITRA_NOTIFICATION_ACTION_UTILS_EXCEPTION = R.string.zalvitra_notification_action_utils_exception;
    public static final int ZALVITRA_NOTIFICATION_ACTION_UTILS_EXTRA_IS_NULL = R.string.zalvitra_notification_action_utils_extra_is_null;
    public static final int ZALVITRA_NOTIFICATION_ACTION_UTILS_HANDLE_NOTIFICATION_ACTION_CLICKED_ACTION_TYPE_IS_NULL = R.string.zalvitra_notification_action_utils_handle_notification_action_clicked_action_type_is_null;
    public static final int ZALVITRA_NOTIFICATION_ACTION_UTILS_HANDLE_NOTIFICATION_ACTION_CLICKED_EXCEPTION = R.string.zalvitra_notification_action_utils_handle_notification_action_clicked_exception;
    public static final int ZALVITRA_NOTIFICATION_ACTION_UTILS_HANDLE_NOTIFICATION_ACTION_CLICKED_UNKNOWN_ACTION = R.string.zalvitra_notification_action_utils_handle_notification_action_clicked_unknown_action;
    /**
     * Ten ZALVITRA_NOTIFICATION_STYLE_FACTORY_ ids. The BIG_LARGE_ICON and BIG_PICTURE groups each
     * hold an EXCEPTION id and three FAILED_IMAGE_ ids (DOWNLOAD, SCALE, URL), so the two sets
     * stay parallel. GET_BIG_NOTIFICATION_STYLE has a PICTURE id and a TEXT id between them.
     */
    public static final int ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_EXCEPTION = R.string.zalvitra_notification_style_factory_get_big_large_icon_notification_style_exception;
    public static final int ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_FAILED_IMAGE_DOWNLOAD = R.string.zalvitra_notification_style_factory_get_big_large_icon_notification_style_failed_image_download;
    public static final int ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_FAILED_IMAGE_SCALE = R.string.zalvitra_notification_style_factory_get_big_large_icon_notification_style_failed_image_scale;
    public static final int ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_FAILED_IMAGE_URL = R.string.zalvitra_notification_style_factory_get_big_large_icon_notification_style_failed_image_url;
    public static final int ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_NOTIFICATION_STYLE_PICTURE = R.string.zalvitra_notification_style_factory_get_big_notification_style_picture;
    public static final int ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_NOTIFICATION_STYLE_TEXT = R.string.zalvitra_notification_style_factory_get_big_notification_style_text;
    public static final int ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_EXCEPTION = R.string.zalvitra_notification_style_factory_get_big_picture_notification_style_exception;
    public static final int ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_FAILED_IMAGE_DOWNLOAD = R.string.zalvitra_notification_style_factory_get_big_picture_notification_style_failed_image_download;
    public static final int ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_FAILED_IMAGE_SCALE = R.string.zalvitra_notification_style_factory_get_big_picture_notification_style_failed_image_scale;
    public static final int ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_FAILED_IMAGE_URL = R.string.zalvitra_notification_style_factory_get_big_picture_notification_style_failed_image_url;
    /**
     * Twenty-five ids share the ZALVITRA_NOTIFICATION_UTILS_ prefix, running to SET_STYLE.
     * CANCEL_NOTIFICATION, HANDLE_CANCEL_NOTIFICATION_ACTION, HANDLE_NOTIFICATION_DELETED and
     * SET_DELETE_INTENT each have a plain id and an _EXCEPTION id. HANDLE_NOTIFICATION_OPENED,
     * HANDLE_NOTIFICATION_RECEIVED and SET_CONTENT_INTENT have only the _EXCEPTION id.
     */
    public static final int ZALVITRA_NOTIFICATION_UTILS_CANCEL_NOTIFICATION = R.string.zalvitra_notification_utils_cancel_notification;
    public static final int ZALVITRA_NOTIFICATION_UTILS_CANCEL_NOTIFICATION_EXCEPTION = R.string.zalvitra_notification_utils_cancel_notification_exception;
    /**
     * Three GET_ON_CREATE_NOTIFICATION_CHANNEL_ID ids: the plain one, one ending DEFAULT_NOT_EXIST
     * and one ending IS_NULL.
     */
    public static final int ZALVITRA_NOTIFICATION_UTILS_GET_ON_CREATE_NOTIFICATION_CHANNEL_ID = R.string.zalvitra_notification_utils_get_on_create_notification_channel_id;
    public static final int ZALVITRA_NOTIFICATION_UTILS_GET_ON_CREATE_NOTIFICATION_CHANNEL_ID_DEFAULT_NOT_EXIST = R.string.zalvitra_notification_utils_get_on_create_notification_channel_id_default_not_exist;
    public static final int ZALVITRA_NOTIFICATION_UTILS_GET_ON_CREATE_NOTIFICATION_CHANNEL_ID_IS_NULL = R.string.zalvitra_notification_utils_get_on_create_notification_channel_id_is_null;
    public static final int ZALVITRA_NOTIFICATION_UTILS_HANDLE_CANCEL_NOTIFICATION_ACTION = R.string.zalvitra_notification_utils_handle_cancel_notification_action;
    public static final int ZALVITRA_NOTIFICATION_UTILS_HANDLE_CANCEL_NOTIFICATION_ACTION_EXCEPTION = R.string.zalvitra_notification_utils_handle_cancel_notification_action_exception;
    public static final int ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_DELETED = R.string.zalvitra_notification_utils_handle_notification_deleted;
    public static final int ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_DELETED_EXCEPTION = R.string.zalvitra_notification_utils_handle_notification_deleted_exception;
    public static final int ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_OPENED_EXCEPTION = R.string.zalvitra_notification_utils_handle_notification_opened_exception;
    public static final int ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_RECEIVED_EXCEPTION = R.string.zalvitra_notification_utils_handle_notification_received_exception;
    /**
     * The two LOG_PUSH_DELIVERY_EVENT ids, ending CAMPAIGN_ID_IS_NULL and EXTRA_IS_NULL.
     */
    public static final int ZALVITRA_NOTIFICATION_UTILS_LOG_PUSH_DELIVERY_EVENT_CAMPAIGN_ID_IS_NULL = R.string.zalvitra_notification_utils_log_push_delivery_event_campaign_id_is_null;
    public static final int ZALVITRA_NOTIFICATION_UTILS_LOG_PUSH_DELIVERY_EVENT_EXTRA_IS_NULL = R.string.zalvitra_notification_utils_log_push_delivery_event_extra_is_null;
    public static final int ZALVITRA_NOTIFICATION_UTILS_NOTIFICATION_OPENED_INTENT = R.string.zalvitra_notification_utils_notification_opened_intent;
    public static final int ZALVITRA_NOTIFICATION_UTILS_NOTIFICATION_OPENED_INTENT_FOUND_DEEP_LINK = R.string.zalvitra_notification_utils_notification_opened_intent_found_deep_link;
    public static final int ZALVITRA_NOTIFICATION_UTILS_SEND_NOTIFICATION_OPENED_BROADCAST = R.string.zalvitra_notification_utils_send_notification_opened_broadcast;
    public static final int ZALVITRA_NOTIFICATION_UTILS_SET_CONTENT_INTENT_EXCEPTION = R.string.zalvitra_notification_utils_set_content_intent_exception;
    public static final int ZALVITRA_NOTIFICATION_UTILS_SET_DELETE_INTENT = R.string.zalvitra_notification_utils_set_delete_intent;
    public static final int ZALVITRA_NOTIFICATION_UTILS_SET_DELETE_INTENT_EXCEPTION = R.string.zalvitra_notification_utils_set_delete_intent_exception;
    /**
     * Five SET_LARGE_ICON ids: EXCEPTION, NO_SETTING, RESOURCE, RESOURCE_NOT_FOUND and URL.
     */
    public static final int ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_EXCEPTION = R.string.zalvitra_notification_utils_set_large_icon_exception;
    public static final int ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_NO_SETTING = R.string.zalvitra_notification_utils_set_large_icon_no_setting;
    public static final int ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_RESOURCE = R.string.zalvitra_notification_utils_set_large_icon_resource;
    public static final int ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_RESOURCE_NOT_FOUND = R.string.zalvitra_notification_utils_set_large_icon_resource_not_found;
    public static final int ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_URL = R.string.zalvitra_notification_utils_set_large_icon_url;
    public static final int ZALVITRA_NOTIFICATION_UTILS_SET_STYLE = R.string.zalvitra_notification_utils_set_style;
    /**
     * The last field and the only ZALVITRA_WINDOW_MANAGER_ id.
     */
    public static final int ZALVITRA_WINDOW_MANAGER_SHOW_ALREADY_ACTIVE = R.string.zalvitra_window_manager_show_already_active;
}
