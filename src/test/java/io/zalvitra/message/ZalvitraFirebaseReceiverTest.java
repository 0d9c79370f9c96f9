package io.zalvitra.message;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message as FCM hands it to the SDK's receiver, its tap and its buttons, while the SDK's key check is refused. */
@RunWith(RobolectricTestRunner.class)
public class ZalvitraFirebaseReceiverTest {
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
    public void pushPostsANotificationWhoseTapOpensItsLinkInTheMainActivity() throws Exception {
        Activity activity = launchMain();
        Application app = ApplicationProvider.getApplicationContext();
        Notification n = push(app, "#ff6d00");
        assertEquals(0xffff6d00, n.color);
        assertEquals("쿠폰 도착", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("새 쿠폰을 확인하세요", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, n.actions.length);
        assertEquals("보기", n.actions[0].title.toString());
        assertEquals("닫기", n.actions[1].title.toString());

        // the tap: the system starts what the content intent holds
        shadowOf(app).clearNextStartedActivities();
        n.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        Robolectric.buildActivity(Class.forName(app.getPackageManager().resolveActivity(opened, 0).activityInfo.name).asSubclass(Activity.class), opened).setup();
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains("/disp/eCouponStoreMain.bene"), 15000));

        // the key check never passed, so no open or delivery report reached the SDK's server
        RunApp.run(500);
        File records = new File(server.dataDir, "push.json");
        assertFalse(records.exists() && Files.readString(records.toPath()).contains("/zalvitra/track"));
    }

    @Test
    public void aButtonOpensItsOwnLinkAndTheCloseButtonOpensNothing() throws Exception {
        Activity activity = launchMain();
        Application app = ApplicationProvider.getApplicationContext();
        // an accent color that is no color leaves the default one
        Notification n = push(app, "");

        // "보기": the SDK's opened broadcast reaches the app's receiver, which opens the button's link
        shadowOf(app).clearNextStartedActivities();
        n.actions[0].actionIntent.send();
        RunApp.run(300);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("benepia://open?linkUrl=/brand/brandList.bene", opened.getDataString());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        Robolectric.buildActivity(Class.forName(app.getPackageManager().resolveActivity(opened, 0).activityInfo.name).asSubclass(Activity.class), opened).setup();
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains("/brand/brandList.bene"), 15000));

        // "닫기" (pa_none) opens nothing
        n.actions[1].actionIntent.send();
        RunApp.run(300);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private Activity launchMain() throws Exception {
        Activity activity = RunApp.launch(0);
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains(main), 15000));
        return activity;
    }

    /** Delivers a push with an accent color, a link button and a close button as FCM does; the one notification it posts. */
    private static Notification push(Application app, String accent) throws InterruptedException {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", "쿠폰 도착")
                .putExtra("body", "새 쿠폰을 확인하세요")
                .putExtra("cid", "C100").putExtra("type", "P").putExtra("push_msg_cnt", "1")
                .putExtra("deep_link", "benepia://open?linkUrl=/disp/eCouponStoreMain.bene")
                .putExtra("pa_type_0", "pa_uri").putExtra("pa_txt_0", "보기").putExtra("pa_uri_0", "benepia://open?linkUrl=/brand/brandList.bene")
                .putExtra("pa_type_1", "pa_none").putExtra("pa_txt_1", "닫기")
                .putExtra("ac_color", accent);
        app.sendBroadcast(push);
        RunApp.run(300);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getAllNotifications().get(0);
    }
}
