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
import com.sk.benepia.ui.MainActivity;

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

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service under maintenance: the server's E451 message ends the app; the maintenance state opens its URL and exits. */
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

    /**
     * The activity's shown dialog with the server's maintenance message, if any (activities of
     * earlier tests in the same sandbox still collect the app's error events).
     */
    private static Dialog notice(Activity activity) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c == activity && d.isShowing() && RunApp.screen(d.getWindow().getDecorView()).contains(PAGE)) return d;
        }
        return null;
    }

    @Test
    public void serverMaintenanceShowsItsMessageAndClosingItEndsTheApp() throws Exception {
        File app = new File(server.dataDir, "app.json");
        String json = Files.readString(app.toPath(), StandardCharsets.UTF_8);
        Files.writeString(app.toPath(), json.replace("\"maintenance\": \"\"", "\"maintenance\": \"" + PAGE + "\""), StandardCharsets.UTF_8);
        app.setLastModified(app.lastModified() + 2000);

        Activity activity = RunApp.launch(0);
        assertTrue(RunApp.runUntil(() -> notice(activity) != null, 15000));
        Dialog dialog = notice(activity);
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        RunApp.run(200);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void maintenanceStateOpensItsUrlAndExits() throws Exception {
        MainActivity activity = (MainActivity) RunApp.launch(0);
        int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        // exitProcess would end the test run: the exit is recorded and refused instead
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.handleDecision(new ServerState.Maintenance(PAGE));
            RunApp.run(200);
        } finally {
            System.setSecurityManager(before);
        }
        Intent browser = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(PAGE, browser.getDataString());
        assertTrue(activity.isFinishing());
        assertEquals(0, exit[0]);
    }
}
