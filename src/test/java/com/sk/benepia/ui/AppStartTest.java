/*
 * Starts the app four ways under Robolectric against a fresh local ServerRule. The ways are the
 * launcher, the search shortcut declared in the manifest, and a deep-link intent sent to
 * ReceivedActivity while MainActivity is running or before it exists. Each case polls through
 * RunApp with a bound of 15000 ms, either on the splash web view's last loaded URL or on the web
 * views under a view. It then keeps running for a while to make sure the first page is not
 * replaced. launcherShortcut reads the shortcut XML from the activity's meta-data, so the intent
 * carries the same extra that the launcher would send.
 */
package com.sk.benepia.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import androidx.test.core.app.ApplicationProvider;

import com.sk.benepia.R;
import com.sk.benepia.ReceivedActivity;

import filter.SearchBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.KeyStoreProvider;
import start.RunApp;
import start.ServerRule;
import start.Widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the manifest's launcher, the splash's hand-over, the search shortcut, and a deep link to the running or the closed app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private ServerRule server;

    @Before
    public void startServer() {
        server = new ServerRule();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherLoadsTheMainPageFromTheServerAndTheSplashHandsOverToIt() throws Exception {
        Activity activity = RunApp.launch(0);
        assertTrue(activity instanceof MainActivity);
        // Built from the server's reported base URL, so the expected URL follows whatever address
        // the server took.
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        // the splash's own web view (the GNB pages behind it load the main page too)
        assertTrue(RunApp.runUntil(() -> activity.findViewById(R.id.splashWebView) != null
                && main.equals(shadowOf((WebView) activity.findViewById(R.id.splashWebView)).getLastLoadedUrl()), 15000));
        // the splash image with its loading image shows until the page has loaded, then the page
        ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.layout_splash).getParent();
        // Before the page reports loaded, the flipper shows the splash layout with its progress
        // view visible.
        assertEquals(R.id.layout_splash, flipper.getCurrentView().getId());
        assertTrue(flipper.findViewById(R.id.progress_splash).isShown());
        WebView page = (WebView) activity.findViewById(R.id.splashWebView);
        // Robolectric's web view loads no content, so the load is signalled by calling the
        // client's started callback and then its finished callback.
        shadowOf(page).getWebViewClient().onPageStarted(page, main, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, main);
        RunApp.run(300);
        // Once finished has been signalled and 300 ms have run, the flipper's current child is the
        // web view itself.
        assertEquals(page, flipper.getCurrentView());
        assertTrue(page.isShown());
    }

    @Test
    public void searchShortcutStartShowsTheSearchSheetOnceTheStartUpDataHasCome() throws Exception {
        // The activity is built directly here rather than through RunApp.launch, so the key store
        // provider and WorkManager are set up by hand first.
        KeyStoreProvider.install();
        Widgets.startWorkManager();
        Intent shortcut = launcherShortcut("search");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shortcut).setup().get();
        String search = server.server.baseUrl() + "/disp/allSearch.bene";
        // The wait succeeds only once the fragment tagged search is a SearchBottomSheet and some
        // web view inside it is on the search URL.
        assertTrue(RunApp.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("search") instanceof SearchBottomSheet
                && RunApp.webUrls(activity.getSupportFragmentManager().findFragmentByTag("search").requireView()).contains(search), 15000));
    }

    /** The intent of the launcher's shortcut with the given id, as the manifest registers it for MainActivity. */
    private static Intent launcherShortcut(String id) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Without GET_META_DATA, info.metaData would be null and the getInt below would fail.
        ActivityInfo info = context.getPackageManager().getActivityInfo(
                new ComponentName(context, MainActivity.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = context.getResources().getXml(info.metaData.getInt("android.app.shortcuts"));
        // getAttributeValue finds android: attributes only through this namespace URI.
        String android = "http://schemas.android.com/apk/res/android", shortcut = null;
        for (int e = xml.next(); e != XmlResourceParser.END_DOCUMENT; e = xml.next()) {
            if (e != XmlResourceParser.START_TAG) continue;
            // Each shortcut start tag records its id, and an extra tag belongs to the most recent
            // shortcut; the first extra under the matching id is used.
            if (xml.getName().equals("shortcut")) shortcut = xml.getAttributeValue(android, "shortcutId");
            if (xml.getName().equals("extra") && id.equals(shortcut)) {
                // Only that single extra is copied, onto an explicit intent for MainActivity.
                return new Intent(context, MainActivity.class)
                        .putExtra(xml.getAttributeValue(android, "name"), xml.getAttributeValue(android, "value"));
            }
        }
        // Reached when no shortcut with that id contains an extra tag.
        throw new AssertionError("no launcher shortcut " + id);
    }

    @Test
    public void deepLinkReachesTheMainActivity() throws Exception {
        KeyStoreProvider.install();
        Widgets.startWorkManager();
        // MainActivity is set up before the link arrives, so the link reaches a running app.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a link at once, before the splash has routed its first page, is routed instead of the main page
        Robolectric.buildActivity(ReceivedActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("benepia://open?linkUrl=/x.bene"))).setup();
        // linkUrl holds a path that is joined to the server's base URL, so /x.bene becomes the
        // base URL followed by /x.bene.
        String first = server.server.baseUrl() + "/x.bene";
        assertTrue(RunApp.runUntil(() -> activity.findViewById(R.id.splashWebView) != null
                && first.equals(shadowOf((WebView) activity.findViewById(R.id.splashWebView)).getLastLoadedUrl()), 15000));
        // After 3000 ms more, the linked page must still be the last load, so the main page has
        // not loaded over it.
        RunApp.run(3000);
        assertEquals(first, shadowOf((WebView) activity.findViewById(R.id.splashWebView)).getLastLoadedUrl());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("benepia://open?linkUrl=/disp/eCouponStoreMain.bene"));
        // A second link reaches the already-running activity; its page may load in any web view
        // under the window, so all of them are searched.
        Robolectric.buildActivity(ReceivedActivity.class, link).setup();
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains("/disp/eCouponStoreMain.bene"), 15000));
    }

    @Test
    public void deepLinkWithTheAppClosedOpensItsPageInsteadOfTheMainPage() throws Exception {
        KeyStoreProvider.install();
        Widgets.startWorkManager();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("benepia://open?linkUrl=/x.bene"));
        // With no MainActivity running, ReceivedActivity starts one; the next started intent is
        // taken from the application's shadow and used to build it.
        Robolectric.buildActivity(ReceivedActivity.class, link).setup();
        Intent start = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        String page = server.server.baseUrl() + "/x.bene";
        WebView splash = (WebView) activity.findViewById(R.id.splashWebView);
        assertTrue(RunApp.runUntil(() -> page.equals(shadowOf(splash).getLastLoadedUrl()), 15000));
        // Another 1000 ms of running must leave the linked page as the splash view's last load.
        RunApp.run(1000);
        assertEquals(page, shadowOf(splash).getLastLoadedUrl());
    }
}
