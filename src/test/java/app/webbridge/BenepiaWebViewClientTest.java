package app.webbridge;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.dialog.PushNotiDialog;

import com.sk.benepia.R;
import com.sk.benepia.ui.popup.WebViewPopup;

import filter.SearchBottomSheet;

import io.zalvitra.message.Zalvitra;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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

/** benepia:// commands, one of each group, and outside links given to the main web view's client. */
@RunWith(RobolectricTestRunner.class)
public class BenepiaWebViewClientTest {
    private ServerRule server;

    @Before
    public void startServer() {
        server = new ServerRule();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Takes the next intent the application recorded as started, or null when none is left. Tests
     * drain it first so starts made during launch aren't read as the link's.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void signInResultReachesTheSession() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        // the sign-in page's form, answered by the server with the benepia:// link the page follows
        String link = ServerRule.signInLink(server.server.baseUrl(), "kim", "pass1234");
        assertTrue(link.startsWith("benepia://login_success"));

        assertTrue(app.open(link));
        RunApp.run(500);
        // The sign-in name and token end up in the view model's event flow. The token check adds
        // the trailing & so that a token matching just a prefix of the link's value fails.
        assertEquals("kim", app.activity.getViewModel().getEventFlow().getLoginID());
        assertTrue(link.contains("appAuthTokenKey=" + app.activity.getViewModel().getEventFlow().getAppAuthTokenKey() + "&"));
    }

