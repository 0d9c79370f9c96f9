package config;

/** The settings the app hands to Zalvitra.configure; the SDK reads them as static groups. */
public class Configuration {

    public static ApiSettings apiSettings = new ApiSettings();
    public static PushSettings pushSettings = new PushSettings();

    public static class ApiSettings {
        public String apiKey;
    }

    public static class PushSettings {
        public Boolean handlePushDeepLinks;
        public Boolean pushMoveActivityEnabled;
        public String pushMoveActivityClassName;
        public String pushSmallNotificationIcon;
        public Integer inAppMessageMarginTop;
        public Integer inAppMessageMarginBottom;
        public Integer pushImportance;
    }
}
