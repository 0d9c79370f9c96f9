/*
 * Records startup milestone timestamps in static fields that every caller shares, then formats
 * them into one log message as offsets from appOnCreateStart. Callers store each value as startup
 * progresses, through the singleton's setters or the public fields. logTimeline should run after
 * the last milestone is stored, because a field still at 0 prints as a negative offset.
 */
package app.util;

import kotlin.text.StringsKt;

/**
 * Captures launch milestones across startup and logs them as a timeline.
 */
public final class LaunchTimeline {

    // -------------------------------------------------
    // Milestone timestamps
    // -------------------------------------------------

    public static long appStart = 0L;
    /**
     * These launch fields, like appStart, are stored but never appear in logTimeline's output;
     * only launchDelay has a getter.
     */
    public static long appLaunch = 0L;
    public static long launchDelay = 0L;
    public static long launchTimeout = 0L;

    public static long appOnCreateStart = 0L;
    public static long appOnCreateEnd = 0L;

    public static long mainActivityStart = 0L;
    public static long mainActivityEnd = 0L;

    public static long splashViewCreated = 0L;
    public static long webViewInflated = 0L;

    public static long gatewayLoadStart = 0L;
    public static long gatewayLoadEnd = 0L;

    public static long loginSuccess = 0L;

    public static long mainTabsLoadUrl = 0L;

    public static long splashDismissed = 0L;
    /**
     * Unlike the other fields this is a duration, printed in parentheses beside the
     * splash-dismissed offset rather than subtracted from the base.
     */
    public static long splashDismissDuration = 0L;

    /**
     * The setters are instance methods but write static fields, so values set through any
     * reference land in the same shared state.
     */
    public static final LaunchTimeline instance = new LaunchTimeline();

    public static final int maxEntries = 8;

    // -------------------------------------------------
    // Logging and getters
    // -------------------------------------------------

    public final void logTimeline() {
        // Every line is an offset from appOnCreateStart, so that line is always 0ms. For example,
        // appOnCreateStart 1000 and gatewayLoadEnd 1450 print 450ms, while a milestone never set
        // stays 0 and prints -1000ms. All values must come from the same millisecond clock for the
        // differences to mean anything.
        long base = appOnCreateStart;

        // The App Start line is a literal 0ms and does not read appStart. The leading newline and
        // the trailing tab-only line are blank, so trimIndent drops them and strips the common
        // two-tab indent from every other line.
        String message = "\n" +
                "\t\t===== Launch Timeline =====\n" +
                "\t\tApp Start            : 0ms\n" +
                "\t\tApp.onCreate start   : " + (appOnCreateStart - base) + "ms\n" +
                "\t\tApp.onCreate end     : " + (appOnCreateEnd - base) + "ms\n" +
                "\t\tMainActivity start   : " + (mainActivityStart - base) + "ms\n" +
                "\t\tMainActivity end     : " + (mainActivityEnd - base) + "ms\n" +
                "\t\tSplash ViewCreated   : " + (splashViewCreated - base) + "ms\n" +
                "\t\tWebView Inflated     : " + (webViewInflated - base) + "ms\n" +
                "\t\tGateway Load Start   : " + (gatewayLoadStart - base) + "ms\n" +
                "\t\tGateway Load End     : " + (gatewayLoadEnd - base) + "ms\n" +
                "\t\tLogin Success        : " + (loginSuccess - base) + "ms\n" +
                "\t\tMainTabs loadUrl     : " + (mainTabsLoadUrl - base) + "ms\n" +
                "\t\tSplash Dismissed (" + splashDismissDuration + "ms)     : " +
                (splashDismissed - base) + "ms\n" +
                "\t\t===========================\n" +
                "\t";

        AppLogger.instance.log(StringsKt.trimIndent(message));
    }

    public final long getGatewayLoadEnd() {
        return gatewayLoadEnd;
    }

    public final long getLoginSuccess() {
        return loginSuccess;
    }

    public final long getMainTabsLoadUrl() {
        return mainTabsLoadUrl;
    }

    public final long getLaunchDelay() {
        return launchDelay;
    }

    // -------------------------------------------------
    // Setters
    // -------------------------------------------------

    public final void setAppOnCreateEnd(long value) {
        // This is a plain assignment with no ordering or range check, so a later call simply
        // overwrites an earlier milestone.
        LaunchTimeline.appOnCreateEnd = value;
    }

    public final void setAppOnCreateStart(long value) {
        LaunchTimeline.appOnCreateStart = value;
    }

    public final void setGatewayLoadEnd(long value) {
        LaunchTimeline.gatewayLoadEnd = value;
    }

    public final void setGatewayLoadStart(long value) {
        LaunchTimeline.gatewayLoadStart = value;
    }

    public final void setAppStart(long value) {
        LaunchTimeline.appStart = value;
    }

    public final void setLoginSuccess(long value) {
        LaunchTimeline.loginSuccess = value;
    }

    public final void setMainActivityEnd(long value) {
        LaunchTimeline.mainActivityEnd = value;
    }

    public final void setMainActivityStart(long value) {
        LaunchTimeline.mainActivityStart = value;
    }

    public final void setMainTabsLoadUrl(long value) {
        LaunchTimeline.mainTabsLoadUrl = value;
    }

    public final void setLaunchTimeout(long value) {
        LaunchTimeline.launchTimeout = value;
    }

    public final void setSplashDismissDuration(long value) {
        LaunchTimeline.splashDismissDuration = value;
    }

    public final void setSplashDismissed(long value) {
        LaunchTimeline.splashDismissed = value;
    }

    public final void setSplashViewCreated(long value) {
        LaunchTimeline.splashViewCreated = value;
    }

    public final void setAppLaunch(long value) {
        LaunchTimeline.appLaunch = value;
    }

    public final void setLaunchDelay(long value) {
        LaunchTimeline.launchDelay = value;
    }

    public final void setWebViewInflated(long value) {
        LaunchTimeline.webViewInflated = value;
    }

}
