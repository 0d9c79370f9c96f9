package com.sk.benepia.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sk.benepia.ReceivedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertTrue;

/** The start from the manifest's launcher, and a deep link handed on to the running app. */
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
    public void launcherLoadsTheMainPageFromTheServer() throws Exception {
        Activity activity = RunApp.launch(0);
        assertTrue(activity instanceof MainActivity);
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains(main), 15000));
    }

    @Test
    public void deepLinkReachesTheMainActivity() throws Exception {
        Activity activity = RunApp.launch(0);
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains(main), 15000);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("benepia://open?linkUrl=/disp/eCouponStoreMain.bene"));
        Robolectric.buildActivity(ReceivedActivity.class, link).setup();
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains("/disp/eCouponStoreMain.bene"), 15000));
    }
}