    @Test
    public void authSettingCheckAnswersThePage() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        // No PIN or pattern has been set in this test, so the page's callback is expected to
        // receive 'N'.
        app.open("benepia://pin_setcheck?callback=pinState");
        assertTrue(RunApp.runUntil(() -> "javascript:pinState('N');".equals(app.lastUrl()), 3000));
    }

    @Test
    public void windowOpenPushesAPopupAndWindowCloseOrForceBackTakesItOff() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        String page = server.server.baseUrl() + "/frnt/mypage/pointInfo.bene";
        // The target is percent-encoded so that its own slashes and query survive as one parameter
        // value.
        app.open("benepia://window_open?url=" + URLEncoder.encode(page, "UTF-8"));
        assertTrue(RunApp.runUntil(() -> app.activity.webViewPopupStack.size() == 1
                && page.equals(app.activity.webViewPopupStack.peek().getCurrentUrl()), 5000));
        WebViewPopup popup = app.activity.webViewPopupStack.peek();

        app.open("benepia://window_close");
        // Waiting for isAdded to turn false checks that the popup fragment was removed and not
        // just popped off the stack.
        assertTrue(RunApp.runUntil(() -> app.activity.webViewPopupStack.isEmpty() && !popup.isAdded(), 3000));

        // forceBack goes back as the back key does: the popup on top goes
        app.open("benepia://window_open?url=" + URLEncoder.encode(page, "UTF-8"));
        assertTrue(RunApp.runUntil(() -> app.activity.webViewPopupStack.size() == 1, 5000));
        app.open("benepia://forceBack");
        assertTrue(RunApp.runUntil(app.activity.webViewPopupStack::isEmpty, 3000));
    }

    @Test
    public void searchLinksOpenTheSearchPopupAndSheetAndSearchTextFillsThem() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        // The url parameter is an encoded relative path, and the popup is expected to load it
        // against the server's base URL, as the assertion below shows.
        app.open("benepia://search_link?url=%2Fdisp%2Fv2%2FsearchResult.bene%3Fkeyword%3Dcafe&type=all&placeholder="
                + URLEncoder.encode("카페 검색", "UTF-8"));
        assertTrue(RunApp.runUntil(() -> app.activity.webViewPopupStack.size() == 1, 5000));
        assertEquals(server.server.baseUrl() + "/disp/v2/searchResult.bene?keyword=cafe",
                app.activity.webViewPopupStack.peek().getCurrentUrl());
        // The popup's views exist once the fragment is added, so the hint is read after this wait.
        assertTrue(RunApp.runUntil(() -> app.activity.webViewPopupStack.peek().isAdded(), 5000));
        WebViewPopup popup = app.activity.webViewPopupStack.peek();
        assertEquals("카페 검색", popup.binding.searchEditText.getHint().toString());

        // a second search goes to the open results popup, and the pages are reloaded again
        int reloads = shadowOf(app.activity.getWebView()).getReloadInvocations();
        app.open("benepia://search_link?url=%2Fdisp%2Fv2%2FsearchResult.bene%3Fkeyword%3Dtea&type=all");
        assertEquals(reloads + 1, shadowOf(app.activity.getWebView()).getReloadInvocations());
        assertEquals(1, app.activity.webViewPopupStack.size());
        assertTrue(popup.getCurrentUrl().endsWith("keyword=tea"));

        // search_openView: the search sheet with the start-up data's search page, the page's placeholder as hint
        app.open("benepia://search_openView?type=all&placeholder=" + URLEncoder.encode("브랜드 검색", "UTF-8"));
        assertTrue(RunApp.runUntil(() -> app.activity.getSupportFragmentManager().findFragmentByTag("search") != null, 3000));
        SearchBottomSheet sheet = (SearchBottomSheet) app.activity.getSupportFragmentManager().findFragmentByTag("search");
        assertTrue(sheet.getDialog().isShowing());
        // The expected text from RunApp.webUrls over the sheet's view is one URL, the all-search
        // page on the test server, followed by a newline.
        assertEquals(server.server.baseUrl() + "/disp/allSearch.bene\n", RunApp.webUrls(sheet.requireView()));
        EditText field = sheet.requireView().findViewById(R.id.searchtext_bottom_sheet);
        assertEquals("브랜드 검색", field.getHint().toString());

        // the results page hands its keyword back to the search fields
        app.open("benepia://search_text?keyword=" + URLEncoder.encode("커피", "UTF-8"));
        // A single search_text command fills both the results popup's search field and the sheet's
        // field.
        assertEquals("커피", popup.binding.searchEditText.getText().toString());
        assertEquals("커피", field.getText().toString());
    }

    @Test
    public void galmenexTabbarHidesAndShowsThePaymentFooter() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        View footer = app.activity.getBinding().contentMain.layoutFooterPaymentContainer;
        app.open("benepia://galmenex_tabbar?hide=Y");
        // This is checked right after open, whose 300 ms run lets the visibility change take
        // effect.
        assertEquals(View.GONE, footer.getVisibility());
        app.open("benepia://galmenex_tabbar?hide=N");
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    @Test
    public void notificationStatusReadsTheSignedInMemberAndAsksThePushSdk() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        Screen.INSTANCE.signIn(server, app.view, "lee", "pass5678");
        // Log lines from sign-in are cleared so that the matched line must come from this command.
        ShadowLog.clear();
        // the member id is decrypted and handed to the SDK, whose key check refuses
        app.open("benepia://notification_status?callback=pushState");
        // Polls the push SDK's log tag for up to 3000 ms.
        assertTrue(RunApp.runUntil(() -> ShadowLog.getLogsForTag(Zalvitra.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("Authentication failure")), 3000));
    }

    @Test
    public void deviceOsInfoAnswersThePage() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        app.open("benepia://deviceosinfo?callback=osInfo");
        // the OS version as three digits
        assertTrue(app.lastUrl(), app.lastUrl().matches("javascript:osInfo\\('\\d{3}'\\);"));
    }

    @Test
    public void pushAnswerShowsThePushDialogAndTheConsentMessage() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        // With agree=Y and a msg, the push dialog is expected and the toast shows msg as given.
        app.open("benepia://bene_push?agree=Y&msg=" + URLEncoder.encode("혜택 알림에 동의하셨습니다.", "UTF-8"));
        assertTrue(RunApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof PushNotiDialog
                && ShadowDialog.getLatestDialog().isShowing(), 3000));
        assertEquals("혜택 알림에 동의하셨습니다.", ShadowToast.getTextOfLatestToast());
        // no message from the page: the dated one
        app.open("benepia://zalvitra_push?type=info&agree=N");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("일 알림 수신을 거부하셨습니다."));
    }

    @Test
    public void walkSettingIsStoredAndReadBack() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        // The first link stores N without a callback, and the second link reads it back through
        // walkYn.
        app.open("benepia://walk_service_setcheck?setWalkServiceYn=N");
        app.open("benepia://walk_service_setcheck?callback=walkYn");
        assertEquals("javascript:walkYn('N');", app.lastUrl());
    }

    @Test
    public void dynamicLinkGoesBackToThePage() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        // linkUrl is an encoded relative path, and the callback is expected to receive an http
        // link that still contains that page's name.
        app.open("benepia://create_dynamicLink?callback=shareLink&linkUrl=%2Fdisp%2FeCouponStoreMain.bene");
        assertTrue(RunApp.runUntil(() -> app.lastUrl().startsWith("javascript:shareLink('http"), 3000));
        assertTrue(app.lastUrl().contains("eCouponStoreMain.bene"));
    }

    @Test
    public void appCloseFinishesTheApp() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        app.open("benepia://appclose");
        assertTrue(RunApp.runUntil(app.activity::isFinishing, 3000));
    }

    @Test
    public void webcleanEmptiesTheCache() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        // The file is created in the activity's cache directory, and webclean is expected to
        // delete it before open returns.
        File cached = new File(app.activity.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        app.open("benepia://webclean");
        assertFalse(cached.exists());
    }

    @Test
    public void telLinkOpensTheDialer() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        // Drains the intents started during launch so that nextStarted below returns the one this
        // link causes.
        while (nextStarted() != null) { }
        // The client handles tel: links itself (true) and turns them into an ACTION_DIAL intent
        // carrying the same URI.
        assertTrue(app.open("tel:0212345678"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());
    }

    @Test
    public void intentLinkForAMissingAppGoesToTheStore() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        while (nextStarted() != null) { }
        assertTrue(app.open("intent://pay?order=1#Intent;scheme=examplepay;package=com.example.pay;end"));
        Intent market = nextStarted();
        assertEquals("market://details?id=com.example.pay", market.getDataString());
    }

    @Test
    public void storeLinkForThisAppOpensItsMarketPage() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        while (nextStarted() != null) { }
        assertTrue(app.open("https://play.google.com/store/apps/details?id=com.sk.benepia"));
        assertEquals("market://details?id=com.sk.benepia", nextStarted().getDataString());
    }
}
