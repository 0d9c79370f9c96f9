package com.sk.benepia.ui.popup;

import android.app.Activity;

import com.sk.benepia.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A web popup on the running app: pushed on the stack it shows its page; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPopupTest {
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
    public void popupOpensWithItsPageAndBackClosesIt() throws Exception {
        MainActivity activity = (MainActivity) RunApp.launch(0);
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains(main), 15000));

        String page = server.server.baseUrl() + "/frnt/mypage/pointInfo.bene";
        activity.webViewPopupStack.pushPopup(page, null, -1);
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1
                && activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(page), 10000));
        WebViewPopup popup = activity.webViewPopupStack.peek();
        assertTrue(popup.getDialog().isShowing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        RunApp.run(300);
        assertEquals(0, activity.webViewPopupStack.size());
        assertFalse(popup.isAdded());
        assertFalse(activity.isFinishing());
    }
}
