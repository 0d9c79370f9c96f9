/*
 * Checks the update notice shown at launch by editing the version fields in the server's app.json
 * before the app starts. Raising minVer above the app's version brings the required kind, whose
 * only button is confirm. Raising maxVer brings the offer, which has confirm and cancel, and
 * cancel lets the splash web view load the main page. Each test waits for an UpdateNoticeDialog
 * showing the expected text before it inspects any buttons.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sk.benepia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An app older than the server's lowest version must update (confirm only); one older than its
 * highest version is offered the update, and putting it off goes on to the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeDialogTest {
    private ServerRule server;

    @Before
    public void startServer() {
        // Each test starts its own server and stops it afterwards, so one test's edits to app.json
        // do not reach the next.
        server = new ServerRule();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity launchWith(String from, String to) throws Exception {
        // The default text to wait for is the dispMsg that the sample app.json holds, as the third
        // test's search string shows.
        return launchWith(from, to, "새 버전이 있습니다.");
    }

    private Activity launchWith(String from, String to, String shown) throws Exception {
        File app = new File(server.dataDir, "app.json");
        String json = Files.readString(app.toPath(), StandardCharsets.UTF_8);
        // This is a plain substring replace, so if from is not found the file is written back
        // unchanged.
        Files.writeString(app.toPath(), json.replace(from, to), StandardCharsets.UTF_8);
        // Moves the modification time 2000 ms ahead, so the edited file counts as newer than the
        // copy the server read before.
        app.setLastModified(app.lastModified() + 2000);
        Activity activity = RunApp.launch(0);
        // All three conditions must hold in the same check: the latest dialog is this type, it is
        // showing, and its window shows the text. The wait allows up to 15 s.
        assertTrue(RunApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateNoticeDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && RunApp.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(shown), 15000));
        return activity;
    }

    private static TextView button(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void oldVersionGetsTheRequiredUpdateDialog() throws Exception {
        // A minVer of 9.0.0 puts the app's version below the lowest version the server allows.
        launchWith("\"minVer\": \"3.0.0\"", "\"minVer\": \"9.0.0\"");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(button(dialog, R.id.dialogRequiredUpdateInfoConfirm).isShown());
        assertEquals("확인", button(dialog, R.id.dialogRequiredUpdateInfoConfirm).getText().toString());
        // The required kind hides the offer's cancel button.
        assertFalse(button(dialog, R.id.dialogSelectionUpdateInfoCancel).isShown());
    }

    @Test
    public void versionBelowTheHighestIsOfferedTheUpdateAndCancelGoesOnToTheMainPage() throws Exception {
        // minVer keeps its sample value, so only the highest version is above the app's, which
        // brings the offer.
        Activity activity = launchWith("\"maxVer\": \"3.8.5\"", "\"maxVer\": \"9.0.0\"");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The offer uses its own confirm id, and the required kind's confirm stays hidden.
        assertFalse(button(dialog, R.id.dialogRequiredUpdateInfoConfirm).isShown());
        assertEquals("확인", button(dialog, R.id.dialogSelectionUpdateInfoConfirm).getText().toString());
        View cancel = button(dialog, R.id.dialogSelectionUpdateInfoCancel);
        assertTrue(cancel.isShown());
        cancel.performClick();
        assertFalse(dialog.isShowing());
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        View page = activity.findViewById(R.id.splashWebView);
        // Cancelling does not finish the app: the splash web view goes on to load mainHome.bene.
        assertTrue(RunApp.runUntil(() -> main.equals(shadowOf((WebView) page).getLastLoadedUrl()), 15000));
    }

    /** Without the server's message, the offer keeps the title of its kind. */
    @Test
    public void anOfferWithoutAMessageIsTitledAsAnUpdate() throws Exception {
        // Both fields are matched in one string, so they must sit side by side in app.json exactly
        // as written. The wait looks for the title because the message is empty.
        launchWith("\"maxVer\": \"3.8.5\", \"dispMsg\": \"새 버전이 있습니다.\"", "\"maxVer\": \"9.0.0\", \"dispMsg\": \"\"", "업데이트 안내");
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialogUpdateInfoTitle);
        assertEquals("업데이트 안내", title.getText().toString());
    }
}
