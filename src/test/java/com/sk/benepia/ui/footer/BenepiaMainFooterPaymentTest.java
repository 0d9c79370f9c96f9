/*
 * Checks the payment shortcut bar that MainActivity keeps under its main page, against a fresh
 * local ServerRule for each case. Each case launches MainActivity through Screen.launchMain and
 * signs the member in with a sign-in link or Screen.signIn. The grid's item counts here are the
 * number of shortcuts plus two, for the add and edit cells. One case adds a shortcut through the
 * brand-list popup by fetching the page's add link itself with the member's token. Another checks
 * that sign-in reloads the main page with the member's shortcuts. A third opens and closes the
 * grid twice on a fixed screen size and compares the bar's heights.
 */
package com.sk.benepia.ui.footer;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.ui.MainActivity;

import app.binding.BrandBottomBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import start.RunApp;
import start.Screen;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment shortcut bar under the main page: its plus, the brand list, the new shortcut, the grid opened and reopened. */
@RunWith(RobolectricTestRunner.class)
public class BenepiaMainFooterPaymentTest {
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
    public void paymentShortcutIsAdded() throws Exception {
        Pair<android.app.Activity, WebView> launched = Screen.INSTANCE.launchMain(server);
        MainActivity activity = (MainActivity) launched.getFirst();
        String base = server.server.baseUrl();
        // The sign-in link carries the token in its query; it is handed to the web view's client
        // and also parsed below.
        String signIn = ServerRule.signInLink(base, "kim", "pass1234");
        shadowOf(launched.getSecond()).getWebViewClient().shouldOverrideUrlLoading(launched.getSecond(), signIn);
        // The token runs up to the next & or the end of the link, and group(1) is reused as the
        // cookie for the direct request.
        Matcher token = Pattern.compile("appAuthTokenKey=([^&]+)").matcher(signIn);
        assertTrue(token.find());

        BenepiaMainFooterPayment footer = activity.benepiaMainFooterPayment;
        // The footer's view sits directly inside the main layout's payment container.
        assertEquals(activity.getBinding().contentMain.layoutFooterPaymentContainer, footer.getView().getParent());
        RecyclerView grid = footer.getBinding().expandRecyclerMainPayment;
        // no shortcut yet: the add and edit buttons only
        assertTrue(RunApp.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2, 10000));

