/*
 * Drives a full app start under Robolectric against a fresh local ServerRule whose app.json is
 * edited first, so the start-up answer carries a maintenance page or a notice. switchOn rewrites
 * one empty key and moves the file's modified time forward before the launch. pressTheOneDialog
 * then waits for a dialog with the expected text, checks that exactly one is showing, and clicks
 * its positive button. During the click, a temporary SecurityManager records any System.exit
 * status and refuses it so the JVM keeps running. The server is stopped after each case.
 */
package com.sk.benepia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service under maintenance or with a notice answers every call of the start: one dialog,
 * whose OK opens the maintenance page and exits, or ends the app after the notice.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    private static final String PAGE = "https://portal.example/maintenance.html";
    private ServerRule server;

    @Before
    public void startServer() {
        server = new ServerRule();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void switchOn(String key, String value) throws Exception {
        File app = new File(server.dataDir, "app.json");
        String json = Files.readString(app.toPath(), StandardCharsets.UTF_8);
        // Matches only a key written as "key": "" with one space after the colon; any other
        // spelling leaves the file unchanged and the launch sees no switch.
        Files.writeString(app.toPath(), json.replace("\"" + key + "\": \"\"", "\"" + key + "\": \"" + value + "\""), StandardCharsets.UTF_8);
        // Pushes the modified time 2000 ms forward, so the edit shows in the timestamp even when
        // it lands within the same second as the previous write.
        app.setLastModified(app.lastModified() + 2000);
    }

    /**
     * The activity's shown dialogs (activities of earlier tests in the same sandbox still collect
     * the app's error events).
     */
    private static List<Dialog> shown(Activity activity) {
        List<Dialog> out = new ArrayList<>();
        // Walks the dialogs Robolectric recorded as shown and keeps those that belong to this
        // activity and are still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c == activity && d.isShowing()) out.add(d);
        }
        return out;
    }

    /** Presses the one dialog's OK when it shows text, with the app's exit recorded; returns the exit status. */
    private static int pressTheOneDialog(Activity activity, String text) throws Exception {
        // The list is read again on each evaluation, and the text is taken from the first dialog's
        // decor view.
        assertTrue(RunApp.runUntil(() -> !shown(activity).isEmpty()
                && RunApp.screen(shown(activity).get(0).getWindow().getDecorView()).contains(text), 15000));
        // Keeps running 2000 ms after the text appears, so a second dialog raised late is caught
        // by the size check below.
        RunApp.run(2000);
        assertEquals(1, shown(activity).size());
        // A one-element array lets the anonymous manager write the status; it stays -1 if no exit
        // is attempted.
        int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        // exitProcess would end the test run: the exit is recorded and refused instead
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so only the exit is intercepted.
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) {
                exit[0] = status;
                // Throwing refuses the exit after its status has been recorded.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            DialogActionExtKt.getActionButton((MaterialDialog) shown(activity).get(0), WhichButton.POSITIVE).performClick();
            RunApp.run(300);
        } finally {
            // Restored in finally, so later cases run without the recording manager even if the
            // click throws.
            System.setSecurityManager(before);
        }
        return exit[0];
    }

    @Test
    public void maintenanceShowsItsMessageOnceAndOkOpensItsPageAndExits() throws Exception {
        switchOn("maintenance", PAGE);
        Activity activity = RunApp.launch(0);
        // The page URL must appear in the dialog text, and OK must end with exit status 0.
        assertEquals(0, pressTheOneDialog(activity, PAGE));
        // Robolectric records started activities on the application's shadow instead of launching
        // them, so the browser intent is read from there.
        Intent browser = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(PAGE, browser.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticeShowsOnceWithNoNetworkRetryAndOkEndsTheApp() throws Exception {
        switchOn("notice", "오늘 밤 서비스 공지");
        Activity activity = RunApp.launch(0);
        // The exit status is not checked for the notice, only that the activity is finishing.
        pressTheOneDialog(activity, "오늘 밤 서비스 공지");
        assertTrue(activity.isFinishing());
    }
}
