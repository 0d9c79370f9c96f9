package app.model.ue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.R;
import com.sk.benepia.ui.MainActivity;
import com.sk.benepia.ui.menu.mymenu.MyMenu;
import com.sk.benepia.ui.popup.WebViewPopup;

import filter.SearchBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.RunApp;
import start.Screen;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The footer's tabs come from the start-up data; a popup tab opens its page in a web popup, and again
 * after that popup is closed; 홈 and back leave the my page; a main page's scroll slides the footer;
 * a popup's own footer shows its tabs, and its MY and 홈 work as the main footer's.
 */
@RunWith(RobolectricTestRunner.class)
// the server's icons are read by their pixels, which only the native graphics decode
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BottomMenuPresenterTest {
    // the sample icons' colours, unselected and selected
    private static final int GRAY = 0xff9e9e9e, ORANGE = 0xffff6d00;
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
    public void footerTabOpensItsPopup() throws Exception {
        MainActivity activity = (MainActivity) RunApp.launch(0);
        RecyclerView tabs = activity.bottomMenuPresenter.getRootView().findViewById(R.id.recyclerMainFooter);
        // Home, then the server's rows; the basket row (linkTyp 02) is the third
        assertTrue(RunApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(3) != null, 15000));
        // the rows' icons from the server; on the home page none of them is the selected one
        assertTrue(RunApp.runUntil(() -> icon(tabs, 1) == GRAY && icon(tabs, 3) == GRAY, 10000));

        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        String basket = server.server.baseUrl() + "/mypage/myBasket.bene";
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1
                && activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(basket), 10000));

        // the GalmeNex row (linkTyp 05, "mybrgg") opens the GalmeNex page
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        String galmeNex = server.server.baseUrl() + "/main/mainGalmeNex.bene";
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(galmeNex), 10000));

        // the search row (the start-up data's /disp/allSearch.bene) shows the search sheet with that page
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        String search = server.server.baseUrl() + "/disp/allSearch.bene";
        assertTrue(RunApp.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("search") instanceof SearchBottomSheet
                && RunApp.webUrls(activity.getSupportFragmentManager().findFragmentByTag("search").requireView()).contains(search), 5000));

        // the MY row opens my page and shows its selected icon meanwhile
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(RunApp.runUntil(() -> activity.bottomMenuPresenter.myMenu.isMyMenuVisible() && icon(tabs, 3) == ORANGE, 10000));
    }

    @Test
    public void homeAndBackLeaveTheMyPageAndATabOpensItsPageAgainAfterBack() throws Exception {
        MainActivity activity = launchPastSplash();
        String base = server.server.baseUrl();
        RecyclerView tabs = activity.bottomMenuPresenter.getRootView().findViewById(R.id.recyclerMainFooter);
        assertTrue(RunApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(4) != null, 15000));
        MyMenu myPage = activity.bottomMenuPresenter.myMenu;

        // MY, then 홈: the main page with 홈 selected; MY, then back: likewise, and the app stays
        tap(activity, tabs, 3);
        assertTrue(RunApp.runUntil(myPage::isMyMenuVisible, 5000));
        tap(activity, tabs, 0);
        assertTrue(RunApp.runUntil(() -> !myPage.isMyMenuVisible() && icon(tabs, 0) == ORANGE && icon(tabs, 3) == GRAY, 5000));
        assertEquals(0, activity.binding.contentMain.mainViewPager.getCurrentItem());
        tap(activity, tabs, 3);
        assertTrue(RunApp.runUntil(myPage::isMyMenuVisible, 5000));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(RunApp.runUntil(() -> !myPage.isMyMenuVisible() && icon(tabs, 0) == ORANGE, 5000));
        assertFalse(activity.isFinishing());

        // 장바구니, back, 장바구니 opens the basket again; 갈매넥스 likewise
        for (int tab : new int[] {2, 2, 1, 1}) {
            tap(activity, tabs, tab);
            String page = base + (tab == 2 ? "/mypage/myBasket.bene" : "/main/mainGalmeNex.bene");
            assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1 && activity.webViewPopupStack.peek().isAdded()
                    && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(page), 10000));
            activity.webViewPopupStack.peek().requireDialog().onBackPressed();
            assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.isEmpty(), 5000));
        }
    }

    @Test
    public void aMainPagesScrollSlidesTheFooterAwayAndBack() throws Exception {
        MainActivity activity = (MainActivity) RunApp.launch(0);
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains(main), 15000));
        Screen.INSTANCE.later(100);
        View footer = activity.findViewById(R.id.layoutFooterContainer);
        View payment = activity.findViewById(R.id.layoutFooterPaymentContainer), pager = activity.findViewById(R.id.main_view_pager);
        // the pages, then the payment bar, then the footer at the screen's foot
        assertTrue(footer.getHeight() > 0 && payment.getHeight() > 0);
        assertEquals(activity.getWindow().getDecorView().getHeight(), top(footer) + footer.getHeight());
        assertEquals(top(footer), top(payment) + payment.getHeight());
        assertEquals(top(payment), top(pager) + pager.getHeight());

        // the page's web view scrolled down (its own nested scroll, as a finger moving up) slides the footer away;
        // scrolled up, it comes back
        WebView page = Screen.INSTANCE.webViews(pager).stream().filter(w -> main.equals(shadowOf(w).getLastLoadedUrl())).findFirst().get();
        drag(page, -1);
        assertEquals(footer.getHeight(), footer.getTranslationY(), 0.5f);
        drag(page, 1);
        assertEquals(0f, footer.getTranslationY(), 0.5f);
    }

    @Test
    public void aPopupsFooterShowsItsTabsAndItsMyAndHomeWork() throws Exception {
        MainActivity activity = launchPastSplash();
        // the main page's web view
        WebView main = activity.findViewById(R.id.splashWebView);
        String base = server.server.baseUrl();
        Screen.INSTANCE.signIn(server, main, "kim", "pass1234");
        RecyclerView tabs = activity.bottomMenuPresenter.getRootView().findViewById(R.id.recyclerMainFooter);
        assertTrue(RunApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(4) != null, 15000));
        // a footer tab's page, closed
        tap(activity, tabs, 2);
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1 && activity.webViewPopupStack.peek().isAdded(), 10000));
        activity.webViewPopupStack.peek().requireDialog().onBackPressed();
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.isEmpty(), 5000));

        // a popup whose page does not ask for the footer keeps it hidden; asked, it shows its five tabs
        String page = base + "/frnt/mypage/pointInfo.bene";
        Screen.INSTANCE.follow(main, "benepia://window_open?popType=popup&navType=native&url=" + java.net.URLEncoder.encode(page, "UTF-8"));
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1 && activity.webViewPopupStack.peek().isAdded(), 10000));
        WebViewPopup popup = activity.webViewPopupStack.peek();
        WebView view = Screen.INSTANCE.webViews(popup.requireView()).get(0);
        Screen.INSTANCE.follow(view, "benepia://makeView?title=x&bottomnavi=N");
        assertEquals(View.GONE, popup.binding.layoutPopupFooterContainer.getVisibility());
        Screen.INSTANCE.follow(view, "benepia://makeView?title=x&bottomnavi=Y");
        RecyclerView popupTabs = popup.binding.layoutPopupFooterContainer.findViewById(R.id.recyclerMainFooter);
        assertTrue(RunApp.runUntil(() -> popupTabs.getAdapter() != null && popupTabs.getAdapter().getItemCount() == 5
                && popupTabs.findViewHolderForAdapterPosition(3) != null, 5000));

        // MY opens kim's my page over the popup; back takes it off
        View window = popup.requireDialog().getWindow().getDecorView();
        tap(window, popupTabs, 3);
        assertTrue(RunApp.runUntil(() -> popup.isMyMenuOpen()
                && Screen.INSTANCE.withText(popup.binding.layoutMyMenuContainer, "반가워요, 김베네님") != null
                && Screen.INSTANCE.withText(popup.binding.layoutMyMenuContainer, "15,000 P") != null, 5000));
        popup.requireDialog().onBackPressed();
        RunApp.run(300);
        assertFalse(popup.isMyMenuOpen());
        assertEquals(1, activity.webViewPopupStack.size());

        // 홈 shows the main page: no popup left, 홈 selected
        tap(window, popupTabs, 0);
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.isEmpty() && icon(tabs, 0) == ORANGE, 5000));
        assertEquals(0, activity.binding.contentMain.mainViewPager.getCurrentItem());
    }

    private static void tap(MainActivity activity, RecyclerView tabs, int position) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), tabs, position);
    }

    /** A finger on a footer's row in the window that shows it (the main screen's or a popup's). */
    private static void tap(View window, RecyclerView tabs, int position) throws InterruptedException {
        Screen.INSTANCE.touch(window, tabs.findViewHolderForAdapterPosition(position).itemView);
        RunApp.run(300);
    }

    /** Launches the app, and the splash's page starts and loads (no retry bar over the footer). */
    private MainActivity launchPastSplash() throws Exception {
        MainActivity activity = (MainActivity) RunApp.launch(0);
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        assertTrue(RunApp.runUntil(() -> activity.findViewById(R.id.splashWebView) != null
                && main.equals(shadowOf((WebView) activity.findViewById(R.id.splashWebView)).getLastLoadedUrl()), 15000));
        WebView splash = activity.findViewById(R.id.splashWebView);
        shadowOf(splash).getWebViewClient().onPageStarted(splash, main, null);
        shadowOf(splash).getWebViewClient().onPageFinished(splash, main);
        return activity;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** A finger on the web view moving by 200 px (down 1, up -1) while the page scrolls the other way. */
    private static void drag(WebView page, int direction) {
        float y = 600;
        page.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, y, 0));
        page.scrollBy(0, -50 * direction);
        for (int i = 1; i <= 10; i++) {
            y += 20 * direction;
            page.onTouchEvent(MotionEvent.obtain(0, 10L * i, MotionEvent.ACTION_MOVE, 300, y, 0));
            page.scrollBy(0, -20 * direction);
        }
        page.onTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 300, y, 0));
        Screen.INSTANCE.later(500);
    }

    /** The centre pixel of a row's icon once an image has loaded, else 0. */
    private static int icon(RecyclerView tabs, int position) {
        Drawable d = ((ImageView) tabs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgMainFooter)).getDrawable();
        if (!(d instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
