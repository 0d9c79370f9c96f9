/*
 * Tests that the app's search_open_popup link opens a FilterBottomSheet dialog whose title comes
 * from the link and whose WebView loads the given path from the test server. The test also checks
 * the layout order of the back control, the title and the page, closes the sheet with a touch,
 * then opens a second sheet to confirm that its URL loads only in the new dialog. Each test gets
 * its own server, which is stopped afterwards.
 */
package filter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.sk.benepia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import app.webbridge.LaunchedMain;
import start.RunApp;
import start.Screen;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** search_open_popup from the page opens the filter sheet with its title, close control and page. */
@RunWith(RobolectricTestRunner.class)
public class FilterBottomSheetTest {
    private ServerRule server;

    @Before
    public void startServer() {
        // A fresh server for each test, stopped in stopServer().
        server = new ServerRule();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchOpenPopupShowsTheFilterSheet() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        // The path and title are URL-encoded so that their slashes, query marks and non-ASCII text
        // survive as single query parameters.
        app.open("benepia://search_open_popup?url=" + URLEncoder.encode("/disp/v2/searchFilter.bene", "UTF-8")
                + "&title=" + URLEncoder.encode("필터", "UTF-8") + "&height=80");
        // Waits up to 5 s until the latest dialog is a FilterBottomSheet that is showing.
        assertTrue(RunApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof FilterBottomSheet
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("필터", ((TextView) sheet.findViewById(R.id.title_bottom_sheet_filter)).getText().toString());
        // The sheet loads the relative path against the server's base URL.
        String page = server.server.baseUrl() + "/disp/v2/searchFilter.bene";
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(sheet.getWindow().getDecorView()).contains(page), 5000));
        // the back control in the title bar beside the title, under it the page; a tap closes the sheet
        View back = sheet.findViewById(R.id.layout_back_bottom_sheet_filter);
        View title = sheet.findViewById(R.id.title_bottom_sheet_filter);
        View web = sheet.findViewById(R.id.containerWebviewBottomSheetFilter);
        assertTrue(back.getHeight() > 0 && title.getHeight() > 0 && web.getHeight() > 0);
        // The back control must end at or before the title's left edge, and the page must start
        // below the title bar, which is the title's parent.
        assertTrue(back.getRight() <= title.getLeft() && web.getTop() >= ((View) title.getParent()).getBottom());
        // A real touch dispatched through the window, rather than performClick, exercises the
        // sheet's own touch handling.
        Screen.INSTANCE.touch(sheet.getWindow().getDecorView(), back);
        // Allows 300 ms for the dismissal to run.
        RunApp.run(300);
        assertFalse(sheet.isShowing());

        // the next sheet's page goes to that sheet alone, not to the closed one
        app.open("benepia://search_open_popup?url=" + URLEncoder.encode("/disp/v2/searchFilter.bene?sort=new", "UTF-8"));
        // Comparing references ensures a new dialog was created rather than the old one being
        // reshown.
        assertTrue(RunApp.runUntil(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(next.getWindow().getDecorView()).contains(page + "?sort=new"), 5000));
        // None of the closed sheet's WebViews loaded the second URL.
        assertFalse(RunApp.webUrls(sheet.getWindow().getDecorView()).contains("sort=new"));
    }
}
