/*
 * Tests the in-app messaging and push SDK singleton as the app's start sets it up. Before each
 * test, appConfig is cleared, MainActivity is launched with RunApp.launch, and the test waits for
 * the home page. In-app messages are built from JSON with Gson, shown through showInAppMessage,
 * and inspected through the handler's view and windowState. Links from the web page are fed
 * straight to the WebView's client. Each outcome is judged by the SDK's log lines that begin with
 * "Authentication failure" and by the server's push.json record, which must not contain the SDK's
 * calls. One test installs a shadow that records member and consent calls before forwarding them
 * to the real methods.
 */
package io.zalvitra.message;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.inapp.view.PopupImageView;
import app.inapp.view.StickyDefaultView;
import inapp.InAppMessageHandler;
import io.zalvitra.message.inappmessage.model.InAppMessage;
import model.PushCampaign;
import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** The SDK set up by the app's start: in-app messages over a launched MainActivity, and push consent from the web page, behind the refused key check. */
@RunWith(RobolectricTestRunner.class)
public class ZalvitraTest {
    /**
     * Deep link carried by the popup's positive button; the test expects it back as the started
     * intent's data.
     */
    private static final String LINK = "benepia://open?linkUrl=/disp/eCouponStoreMain.bene";
    private ServerRule server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = new ServerRule();
        // Cleared before the launch, so a non-null appConfig later can only come from the app's
        // start.
        Zalvitra.getInstance().appConfig = null;
        activity = RunApp.launch(0);
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        // Waits up to 15 s for the home page, so each test begins from a loaded main screen.
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains(main), 15000));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void inAppPopupShowsOverTheMainActivityAndItsButtonOpensTheLink() throws Exception {
        // An image popup with rounded corners, a positive button holding the deep link, and an
        // empty negative button.
        InAppMessage message = new Gson().fromJson("{\"messageType\":\"POPUP_IMAGE\",\"isRound\":1,"
                + "\"positiveButton\":{\"deepLinkAS\":\"" + LINK + "\"},\"negativeButton\":{}}", InAppMessage.class);
        Zalvitra.getInstance().showInAppMessage(activity, message, "C200", null);
        InAppMessageHandler handler = Zalvitra.getInstance().getInAppMessageManager();
        assertTrue(RunApp.runUntil(() -> handler.windowState.isShowing(), 5000));
        assertTrue(handler.view instanceof PopupImageView);
        // The view's root must be attached, meaning it was really added to a window.
        assertTrue(handler.view.getRootView().isAttachedToWindow());

        // Clears earlier start records, so the next started intent is the popup's own.
        shadowOf(activity).clearNextStartedActivities();
        ((PopupImageView) handler.view).popupImage.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LINK, opened.getDataString());
        // Resolves the intent to its activity class and builds that activity, to show the link is
        // opened on the home screen.
        Robolectric.buildActivity(Class.forName(activity.getPackageManager().resolveActivity(opened, 0).activityInfo.name).asSubclass(Activity.class), opened).setup();
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains("/disp/eCouponStoreMain.bene"), 15000));
        // The tap also closed the popup.
        assertFalse(handler.windowState.isShowing());
    }

    @Test
    public void theStartSetsTheSdkUpAndATopStickyMessageGoesWithItsActivity() throws Exception {
        Zalvitra sdk = Zalvitra.getInstance();
        // Set again by the app's start after start() cleared it.
        assertNotNull(sdk.appConfig);
        // The SDK's key check fails and logs under its tag; isAuthenticated then stays false.
        assertTrue(RunApp.runUntil(() -> ShadowLog.getLogsForTag(Zalvitra.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("Authentication failure")), 5000));
        assertFalse(Zalvitra.isAuthenticated);

        // Gravity 48 equals Gravity.TOP, which the bar's window layout params are checked against
        // below.
        InAppMessage message = new Gson().fromJson("{\"messageType\":\"STICKY_DEFAULT\",\"gravity\":48,"
                + "\"body\":{\"text\":\"오늘의 쿠폰이 도착했어요\"}}", InAppMessage.class);
        sdk.showInAppMessage(activity, message, "C300", null);
        InAppMessageHandler handler = sdk.getInAppMessageManager();
        assertTrue(RunApp.runUntil(() -> handler.windowState.isShowing(), 5000));
        assertTrue(handler.view instanceof StickyDefaultView);
        View bar = handler.view.getRootView();
        assertEquals(Gravity.TOP, ((WindowManager.LayoutParams) bar.getLayoutParams()).gravity);

        // the activity goes (recreated, as on a rotation): the bar goes with it
        activity.recreate();
        // Allows 300 ms for the recreate lifecycle to run.
        RunApp.run(300);
        assertFalse(handler.windowState.isShowing());
        assertFalse(bar.isAttachedToWindow());
    }

    @Test
    public void pushConsentFromTheWebPageReachesTheSdkAndStopsAtItsKeyCheck() throws Exception {
        // The first WebView found depth-first in the activity's view tree.
        WebView web = firstWebView(activity.getWindow().getDecorView());
        // Clearing the log means the failure line matched below comes from this link.
        ShadowLog.clear();
        // Calls the client directly, as if the page had navigated to the consent link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "benepia://zalvitra_push?type=info&agree=Y");
        assertTrue(RunApp.runUntil(() -> ShadowLog.getLogsForTag(Zalvitra.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("Authentication failure")), 5000));
        // Gives any outgoing request time to be recorded.
        RunApp.run(300);
        File records = new File(server.dataDir, "push.json");
        // A missing file counts as no record; otherwise the consent path must not appear in it.
        assertFalse(records.exists() && Files.readString(records.toPath()).contains("/zalvitra/agreed-push"));
    }

    @Test
    @Config(shadows = ZalvitraTest.MemberCalls.class)
    public void theSignedInMembersIdAndConsentsReachTheSdkAndStopAtItsKeyCheck() throws Exception {
        // the start-up data carries no member
        assertTrue(MemberCalls.calls.isEmpty());
        WebView web = firstWebView(activity.getWindow().getDecorView());
        ShadowLog.clear();
        // The sign-in link built by ServerRule, followed as the page would follow it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ServerRule.signInLink(server.server.baseUrl(), "kim", "pass1234"));
        // kim's member info: id M0001, info pushes agreed (infoAlert Y), ad pushes not (infoBenepia N)
        assertTrue(RunApp.runUntil(() -> MemberCalls.calls.size() >= 5, 5000));
        // Order checked: login, member with its vendor code, then advertising, info and night
        // consent; subList ignores any later calls.
        assertEquals("[login M0001, member M0001 SK01, ad false, info true, night false]", MemberCalls.calls.subList(0, 5).toString());
        RunApp.run(1500);
        // Each of the five forwarded calls meets the key check, so at least five failure lines are
        // expected.
        assertTrue(ShadowLog.getLogsForTag(Zalvitra.TAG).stream().filter(l -> l.msg.startsWith("Authentication failure")).count() >= 5);
        File records = new File(server.dataDir, "push.json");
        // The member id never reached the server's record.
        assertFalse(records.exists() && Files.readString(records.toPath()).contains("M0001"));
    }

    /** A stored member id of letters and digits stays as it is; a campaign stored without a send date is kept. */
    @Test
    public void aPlainMemberIdStaysAndACampaignWithoutASendDateIsKept() {
        Zalvitra sdk = Zalvitra.getInstance();
        // normalizeMemberId returns the id unchanged here.
        assertEquals("kim123", sdk.normalizeMemberId("kim123"));
        // Copied into an ArrayList, because List.of gives an unmodifiable list.
        List<PushCampaign> campaigns = new ArrayList<>(List.of(new PushCampaign("C1", "P", "1", null)));
        assertEquals(1, sdk.filterExpiredMessages(campaigns).size());
    }

    /** Records what the app hands to the SDK's member and consent calls, which then run as written. */
    @Implements(Zalvitra.class)
    public static class MemberCalls {
        /**
         * Static, so it holds the calls from every shadowed instance during the test.
         */
        static final List<String> calls = new ArrayList<>();
        /**
         * The real SDK instance the shadowed call was made on, used to forward the call.
         */
        @RealObject Zalvitra sdk;

        @Implementation
        protected void setServiceLoginAsync(String memberId) {
            calls.add("login " + memberId);
            // The @Direct call runs the original method and skips this shadow, so forwarding does
            // not recurse; each method below follows the same pattern.
            reflector(Calls.class, sdk).setServiceLoginAsync(memberId);
        }

        @Implementation
        protected void setMember(Map params) {
            // Records only the id and vendorCd entries of the parameter map.
            calls.add("member " + params.get("id") + " " + params.get("vendorCd"));
            reflector(Calls.class, sdk).setMember(params);
        }

        @Implementation
        protected void setAgreedPushAdvertisingAsync(boolean agreed) {
            calls.add("ad " + agreed);
            reflector(Calls.class, sdk).setAgreedPushAdvertisingAsync(agreed);
        }

        @Implementation
        protected void setAgreedPushAsync(boolean agreed) {
            calls.add("info " + agreed);
            reflector(Calls.class, sdk).setAgreedPushAsync(agreed);
        }

        @Implementation
        protected void setAgreedPushNightAsync(boolean agreed) {
            calls.add("night " + agreed);
            reflector(Calls.class, sdk).setAgreedPushNightAsync(agreed);
        }

        @ForType(Zalvitra.class)
        interface Calls {
            @Direct void setServiceLoginAsync(String memberId);
            @Direct void setMember(Map params);
            @Direct void setAgreedPushAdvertisingAsync(boolean agreed);
            @Direct void setAgreedPushAsync(boolean agreed);
            @Direct void setAgreedPushNightAsync(boolean agreed);
        }
    }

    /**
     * Depth-first search in child order; returns null when the tree holds no WebView.
     */
    private static WebView firstWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = firstWebView(((ViewGroup) view).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
