package com.sk.benepia.ui.menu.mymenu;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.R;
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

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The footer's my-page tab opens the panel with the signed-in member's data; its basket link opens a web popup. */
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
        MainActivity activity = (MainActivity) RunApp.launch(0);
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        assertTrue(RunApp.runUntil(() -> RunApp.webUrls(activity.getWindow().getDecorView()).contains(main), 15000));
        WebView page = findWebView(activity.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ServerRule.signInLink(server.server.baseUrl(), "kim", "pass1234"));
        RunApp.run(500);

        RecyclerView tabs = activity.bottomMenuPresenter.getRootView().findViewById(R.id.recyclerMainFooter);
        // Home, then the server's rows; the my-page row (linkTyp 05, "mypage") is the fourth
        assertTrue(RunApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(3) != null, 15000));
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        View panel = activity.bottomMenuPresenter.myMenu.getRootView();
        TextView name = panel.findViewById(R.id.tvMyPageUserName);
        assertTrue(RunApp.runUntil(() -> panel.getVisibility() == View.VISIBLE && name.getText().toString().contains("김베네"), 10000));
        assertEquals("2", ((TextView) panel.findViewById(R.id.tvMyPageCartCount)).getText().toString());

        panel.findViewById(R.id.layoutMyPageShopping).performClick();
        String basket = server.server.baseUrl() + "/mypage/myBasket.bene";
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1
                && activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(basket), 10000));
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
