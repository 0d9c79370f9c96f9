package com.sk.benepia.ui.menu.mymenu;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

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

import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import app.auth.AuthStore;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import start.RunApp;
import start.Screen;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The footer's my-page tab opens the panel with the signed-in member's data (the service chosen in the header's, until the other is chosen); its basket link opens a web popup with the server's basket page and the count once; its lists take a finger, and the footer slides away as it scrolls down. */
@RunWith(RobolectricTestRunner.class)
public class MyMenuTest {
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
    public void myPageOpensWithTheMembersDataAndItsLinkOpensAPopup() throws Exception {
        MainActivity activity = openMyPage("kim", "pass1234");
        View panel = activity.bottomMenuPresenter.myMenu.getRootView();
        TextView name = panel.findViewById(R.id.tvMyPageUserName);
        assertTrue(RunApp.runUntil(() -> panel.getVisibility() == View.VISIBLE && name.getText().toString().contains("김베네"), 10000));
        assertEquals("2", ((TextView) panel.findViewById(R.id.tvMyPageCartCount)).getText().toString());

        // a second tap before the first popup is attached opens a second one
        panel.findViewById(R.id.layoutMyPageShopping).performClick();
        panel.findViewById(R.id.layoutMyPageShopping).performClick();
        String basket = server.server.baseUrl() + "/mypage/myBasket.bene";
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 2
                && activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(basket), 10000));
        HttpURLConnection basketPage = (HttpURLConnection) new URL(basket).openConnection();
        basketPage.setRequestProperty("Cookie", "appAuthTokenKey=" + activity.getViewModel().getEventFlow().getAppAuthTokenKey());
        assertTrue(new String(basketPage.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("김베네님의 장바구니"));

        // the popup's header: its two count labels stand on one place, so "장바구니 2" reads once
        View header = activity.webViewPopupStack.peek().getView();
        WebView popupPage = findWebView(header);
        shadowOf(popupPage).getWebViewClient().shouldOverrideUrlLoading(popupPage, "benepia://basket_update");
        TextView count = header.findViewById(R.id.tvCartCount), searchCount = header.findViewById(R.id.tvSearchCartCount);
        assertTrue(RunApp.runUntil(() -> "2".equals(count.getText().toString()) && count.getWidth() > 0, 10000));
        int[] at = new int[2], searchAt = new int[2];
        count.getLocationOnScreen(at);
        searchCount.getLocationOnScreen(searchAt);
        assertEquals(at[0], searchAt[0]);
        assertEquals(at[1], searchAt[1]);
    }

    @Test
    public void myPageListsAndBannerTakeAFingerAndTheFooterMakesRoomForItsEnd() throws Exception {
        MainActivity activity = openMyPage("lee", "pass5678");
        String base = server.server.baseUrl();
        View panel = activity.bottomMenuPresenter.myMenu.getRootView();
        RecyclerView company = panel.findViewById(R.id.rvCompany);
        View banner = panel.findViewById(R.id.cvViewPager);
        assertTrue(RunApp.runUntil(() -> company.getChildCount() == 1 && banner.getWidth() > 0, 10000));

        // scrolled down, the footer slides away; at the end the customer-centre row stands above it and takes a finger
        // (lee's page has no snackbar over it)
        View footer = activity.findViewById(R.id.layoutFooterContainer);
        NestedScrollView scroll = panel.findViewById(R.id.scrollMyMenu);
        scroll.scrollTo(0, 100000);
        Screen.INSTANCE.later(500);
        assertEquals(footer.getHeight(), footer.getTranslationY(), 0.5f);
        Screen.INSTANCE.touch(activity.getWindow().getDecorView(), panel.findViewById(R.id.tvInquiry));
        assertTrue(RunApp.runUntil(() -> opened(activity, base + "/qna.bene"), 10000));

        // the company row and the event banner open their pages
        Screen.INSTANCE.touch(panel, company.getChildAt(0));
        assertTrue(RunApp.runUntil(() -> opened(activity, base + "/company/welfare.bene"), 10000));
        Screen.INSTANCE.touch(panel, banner);
        assertTrue(RunApp.runUntil(() -> opened(activity, base + "/event/event.bene"), 10000));

        // scrolled up, the footer comes back
        scroll.scrollTo(0, 0);
        Screen.INSTANCE.later(500);
        assertEquals(0f, footer.getTranslationY(), 0.5f);
    }

    @Test
    public void myPageShowsTheServersCountsCouponsAndCardsAndItsRowsOpenTheirPages() throws Exception {
        MainActivity activity = openMyPage("kim", "pass1234");
        String base = server.server.baseUrl();
        View panel = activity.bottomMenuPresenter.myMenu.getRootView();
        // the travel and health-care cards come last, after the page's info
        assertTrue(RunApp.runUntil(() -> Screen.INSTANCE.withText(panel, "베네병원") != null && Screen.INSTANCE.withText(panel, "제주 베네 호텔 2박") != null, 10000));

        // the middle menu's counts (M010-M013 among them), the coupon box, the partner point and the e-coupon day, once
        RecyclerView middle = panel.findViewById(R.id.rvOrderUsingMenu);
        assertEquals(6, middle.getChildCount());
        assertEquals("4", ((TextView) middle.getChildAt(2).findViewById(R.id.tvMenuCount)).getText().toString());
        assertEquals("99+", ((TextView) middle.getChildAt(5).findViewById(R.id.tvMenuCount)).getText().toString());
        assertTrue(Screen.INSTANCE.withText(panel, "쇼핑몰 5천원 할인") != null);
        assertEquals("2,300 P", ((TextView) panel.findViewById(R.id.tvPartnerPoint)).getText().toString());
        // kim's unread notice lights the dot by 알림
        View dot = panel.findViewById(R.id.layoutMyPageNotiCount);
        assertTrue(dot.isShown() && dot.getWidth() > 0);
        assertEquals(1, Screen.INSTANCE.all(panel).stream().filter(v -> v.isShown() && v instanceof TextView && "D-30".contentEquals(((TextView) v).getText())).count());

        // the order steps and a middle row, each scrolled to the top of the page, open their pages, which the server answers
        NestedScrollView scroll = panel.findViewById(R.id.scrollMyMenu);
        touchAtTop(scroll, panel.findViewById(R.id.layoutOrderStatus));
        assertTrue(RunApp.runUntil(() -> opened(activity, base + "/frnt/mypage/myOrderList.bene"), 10000));
        touchAtTop(scroll, middle.getChildAt(2));
        assertTrue(RunApp.runUntil(() -> opened(activity, base + "/mypage/recentView.bene"), 10000));
        HttpURLConnection recent = (HttpURLConnection) new URL(base + "/mypage/recentView.bene").openConnection();
        recent.setRequestProperty("Cookie", "appAuthTokenKey=" + activity.getViewModel().getEventFlow().getAppAuthTokenKey());
        assertEquals(200, recent.getResponseCode());
    }

    @Test
    public void aMemberWithNoBasketCountOpensTheMyPageWithZero() throws Exception {
        MainActivity activity = openMyPage("choi", "pass2468");
        View panel = activity.bottomMenuPresenter.myMenu.getRootView();
        RecyclerView middle = panel.findViewById(R.id.rvOrderUsingMenu);
        assertTrue(RunApp.runUntil(() -> ((TextView) panel.findViewById(R.id.tvMyPageUserName)).getText().toString().contains("최새봄")
                && middle.getChildCount() > 0, 10000));
        // M008, the basket row, is the first
        assertEquals("0", ((TextView) middle.getChildAt(0).findViewById(R.id.tvMenuCount)).getText().toString());
    }

    /** A member the app has stored as a Lotte customer gets no e-coupon block. */
    @Test
    public void aStoredLotteCustomerGetsNoECouponBlock() throws Exception {
        MainActivity activity = signedIn("kim", "pass1234");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> PreferencesKt.edit(AuthStore.dataStore2(activity), (prefs, edited) -> {
            prefs.set(PreferencesKeys.booleanKey("is_lotte_cust"), true);
            return Unit.INSTANCE;
        }, done));
        tapMyPage(activity);
        View panel = activity.bottomMenuPresenter.myMenu.getRootView();
        assertTrue(RunApp.runUntil(() -> ((TextView) panel.findViewById(R.id.tvMyPageUserName)).getText().toString().contains("김베네"), 10000));
        assertFalse(panel.findViewById(R.id.layoutEcoupon).isShown());
    }

    @Test
    public void theServiceChosenInTheHeaderOwnsTheMyPageUntilTheOtherIsChosen() throws Exception {
        MainActivity activity = signedIn("kim", "pass1234");
        View panel = activity.bottomMenuPresenter.myMenu.getRootView();
        TextView name = panel.findViewById(R.id.tvMyPageUserName), point = panel.findViewById(R.id.tvMyPoint);
        chooseService(activity, 1);
        tapMyPage(activity);
        assertTrue(RunApp.runUntil(() -> name.getText().toString().contains("김베네(플러스)") && "8,000 P".equals(point.getText().toString()), 10000));
        activity.getOnBackPressedDispatcher().onBackPressed();
        chooseService(activity, 0);
        tapMyPage(activity);
        assertTrue(RunApp.runUntil(() -> name.getText().toString().contains("김베네님") && "15,000 P".equals(point.getText().toString()), 10000));
    }

    /** Launches the app, signs the member in on the main page and taps the footer's my-page tab. */
    private MainActivity openMyPage(String loginId, String password) throws Exception {
        return tapMyPage(signedIn(loginId, password));
    }

    /** Launches the app and signs the member in on the main page. */
    private MainActivity signedIn(String loginId, String password) throws Exception {
        MainActivity activity = (MainActivity) RunApp.launch(0);
        String base = server.server.baseUrl();
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains(base + "/main/mainHome.bene"), 15000));
        WebView page = findWebView(activity.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ServerRule.signInLink(base, loginId, password));
        RunApp.run(500);
        return activity;
    }

    private static MainActivity tapMyPage(MainActivity activity) throws InterruptedException {
        RecyclerView tabs = activity.bottomMenuPresenter.getRootView().findViewById(R.id.recyclerMainFooter);
        // Home, then the server's rows; the my-page row (linkTyp 05, "mypage") is the fourth
        assertTrue(RunApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(3) != null, 15000));
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        return activity;
    }

    /** Chooses a service in the header's CI list (0 the first, 1 the second). */
    private static void chooseService(MainActivity activity, int position) throws InterruptedException {
        BenepiaCIDropdownMenu services = activity.mainHeader.getRootView().findViewById(R.id.headerDropDownMenu);
        services.findViewById(R.id.imgDropDown).performClick();
        RecyclerView list = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerCI);
        assertTrue(RunApp.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvCiDrop).performClick();
        Screen.INSTANCE.later(300);
    }

    private static void touchAtTop(NestedScrollView scroll, View target) throws InterruptedException {
        int[] at = new int[2], top = new int[2];
        target.getLocationInWindow(at);
        scroll.getLocationInWindow(top);
        scroll.scrollBy(0, at[1] - top[1]);
        RunApp.run(200);
        Screen.INSTANCE.touch(scroll, target);
    }

    private static boolean opened(MainActivity activity, String url) {
        return activity.webViewPopupStack.size() > 0 && activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(url);
    }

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
