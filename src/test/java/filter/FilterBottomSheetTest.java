package filter;

import android.app.Dialog;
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
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** search_open_popup from the page opens the filter sheet with its title and page. */
@RunWith(RobolectricTestRunner.class)
public class FilterBottomSheetTest {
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
    public void searchOpenPopupShowsTheFilterSheet() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        app.open("benepia://search_open_popup?url=" + URLEncoder.encode("/disp/v2/searchFilter.bene", "UTF-8")
                + "&title=" + URLEncoder.encode("필터", "UTF-8") + "&height=80");
        assertTrue(RunApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof FilterBottomSheet
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("필터", ((TextView) sheet.findViewById(R.id.title_bottom_sheet_filter)).getText().toString());
        String page = server.server.baseUrl() + "/disp/v2/searchFilter.bene";
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(sheet.getWindow().getDecorView()).contains(page), 5000));
    }
}
