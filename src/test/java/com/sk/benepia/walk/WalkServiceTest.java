/*
 * Starts WalkService either from the main page's walk_service link or from the JsBridge of a
 * popup, registers a Robolectric step-counter sensor, and feeds it readings through step. It then
 * checks the foreground notification's title, the count saved by WalkUtils, and the walk data in
 * the server's members.json. restartServerWith rewrites kim's record and starts a new server on
 * it, so server may point to a different instance than rule.server. The service helper expects
 * exactly one pending service start, and it must run after the activity that issued that start.
 */
package com.sk.benepia.walk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sk.benepia.ui.MainActivity;
import com.sk.benepia.ui.popup.WebViewPopup;
import com.sk.benepia.walk.model.WalkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.ServerUrls;
import app.webbridge.JsBridge;
import server.BenepiaServer;
import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The step counter service, started from the web page's walk_service link, counting sensor steps that a popup's walk page uploads. */
@RunWith(RobolectricTestRunner.class)
public class WalkServiceTest {
    /**
     * Today as yyyyMMdd in the Asia/Seoul zone. Near midnight, the test's day and the local day
     * may differ.
     */
    private static final String TODAY = LocalDate.now(ZoneId.of("Asia/Seoul")).format(DateTimeFormatter.BASIC_ISO_DATE);
    /**
     * The day before TODAY in the same zone and format, used to mark a saved count as stale.
     */
    private static final String YESTERDAY = LocalDate.now(ZoneId.of("Asia/Seoul")).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);

    private ServerRule rule;
    /**
     * Starts as rule.server; restartServerWith replaces it.
     */
    private BenepiaServer server;
    /**
     * Registered anew by runStartedService for each started service.
     */
    private Sensor stepSensor;
    private MainActivity activity;
    /**
     * The main web view found by signInKim; links are handed to its WebViewClient.
     */
    private WebView web;

    @Before
    public void startServer() {
        rule = new ServerRule();
        server = rule.server;
    }

    @After
    public void stopServer() {
        // Stops whichever server is current, which after a restart is the restarted one.
        server.stop();
    }

    @Test
    public void stepsCountTodayTakeTheServersHigherCountAndRestartOnANewDay() throws Exception {
        // Gives kim 3000 steps for today on the server before the service starts.
        restartServerWith("walk", TODAY, 3000);
        WalkService service = startFromWalkLink();

        // A step counter sensor reports a running total, so the first reading of 1000 only sets
        // where counting starts.
        step(1000);
        assertTrue(RunApp.runUntil(() -> service.getInitialized(), 5000));
        step(1050);
        // 1050 minus 1000 gives 50 steps today.
        assertTrue(RunApp.runUntil(() -> title(service).equals("오늘 50 걸음"), 5000));
        assertEquals(50L, WalkUtils.INSTANCE.getWalkInfo(service).getWalkCnt());

        // the network comes up: the server's 3000 for today beats the local 50
        ConnectivityManager cm = service.getSystemService(ConnectivityManager.class);
        // Calls onAvailable on every registered network callback with network id 1, as if the
        // network had come up.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(ShadowNetwork.newInstance(1));
        // The server's 3000 is higher than the local 50, so the saved count becomes 3000.
        assertTrue(RunApp.runUntil(() -> WalkUtils.INSTANCE.getWalkInfo(service).getWalkCnt() == 3000L, 10000));
        step(1060);
        // 3000 plus the 10 steps from 1050 to 1060 gives 3,010.
        assertTrue(RunApp.runUntil(() -> title(service).equals("오늘 3,010 걸음"), 5000));

        // the count saved on an earlier day: the service restarted today counts from 0
        WalkUtils.INSTANCE.saveWalkInfo(service, new WalkInfo(YESTERDAY, 3010, -1950));
        // A second start with no intent and start id 2.
        service.onStartCommand(null, 0, 2);
        step(2000);
        step(2005);
        // 2000 is the first reading after the restart and 2005 adds 5, so today's count starts
        // again from 0 instead of adding to 3010.
        assertTrue(RunApp.runUntil(() -> title(service).equals("오늘 5 걸음"), 5000));
        WalkInfo info = WalkUtils.INSTANCE.getWalkInfo(service);
        assertEquals(TODAY, info.getWalkDay());
        assertEquals(5L, info.getWalkCnt());
    }

    @Test
    public void theWalkPageInAPopupStartsTheServiceAndUploadsTheSensorsStepsAsTheDaysCountUntilItCloses() throws Exception {
        signInKim();
        // the permissions are held already: the walk page opens in a popup and asks for the walk service through its bridge
        Application app = ApplicationProvider.getApplicationContext();
        // Both permissions are granted up front, so the bridge request starts the service without
        // opening a permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "benepia://window_open?url="
                + java.net.URLEncoder.encode(server.baseUrl() + "/frnt/mypage/pointInfo.bene", "UTF-8"));
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1 && activity.webViewPopupStack.peek().getView() != null, 5000));
        WebViewPopup popup = activity.webViewPopupStack.peek();
        // Clears starts left from launch and sign-in, so runStartedService picks up the service
        // that the bridge starts.
        shadowOf(app).clearStartedServices();
        ((JsBridge) shadowOf(popup.webView).getJavascriptInterface("benepia"))
                .postMessage("{\"action\":\"walk_service\",\"params\":{\"callback\":\"walkCb\"}}");
        RunApp.run(300);
        // The sensor is added before the service is created, so a step counter is there when the
        // service registers for one.
        WalkService service = runStartedService();
        step(1000);
        assertTrue(RunApp.runUntil(() -> service.getInitialized(), 5000));

        // 1800 minus the first reading of 1000 gives 800, the count the popup uploads.
        step(1800);
        assertTrue(RunApp.runUntil(() -> kimsWalk().contains("\"" + TODAY + "\":800"), 10000));

        // the popup goes: later steps are counted but no longer uploaded from it
        popup.handleBack();
        // Gives the popup time to close before the next reading.
        RunApp.run(300);
        step(1900);
        // 1900 minus 1000 gives 900, so counting goes on without the popup.
        assertTrue(RunApp.runUntil(() -> title(service).equals("오늘 900 걸음"), 5000));
        RunApp.run(500);
        // After half a second the server still holds 800, so the 900 was never uploaded.
        assertTrue(kimsWalk().contains("\"" + TODAY + "\":800"));
    }

    /** Kim's walk counts by day as the server keeps them. */
    private String kimsWalk() {
        try {
            // Reads the server's file afresh on every call, so each runUntil check sees the latest
            // upload.
            for (JsonElement e : JsonParser.parseString(Files.readString(new File(rule.dataDir, "members.json").toPath())).getAsJsonArray()) {
                // Gson's toString writes compact JSON with no space after the colon, which is the
                // spacing the callers match.
                if ("kim".equals(e.getAsJsonObject().get("loginId").getAsString())) return e.getAsJsonObject().get("walk").toString();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // Returns an empty string when there is no kim record, so contains checks fail instead of
        // throwing.
        return "";
    }

    @Test
    public void e450FromTheServerStopsTheService() throws Exception {
        // Passing no day sets kim's walkYn to "N" before the server restarts.
        restartServerWith("walkYn", null, 0);
        WalkService service = startFromWalkLink();
        step(1000);
        assertTrue(RunApp.runUntil(() -> service.getInitialized(), 5000));

        ConnectivityManager cm = service.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(ShadowNetwork.newInstance(1));
        // Once the network callback fires, the service must stop itself.
        assertTrue(RunApp.runUntil(() -> shadowOf(service).isStoppedBySelf(), 10000));
        // An empty stored walk-service flag is what remains after the stop.
        assertTrue(WalkUtils.INSTANCE.getWalkServiceYn(service).isEmpty());
    }

    /** Launches the app and signs kim in on the main page. */
    private void signInKim() throws Exception {
        activity = (MainActivity) RunApp.launch(0);
        String main = server.baseUrl() + "/main/mainHome.bene";
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains(main), 15000));
        // Picks the web view whose last loaded URL is exactly the main page, since the window can
        // hold more than one web view.
        web = mainWebView(activity.getWindow().getDecorView(), main);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, signIn("kim", "pass1234"));
        // Gives the sign-in link time to take effect before the caller sends further links.
        RunApp.run(2000);
    }

    /** Signs kim in, hands benepia://walk_service to the main page, grants the permission Dexter asks for, runs the service it starts. */
    private WalkService startFromWalkLink() throws Exception {
        signInKim();
        Application app = ApplicationProvider.getApplicationContext();
        // Clears earlier activity starts, so the next started activity is the one this link opens.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "benepia://walk_service?callback=walkCb");
        RunApp.run(300);
        Intent dexter = shadowOf(app).getNextStartedActivity();
        // The link must open an activity before any service starts.
        assertNotNull(dexter);
        // Granted before that activity is built, so it sees the permission as already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // Builds the started activity from its class name and intent, because Robolectric does not
        // run started activities by itself.
        Robolectric.buildActivity(Class.forName(dexter.getComponent().getClassName()).asSubclass(Activity.class), dexter).setup();
        RunApp.run(300);
        // The callback named in the link must come back in a URL loaded into the main web view.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("walkCb"));
        return runStartedService();
    }

    /** Runs the WalkService the app started, with a step sensor. */
    private WalkService runStartedService() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        // Takes the oldest pending service start from the queue, so earlier starts must already
        // have been cleared or consumed.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(WalkService.class.getName(), start.getComponent().getClassName());
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(stepSensor);
        // Creates the service from the app's own intent and delivers one start with flags 0 and
        // start id 1.
        ServiceController<WalkService> controller = Robolectric.buildService(WalkService.class, start).create().startCommand(0, 1);
        RunApp.run(300);
        // The controller's instance is the live service that the tests inspect and call.
        return controller.get();
    }

    private void step(float total) throws InterruptedException {
        // Sends a running total to every listener of the step sensor.
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getSystemService(SensorManager.class))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepSensor).setValues(new float[]{total}).build());
        // Gives the service time to handle the reading.
        RunApp.run(200);
    }

    private static String title(WalkService service) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        // Returns an empty string when there is no foreground notification yet, so title
        // comparisons keep waiting instead of throwing.
        return n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static WebView mainWebView(View view, String url) {
        // Only a web view whose last loaded URL equals the given one matches.
        if (view instanceof WebView && url.equals(shadowOf((WebView) view).getLastLoadedUrl())) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = mainWebView(((ViewGroup) view).getChildAt(i), url);
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The sign-in form the web page posts; returns the benepia://login_success link it answers. */
    private String signIn(String loginId, String password) throws Exception {
        String link = ServerRule.signInLink(server.baseUrl(), loginId, password);
        // The link is used as the failure message, so a wrong answer shows what the server
        // returned.
        assertTrue(link, link.startsWith("benepia://login_success"));
        return link;
    }

    /** Sets kim's walk day count (or, with no day, turns kim's walk service off) and restarts the server on that data. */
    private void restartServerWith(String field, String day, int count) throws Exception {
        // Stopped before the data file is rewritten; the new server reads the edited file.
        server.stop();
        File file = new File(rule.dataDir, "members.json");
        JsonArray members = JsonParser.parseString(Files.readString(file.toPath())).getAsJsonArray();
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (!"kim".equals(m.get("loginId").getAsString())) continue;
            // With a day, it adds or overwrites that day's count inside kim's field object; with
            // no day, it sets the field itself to "N".
            if (day != null) m.getAsJsonObject(field).addProperty(day, count);
            else m.addProperty(field, "N");
        }
        Files.writeString(file.toPath(), members.toString());
        // The restarted server replaces the field that the test and stopServer use.
        server = BenepiaServer.start(rule.dataDir, 0);
        // Points the app at the new server's base URL, which can differ from the old one.
        ServerUrls.setServer(server.baseUrl());
    }
}
