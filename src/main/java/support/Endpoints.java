/*
 * Holds the path constants appended to a base URL. Each starts with a slash, so a base plus
 * AUTH_PATH gives base/zalvitra/auth. A base that already ends in a slash would produce a double
 * slash.
 */
package support;

/** Paths of the SDK's server calls, after the service, track or dispatch URL. */
public final class Endpoints {
    private Endpoints() {
    }

    public static final String AUTH_PATH = "/zalvitra/auth";
    public static final String TRACK_PATH = "/zalvitra/track";
    public static final String DISPATCH_PATH = "/zalvitra/dispatch";
    public static final String ETC_PATH = "/zalvitra/etc";
    public static final String PUSH_TOKEN_PATH = "/zalvitra/push-token";
    public static final String SERVICE_LOGIN_PATH = "/zalvitra/service-login";
    public static final String AGREED_PUSH_PATH = "/zalvitra/agreed-push";
    public static final String WEBVIEW_LOGGER_PATH = "/zalvitra/webview-logger";
    public static final String PUSH_AGREED_PATH = "/zalvitra/push-agreed";
}