        // a tap on the collapsed row's plus opens the brand list
        View plus = footer.getBinding().paymentTitleIcon;
        assertEquals(View.VISIBLE, plus.getVisibility());
        Screen.INSTANCE.touch(footer.getView(), plus);
        // The brand list must be the only popup on the stack, already added, with a web view on
        // the type=all URL.
        String list = base + "/brand/brandList.bene?type=all";
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1
                && activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(list), 10000));

        // the list's add link (the page's own request), whose answer the popup's web view follows
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/brand/addPayment.bene?brdId=B002").openConnection();
        // Sends the popup page's add request with the member's token cookie and reads the HTML
        // answer.
        c.setRequestProperty("Cookie", "appAuthTokenKey=" + token.group(1));
        String page = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The first custom-scheme href in the answer is the link the popup would follow; the page
        // text becomes the failure message if none is found.
        Matcher link = Pattern.compile("href=\"(benepia://[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        WebView popupView = Screen.INSTANCE.webViews(activity.webViewPopupStack.peek().getView()).get(0);
        // Handing that link to the popup web view's client is what adds the shortcut.
        shadowOf(popupView).getWebViewClient().shouldOverrideUrlLoading(popupView, link.group(1));

        // the brand, then the add and edit buttons
        assertTrue(RunApp.runUntil(() -> grid.getAdapter().getItemCount() == 3
                && grid.getAdapter().getItemViewType(0) == PaymentItemAdapter.ItemType.PAYMENT_DEFAULT_ITEM.ordinal(), 10000));
        assertFalse(activity.isFinishing());

        // a tap on the shortcut in the opened grid opens its brand's screen
        footer.getBinding().paymentTitleContainer.performClick();
        assertTrue(RunApp.runUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, 5000));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The brand's screen opens as a detail in the top popup, recognised by the brand's name
        // text.
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.peek().isBrandDetailOpen()
                && Screen.INSTANCE.withText(activity.webViewPopupStack.peek().getView(), "베네 마트") != null, 10000));
    }

    @Test
    public void signingInLoadsTheMainPageWithTheMembersShortcutsAndFooter() throws Exception {
        Pair<android.app.Activity, WebView> launched = Screen.INSTANCE.launchMain(server);
        MainActivity activity = (MainActivity) launched.getFirst();
        Screen.INSTANCE.signIn(server, launched.getSecond(), "lee", "pass5678");
        // the navigation is asked for again: lee's three shortcuts, then the add and edit buttons
        RecyclerView grid = activity.benepiaMainFooterPayment.getBinding().expandRecyclerMainPayment;
        // Five items: the member's three shortcuts plus the add and edit cells.
        assertTrue(RunApp.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5, 10000));
        // the main page again, for the member
        assertEquals(server.server.baseUrl() + "/main/mainHome.bene", shadowOf(launched.getSecond()).getLastLoadedUrl());
        // past the splash's time the footer still shows
        Screen.INSTANCE.later(3000);
        assertEquals(View.VISIBLE, activity.getBinding().contentMain.layoutFooterContainer.getVisibility());
    }

    /**
     * The fixed 360 by 720 dp xhdpi screen gives the bar a stable size, so pixel heights can be
     * compared across rounds.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void theChevronOpensTheGridClosesItAndOpensItAgain() throws Exception {
        Pair<android.app.Activity, WebView> launched = Screen.INSTANCE.launchMain(server);
        MainActivity activity = (MainActivity) launched.getFirst();
        Screen.INSTANCE.signIn(server, launched.getSecond(), "lee", "pass5678");
        BenepiaMainFooterPayment footer = activity.benepiaMainFooterPayment;
        RecyclerView grid = footer.getBinding().expandRecyclerMainPayment;
        View bar = footer.getView();
        // collapsed: the first shortcut's logo beside the chevron
        assertTrue(RunApp.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5
                && footer.getBinding().paymentDropDownMenu.getDrawable() != null, 10000));
        Screen.INSTANCE.later(500);
        // The collapsed height is read after 500 ms of layout and must at least fit the chevron
        // image.
        int collapsed = bar.getHeight();
        assertTrue(collapsed >= footer.getBinding().paymentDropDownMenu.getHeight());
        int opened = 0;
        // Two rounds of opening and closing; the second round's opened height must equal the
        // first's.
        for (int round = 0; round < 2; round++) {
            footer.getBinding().paymentTitleContainer.performClick();
            Screen.INSTANCE.later(500);
            assertTrue(footer.isExpanded());
            assertEquals(View.VISIBLE, footer.getBinding().rootLayout.getVisibility());
            // each brand's logo, and the last cell (편집) whole inside the bar
            for (int i = 0; i < 3; i++) {
                // Positions 0 to 2 are the member's three shortcuts, each with its logo drawable
                // loaded.
                assertTrue(((BrandBottomBinding) ((PaymentItemAdapter.ItemViewHolder) grid.findViewHolderForAdapterPosition(i)).getBinding()).firstImage.getDrawable() != null);
            }
            // Position 4 is the edit cell, which comes last after the three shortcuts and the add
            // cell.
            View edit = grid.findViewHolderForAdapterPosition(4).itemView;
            int[] at = new int[2];
            int[] top = new int[2];
            edit.getLocationInWindow(at);
            bar.getLocationInWindow(top);
            // In window coordinates, the edit cell's bottom must not pass the bar's bottom; with
            // the bar at y 1000 and height 400, the cell may end at 1400 at most.
            assertTrue(at[1] + edit.getHeight() <= top[1] + bar.getHeight());
            // Round 0 has nothing to compare against, so only round 1 checks equality with the
            // earlier opened height.
            if (round == 1) assertEquals(opened, bar.getHeight());
            opened = bar.getHeight();
            assertTrue(opened > collapsed);

            footer.getBinding().paymentTitleContainer.performClick();
            Screen.INSTANCE.later(500);
            assertTrue(footer.isCollapsed());
            // Closing returns the bar to exactly the collapsed height and sets rootLayout to GONE.
            assertEquals(collapsed, bar.getHeight());
            assertEquals(View.GONE, footer.getBinding().rootLayout.getVisibility());
        }
    }
}
