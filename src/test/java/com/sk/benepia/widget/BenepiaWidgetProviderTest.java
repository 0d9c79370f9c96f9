/*
 * Tests the home-screen widget against the test server: a user signs in through the main screen's
 * WebView, then widget instances of set widths are placed with Widgets.place. Because widget
 * content arrives asynchronously, each check polls the widget's texts or images with
 * Widgets.runUntil before asserting. Every test gets its own ServerRule and a started WorkManager
 * in start(), and stop() shuts the server afterwards. Taps go through Widgets.tap, and any
 * activity they start is read back from Robolectric's shadow of the application.
 */
package com.sk.benepia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.sk.benepia.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kotlin.Pair;
import start.KeyStoreProvider;
import start.RunApp;
import start.Screen;
import start.ServerRule;
import start.Widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widget under Robolectric's widget host, loading from the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BenepiaWidgetProviderTest {
    /**
     * Text the signed-out widget shows; it is matched as a substring of everything Widgets.texts
     * returns.
     */
    private static final String SIGN_IN_PROMPT = "버튼 페이지(로그인 화면)으로 이동";
    /**
     * Banner heading, expected only once a member is signed in.
     */
    private static final String BANNER = "이달의 혜택";
    /**
     * Quick-link label, expected on the 320 dp widget and absent from the 200 dp one.
     */
    private static final String QUICK_LINK = "쿠폰함";

    private ServerRule server;

    @Before
    public void start() {
        // A new server per test, shut again in stop().
        server = new ServerRule();
        // Runs in every test before the first widget is placed.
        Widgets.startWorkManager();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Launches MainActivity through Screen, signs in on its WebView and hands that WebView back.
     */
    private WebView signIn(String loginId, String password) throws Exception {
        Pair<Activity, WebView> main = Screen.INSTANCE.launchMain(server);
        Screen.INSTANCE.signIn(server, main.getSecond(), loginId, password);
        return main.getSecond();
    }

    @Test
    public void signedInWidgetShowsBrandsBannerAndQuickLinks() throws Exception {
        // Signing in before placing the widgets means their first load already sees a member.
        signIn("kim", "pass1234");
        // Widths are in dp: 320 is wide enough for quick links, 200 is not.
        int normal = Widgets.place(320f);
        int small = Widgets.place(200f);
        // Waits up to 30000 ms for the banner; the first argument prints the widget's texts if the
        // wait fails.
        assertTrue(Widgets.texts(normal), Widgets.runUntil(() -> Widgets.texts(normal).contains(BANNER), 30000));
        // Checked after the banner has appeared, so no second wait is needed.
        assertTrue(Widgets.texts(normal), Widgets.texts(normal).contains(QUICK_LINK));
        // "B001" is the brand id the widget's brand icon is looked up by.
        assertNotNull("brand icon", Widgets.image(normal, "B001"));
        // under 250 dp wide: brands and banner, no quick links
        assertTrue(Widgets.runUntil(() -> Widgets.texts(small).contains(BANNER), 30000));
        assertFalse(Widgets.texts(small), Widgets.texts(small).contains(QUICK_LINK));
        assertNotNull("brand icon", Widgets.image(small, "B001"));
    }

    @Test
    public void signedOutWidgetAsksToSignIn() throws Exception {
        // No sign-in here, so the widget loads without a session.
        int id = Widgets.place(320f);
        assertTrue(Widgets.texts(id), Widgets.runUntil(() -> Widgets.texts(id).contains(SIGN_IN_PROMPT), 30000));
        // The banner must stay absent even after the prompt has appeared.
        assertFalse(Widgets.texts(id), Widgets.texts(id).contains(BANNER));
    }

    @Test
    public void brandTapOpensTheBrandInMainActivityOrStartsItOnTheBrandsLink() throws Exception {
        // Installed before MainActivity is built directly, rather than through Screen.launchMain.
        KeyStoreProvider.install();
        Context context = ApplicationProvider.getApplicationContext();
        // The package's launcher intent, so MainActivity starts as it would from the home screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, launch).setup();
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        // Waits up to 15 s for a WebView in the activity whose last loaded URL is the home page.
        assertTrue(RunApp.runUntil(() -> Screen.INSTANCE.webViews(app.get().getWindow().getDecorView()).stream()
                .anyMatch(w -> main.equals(shadowOf(w).getLastLoadedUrl())), 15000));
        // The same WebView that matched above, used for the sign-in.
        WebView page = Screen.INSTANCE.webViews(app.get().getWindow().getDecorView()).stream()
                .filter(w -> main.equals(shadowOf(w).getLastLoadedUrl())).findFirst().get();
        Screen.INSTANCE.signIn(server, page, "kim", "pass1234");
        // The widget is placed after sign-in, so it loads the signed-in brands.
        int id = Widgets.place(320f);
        assertTrue(Widgets.runUntil(() -> Widgets.image(id, "B001") != null, 30000));

        // MainActivity in front: the tap opens the brand screen in it
        Widgets.tap(Widgets.image(id, "B001"));
        // The brand screen appears as a popup on MainActivity's WebView popup stack; the wait
        // succeeds once the top popup's view holds the brand's name.
        assertTrue(Widgets.runUntil(() -> !app.get().getWebViewPopupStack().isEmpty()
                && Screen.INSTANCE.withText(app.get().getWebViewPopupStack().peek().getView(), "카페 베네") != null, 15000));

        // the app closed: the tap starts it with the brand's link (B001 has an unused coupon: keypad Y)
        app.get().getWebViewPopupStack().clearStack(); // the brand closed first
        // Runs the activity through pause, stop and destroy, leaving no MainActivity for the tap
        // to reach.
        app.pause().stop().destroy();
        // Clears earlier start records, so the peek below sees only the start caused by this tap.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Widgets.tap(Widgets.image(id, "B001"));
        assertTrue(Widgets.runUntil(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("B001", started.getStringExtra("intent_widget_link"));
        // getIntExtra returns the default 0 when the extra is missing, which fails against 1.
        assertEquals(1, started.getIntExtra("intent_widget_link_type", 0));
        assertEquals("Y", started.getStringExtra("intent_widget_keypad"));
        // the started app opens that brand
        MainActivity again = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(Widgets.runUntil(() -> !again.getWebViewPopupStack().isEmpty()
                && again.getWebViewPopupStack().peek().getView() != null
                && Screen.INSTANCE.withText(again.getWebViewPopupStack().peek().getView(), "카페 베네") != null, 30000));
    }

    @Test
    public void refreshTapLoadsAgain() throws Exception {
        // Placed before MainActivity is launched, so the widget first shows the signed-out prompt.
        int id = Widgets.place(320f);
        assertTrue(Widgets.runUntil(() -> Widgets.texts(id).contains(SIGN_IN_PROMPT), 30000));
        Pair<Activity, WebView> main = Screen.INSTANCE.launchMain(server);
        // A condition that is always false makes runUntil simply run the loop for 3000 ms; its
        // result is ignored.
        Widgets.runUntil(() -> false, 3000); // the launch's widget update loads, still signed out
        Screen.INSTANCE.signIn(server, main.getSecond(), "kim", "pass1234");
        // Gives any update caused by the sign-in 2000 ms; the next assertion shows the widget
        // still displays the prompt.
        Widgets.runUntil(() -> false, 2000);
        assertTrue(Widgets.texts(id), Widgets.texts(id).contains(SIGN_IN_PROMPT));
        // The refresh control is found by its image label rather than by a brand id.
        Widgets.tap(Widgets.image(id, "새로고침 아이콘"));
        // Only the tap brings in the signed-in content.
        assertTrue(Widgets.texts(id), Widgets.runUntil(() -> Widgets.texts(id).contains(BANNER), 30000));
    }
}
