package com.sk.benepia.ui.footer;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

/** The payment shortcut grid under the main page: its add button, the brand list, the new shortcut. */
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
        String signIn = ServerRule.signInLink(base, "kim", "pass1234");
        shadowOf(launched.getSecond()).getWebViewClient().shouldOverrideUrlLoading(launched.getSecond(), signIn);
        Matcher token = Pattern.compile("appAuthTokenKey=([^&]+)").matcher(signIn);
        assertTrue(token.find());

        BenepiaMainFooterPayment footer = activity.benepiaMainFooterPayment;
        assertEquals(activity.getBinding().contentMain.layoutFooterPaymentContainer, footer.getView().getParent());
        RecyclerView grid = footer.getBinding().expandRecyclerMainPayment;
        // no shortcut yet: the add and edit buttons only
        assertTrue(RunApp.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2, 10000));

        // the add button opens the brand list
        footer.getBinding().paymentDropDownMenu.performClick();
        String list = base + "/brand/brandList.bene?type=all";
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1
                && activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(list), 10000));

        // the list's add link (the page's own request), whose answer the popup's web view follows
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/brand/addPayment.bene?brdId=B002").openConnection();
        c.setRequestProperty("Cookie", "appAuthTokenKey=" + token.group(1));
        String page = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("href=\"(benepia://[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        WebView popupView = Screen.INSTANCE.webViews(activity.webViewPopupStack.peek().getView()).get(0);
        shadowOf(popupView).getWebViewClient().shouldOverrideUrlLoading(popupView, link.group(1));

        // the brand, then the add and edit buttons
        assertTrue(RunApp.runUntil(() -> grid.getAdapter().getItemCount() == 3
                && grid.getAdapter().getItemViewType(0) == PaymentItemAdapter.ItemType.PAYMENT_DEFAULT_ITEM.ordinal(), 10000));
        assertFalse(activity.isFinishing());

        // a tap on the shortcut opens its brand's screen
        assertTrue(RunApp.runUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, 5000));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.peek().isBrandDetailOpen()
                && Screen.INSTANCE.withText(activity.webViewPopupStack.peek().getView(), "베네 마트") != null, 10000));
    }

    @Test
    public void signingInLoadsTheMainPageWithTheMembersShortcutsAndFooter() throws Exception {
        Pair<android.app.Activity, WebView> launched = Screen.INSTANCE.launchMain(server);
        MainActivity activity = (MainActivity) launched.getFirst();
        Screen.INSTANCE.signIn(server, launched.getSecond(), "lee", "pass5678");
        // the navigation is asked for again: lee's one shortcut, then the add and edit buttons
        RecyclerView grid = activity.benepiaMainFooterPayment.getBinding().expandRecyclerMainPayment;
        assertTrue(RunApp.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3, 10000));
        // the main page again, for the member
        assertEquals(server.server.baseUrl() + "/main/mainHome.bene", shadowOf(launched.getSecond()).getLastLoadedUrl());
        // past the splash's time the footer still shows
        Screen.INSTANCE.later(3000);
        assertEquals(View.VISIBLE, activity.getBinding().contentMain.layoutFooterContainer.getVisibility());
    }
}
