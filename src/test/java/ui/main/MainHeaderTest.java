package ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeWebFragment;

import com.sk.benepia.R;
import com.sk.benepia.ui.MainActivity;
import com.sk.benepia.ui.menu.dropdown.BenepiaCIDropdownMenu;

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

import start.RunApp;
import start.Screen;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The header's GNB tabs come from the start-up data; a touched tab shows its page. */
@RunWith(RobolectricTestRunner.class)
public class MainHeaderTest {
    /**
     * Made anew before each test, so every test gets its own server; server.server.baseUrl() is
     * the base of every expected page address.
     */
    private ServerRule server;

    @Before
    public void startServer() {
        server = new ServerRule();
    }

    @After
    public void stopServer() {
        // JUnit runs this even when the test fails, so a failed test does not leave the server
        // running.
        server.stop();
    }

    @Test
    public void headerTabSwitchesTheWebPage() throws Exception {
        MainActivity activity = (MainActivity) RunApp.launch(0);
        RecyclerView tabs = activity.mainHeader.getRootView().findViewById(com.sk.benepia.R.id.recyclerGnb);
        // Waits up to 15000 ms for a view holder at position 1, since the touch below reads that
        // holder and would get null before the tabs are bound.
        assertTrue(RunApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(1) != null, 15000));
        String home = server.server.baseUrl() + "/main/mainHome.bene";
        String coupons = server.server.baseUrl() + "/disp/eCouponStoreMain.bene";
        // The first tab's page must be showing before the touch, so the later check for the coupon
        // URL proves a switch rather than the initial load.
        assertTrue(RunApp.runUntil(() -> shownTabUrls(activity).contains(home), 10000));

        // a finger on the tab's word: the row takes it, the pager moves and only that tab is checked
        Screen.INSTANCE.touch(activity.getWindow().getDecorView(), tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radioGnbTab));
        assertTrue(RunApp.runUntil(() -> shownTabUrls(activity).contains(coupons), 10000));
        assertEquals(1, activity.binding.contentMain.mainViewPager.getCurrentItem());
        assertFalse(((CompoundButton) tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioGnbTab)).isChecked());

        // The page asks for a tab by its menu id; the pager and the header's tab follow.
        WebView page = activity.getWebView() != null ? activity.getWebView() : findWebView(activity.getWindow().getDecorView());
        // Passes the link to the WebViewClient as if the page had navigated to it; the checks
        // below expect menu id G01 to select position 0.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "benepia://change_tab?mnuId=G01");
        assertTrue(RunApp.runUntil(() -> activity.binding.contentMain.mainViewPager.getCurrentItem() == 0, 5000));
        assertTrue(RunApp.runUntil(() -> ((CompoundButton) tabs.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.sk.benepia.R.id.radioGnbTab)).isChecked(), 5000));
    }

    @Test
    public void signedInHeaderShowsTheCartTheKeywordAdAndTheServiceMenu() throws Exception {
        kotlin.Pair<android.app.Activity, WebView> launched = Screen.INSTANCE.launchMain(server);
        MainActivity activity = (MainActivity) launched.getFirst();
        // The cart count of 2 checked next depends on this account's data on the test server.
        Screen.INSTANCE.signIn(server, launched.getSecond(), "kim", "pass1234");
        View header = activity.mainHeader.getRootView();
        // kim's cart count and the start-up data's keyword ad
        assertTrue(RunApp.runUntil(() -> "2".equals(((TextView) header.findViewById(R.id.tvCartCount)).getText().toString()), 10000));
        // a shop page adds to the basket and answers basket_update: the server's new count, the page stays
        WebView page = activity.findViewById(R.id.splashWebView);
        String shop = server.server.baseUrl() + "/disp/eCouponStoreMain.bene";
        // The shop page is loaded first so the last URL check can show that the basket_update link
        // does not navigate away from it.
        page.loadUrl(shop);
        // Adds to the basket by a direct HTTP request outside the WebView; the app's auth token
        // sent as the appAuthTokenKey cookie ties the request to the signed-in member, whose count
        // should then go from 2 to 3.
        HttpURLConnection add = (HttpURLConnection) new URL(server.server.baseUrl() + "/shop/addBasket.bene").openConnection();
        add.setRequestProperty("Cookie", "appAuthTokenKey=" + activity.getViewModel().getEventFlow().getAppAuthTokenKey());
        Matcher link = Pattern.compile("href=\"(benepia://[^\"]*)\"").matcher(new String(add.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(link.find());
        // The header's count is expected to change only in response to this simulated page
        // navigation.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        assertTrue(RunApp.runUntil(() -> "3".equals(((TextView) header.findViewById(R.id.tvCartCount)).getText().toString()), 10000));
        // Runs 500 ms longer so a late reload would appear before the last loaded URL is compared.
        RunApp.run(500);
        assertEquals(shop, shadowOf(page).getLastLoadedUrl());
        assertEquals("겨울 커피 할인", ((TextView) header.findViewById(R.id.searchText)).getText().toString());

        // the start-up data's two services: the CI dropdown opens their list
        BenepiaCIDropdownMenu services = header.findViewById(R.id.headerDropDownMenu);
        // The click goes to the arrow image inside the dropdown view, not to the dropdown itself.
        services.findViewById(R.id.imgDropDown).performClick();
        assertTrue(services.isPopupShowing());
        // a chosen service asks for its member's info and closes the list
        RecyclerView list = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerCI);
        // The list lives in the popup window's content view, outside the activity's view tree, so
        // it is found through the latest popup and waited on until position 1 is bound.
        assertTrue(RunApp.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 5000));
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvCiDrop);
        assertEquals("베네피아 플러스", second.getText().toString());
        second.performClick();
        Screen.INSTANCE.later(300);
        assertFalse(services.isPopupShowing());
        // The user name changing to its plus form is how the test sees that member info was
        // fetched for the chosen service.
        assertTrue(RunApp.runUntil(() -> "김베네(플러스)".equals(activity.getViewModel().getEventFlow().getUserName()), 5000));

        // the keyword ad opens its page
        header.findViewById(R.id.layoutSearchBtn).performClick();
        String ad = server.server.baseUrl() + "/search/searchResult.bene?keyword=coffee";
        // Exactly one popup fragment must be on the stack; it must be added and its view must hold
        // a web view that loaded the ad's search URL.
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1 && activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(ad), 10000));
    }

    /** The web view URLs of the GNB tab on screen (the pager resumes only that one). */
    private static String shownTabUrls(MainActivity activity) {
        // Takes the first resumed HomeWebFragment that has a view; fragments of other types are
        // skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWebFragment && f.isResumed() && f.getView() != null) return RunApp.webUrls(f.getView());
        }
        // An empty string when no tab page is resumed: a contains check for a URL then fails, so
        // runUntil keeps polling.
        return "";
    }

    /**
     * Depth-first search in child order that checks the view itself first and returns the first
     * WebView found, or null when the tree has none; the test uses it only when getWebView returns
     * null.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
