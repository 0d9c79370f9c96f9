package compat;

/**
 * Called before the default notification channel is built. The platform's NotificationChannel
 * (API 26+) needs nothing set up first, so there is no work here.
 */
public final class ChannelSupport {

    private ChannelSupport() {
    }

    public static void prepare() {
    }
}
