package com.sk.benepia.ui.popup;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.R;
import com.sk.benepia.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

import start.KeyStoreProvider;
import start.RunApp;
import start.Screen;
import start.ServerRule;
import start.Widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web popup on the running app: pushed on the stack it shows its page; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPopupTest {
    /**
     * Replaced before every test; server.server.baseUrl() is the root that every page URL here is
     * built on.
     */
    private ServerRule server;

    /**
     * JUnit runs this before each test, so every test starts on a new server.
     */
    @Before
    public void startServer() {
        server = new ServerRule();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A pushed URL yields exactly one popup whose web view loaded that URL and which shows as a
     * dialog; one back press empties the stack but keeps the activity and its footer.
     */
    @Test
    public void popupOpensWithItsPageAndBackClosesIt() throws Exception {
        MainActivity activity = (MainActivity) RunApp.launch(0);
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        // Waits for the main page to load, so the popup is pushed onto a fully started activity.
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains(main), 15000));

        String page = server.server.baseUrl() + "/frnt/mypage/pointInfo.bene";
        // The popup goes straight onto the stack, so no link handling is involved.
        activity.webViewPopupStack.pushPopup(page, null, -1);
        // All three parts are needed: the size can be 1 before the fragment is attached, and an
        // attached fragment may not have loaded its page yet.
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1
                && activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(page), 10000));
        // Kept in a local variable so that isAdded can still be checked after the popup leaves the
        // stack.
        WebViewPopup popup = activity.webViewPopupStack.peek();
        // The popup is shown as a dialog, so its visibility is read from getDialog rather than
        // from a view.
        assertTrue(popup.getDialog().isShowing());

        // The OnBackPressedDispatcher is the same path the system back key takes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Gives the dismissal time to finish before the stack and fragment are checked.
        RunApp.run(300);
        assertEquals(0, activity.webViewPopupStack.size());
        assertFalse(popup.isAdded());
        // The back press must be consumed by closing the popup, not by finishing the activity.
        assertFalse(activity.isFinishing());
        // the main tabs stay once the last popup is gone
        assertEquals(View.VISIBLE, activity.getBinding().contentMain.layoutFooterContainer.getVisibility());
    }

    @Test
    public void aBrandPopupsFooterHidesWhileCoveredAndShowsOnTopAgain() throws Exception {
        // launchMain returns the activity and its main web view as a pair.
        kotlin.Pair<android.app.Activity, WebView> launched = Screen.INSTANCE.launchMain(server);
        MainActivity activity = (MainActivity) launched.getFirst();
        Screen.INSTANCE.follow(launched.getSecond(), "benepia://go_branddetail?brandId=B001");
        // isBrandDetailOpen tells the brand popup apart from any other popup of size one.
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1 && activity.webViewPopupStack.peek().isBrandDetailOpen(), 10000));
        WebViewPopup brand = activity.webViewPopupStack.peek();
        // Makes the brand footer visible first, so that its later GONE state can only come from
        // the popup covering it.
        Screen.INSTANCE.follow(Screen.INSTANCE.webViews(brand.getView()).get(0), "benepia://bottomnavi_show");

        // a page opened over the brand hides the brand popup's footer; back shows it again
        String page = server.server.baseUrl() + "/frnt/mypage/pointInfo.bene";
        // The link goes through the main web view, yet the new popup lands on the same stack above
        // the brand. The URL is encoded so that its slashes and colon stay inside a single query
        // value.
        Screen.INSTANCE.follow(launched.getSecond(), "benepia://window_open?url=" + URLEncoder.encode(page, "UTF-8"));
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 2 && activity.webViewPopupStack.peek().isAdded(), 10000));
        assertEquals(View.GONE, brand.binding.layoutPopupFooterContainer.getVisibility());
        // Closes the covering popup, which makes the brand popup the top of the stack again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        RunApp.run(300);
        assertEquals(View.VISIBLE, brand.binding.layoutPopupFooterContainer.getVisibility());
        // The activity's own footer is visible too, so closing one popup over another does not
        // hide it.
        assertEquals(View.VISIBLE, activity.getBinding().contentMain.layoutFooterContainer.getVisibility());
    }

    @Test
    public void popupsOfAClosedMainScreenStayWithIt() throws Exception {
        // This test builds MainActivity directly instead of through RunApp.launch, so it makes
        // these two calls itself first.
        KeyStoreProvider.install();
        Widgets.startWorkManager();
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        String page = server.server.baseUrl() + "/frnt/mypage/pointInfo.bene";
        first.get().webViewPopupStack.pushPopup(page, null, -1);
        // Only size and attachment are awaited, because the test checks the stack's lifetime, not
        // the page.
        assertTrue(RunApp.runUntil(() -> first.get().webViewPopupStack.size() == 1
                && first.get().webViewPopupStack.peek().isAdded(), 15000));
        // Moves the first activity through pause, stop and destroy in the order the lifecycle
        // requires.
        first.pause().stop().destroy();

        // the next main screen starts with no popup: back leaves it
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        RunApp.run(300);
        // The popup pushed on the destroyed activity must not appear on the new activity's stack.
        assertEquals(0, next.webViewPopupStack.size());
        next.getOnBackPressedDispatcher().onBackPressed();
        // With an empty stack, back has nothing to close and finishes the activity.
        assertTrue(next.isFinishing());
    }

    @Test
    public void pageChromeCommandsShapeThePopupAndResetReloadsTheNavigation() throws Exception {
        MainActivity activity = (MainActivity) RunApp.launch(0);
        String page = server.server.baseUrl() + "/frnt/mypage/pointInfo.bene";
        activity.webViewPopupStack.pushPopup(page, null, -1);
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1
                && activity.webViewPopupStack.peek().isAdded(), 15000));
        WebViewPopup popup = activity.webViewPopupStack.peek();
        // The popup's first web view is the one that receives the page's commands.
        WebView view = Screen.INSTANCE.webViews(popup.getView()).get(0);

        // makeView: the page's title in the popup header; bottomnavi_show: its bottom navigation
        Screen.INSTANCE.follow(view, "benepia://makeView?title=" + URLEncoder.encode("포인트 정보", "UTF-8"));
        // Checked straight after follow with no wait, so the header must already be updated when
        // follow returns.
        assertEquals("포인트 정보", popup.binding.tvHeaderPageTitle.getText().toString());
        // Before bottomnavi_show, the popup's footer is GONE.
        assertEquals(View.GONE, popup.binding.layoutPopupFooterContainer.getVisibility());
        Screen.INSTANCE.follow(view, "benepia://bottomnavi_show");
        assertEquals(View.VISIBLE, popup.binding.layoutPopupFooterContainer.getVisibility());

        // reset: the header asks the server for the navigation again, which rebuilds the footer
        RecyclerView tabs = activity.bottomMenuPresenter.getRootView().findViewById(R.id.recyclerMainFooter);
        // The footer only gets an adapter once the navigation has loaded.
        assertTrue(RunApp.runUntil(() -> tabs.getAdapter() != null, 10000));
        // The adapter is kept by reference, so a reload is proven by a new adapter instance
        // replacing it, whatever the contents.
        Object before = tabs.getAdapter();
        Screen.INSTANCE.follow(view, "benepia://reset");
        // != compares references, so an adapter that only had its rows updated would not count.
        assertTrue(RunApp.runUntil(() -> tabs.getAdapter() != before, 10000));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void windowOpenPopupShowsItsFooterRows() throws Exception {
        kotlin.Pair<android.app.Activity, WebView> launched = Screen.INSTANCE.launchMain(server);
        MainActivity activity = (MainActivity) launched.getFirst();
        WebView mainView = launched.getSecond();
        // lee has three payment shortcuts
        Screen.INSTANCE.signIn(server, mainView, "lee", "pass5678");
        // The reset after sign-in makes the main screen load lee's data, which fills the main
        // payment grid.
        Screen.INSTANCE.follow(mainView, "benepia://reset");
        RecyclerView mainGrid = activity.benepiaMainFooterPayment.getBinding().expandRecyclerMainPayment;
        // Five items are lee's three shortcuts plus the add and edit buttons.
        assertTrue(RunApp.runUntil(() -> mainGrid.getAdapter() != null && mainGrid.getAdapter().getItemCount() == 5, 10000));
        String page = server.server.baseUrl() + "/frnt/mypage/pointInfo.bene";
        // popType and navType come before the encoded url, which is the last query value.
        Screen.INSTANCE.follow(mainView, "benepia://window_open?popType=popup&navType=native&url=" + URLEncoder.encode(page, "UTF-8"));
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1
                && activity.webViewPopupStack.peek().isAdded(), 10000));
        WebViewPopup popup = activity.webViewPopupStack.peek();
        Screen.INSTANCE.follow(Screen.INSTANCE.webViews(popup.getView()).get(0), "benepia://bottomnavi_show");

        // the popup's own footer: Home and the sample's four rows, shown in its bottom bar
        RecyclerView tabs = popup.binding.layoutPopupFooterContainer.findViewById(R.id.recyclerMainFooter);
        // Five items are Home plus the four rows. Waiting for position 2 to have a view holder
        // ensures the rows are laid out before withText looks for the basket label.
        assertTrue(RunApp.runUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 5
                && tabs.findViewHolderForAdapterPosition(2) != null, 10000));
        assertNotNull(Screen.INSTANCE.withText(popup.binding.layoutPopupFooterContainer, "장바구니"));
        // and its own payment grid: lee's shortcuts, then the add and edit buttons
        RecyclerView grid = popup.mainFooterPayment.getBinding().expandRecyclerMainPayment;
        // The payment view's parent is the popup's own container, so the grid belongs to the popup
        // and not to the activity.
        assertEquals(popup.binding.layoutFooterPaymentContainer, popup.mainFooterPayment.getView().getParent());
        // Again three shortcuts plus add and edit, which gives the same count of 5 as the main
        // grid.
        assertTrue(RunApp.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5, 10000));
    }
}
