/*
 * Drives the chrome client that MainActivity set on its web view. onJsConfirm is called directly
 * with a JsResult whose receiver records the outcome, then the test waits for the AlertDialog,
 * checks its message and presses its positive button. The answer travels from the button back
 * through the JsResult to the receiver.
 */
package app.webbridge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's JS confirm on the main web view: shown as a dialog, the user's answer goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class BenepiaChromeClientTest {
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
    public void jsConfirmIsAnsweredFromTheDialog() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        WebChromeClient chrome = shadowOf(app.view).getWebChromeClient();
        String[] answer = {null};
        // The receiver writes into a one-element array because a lambda can't assign a local
        // variable, and getResult() is true when the prompt was confirmed.
        JsResult result = new JsResult(r -> answer[0] = r.getResult() ? "ok" : "cancel");

        // A true return tells WebView that the client has taken over the prompt. The dialog may
        // appear after posted work runs, so the next line polls for it for up to 3000 ms.
        assertTrue(chrome.onJsConfirm(app.view, app.lastUrl(), "쿠폰을 삭제할까요?", result));
        assertTrue(RunApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 3000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("쿠폰을 삭제할까요?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RunApp.run(100);
        assertEquals("ok", answer[0]);
    }
}
