package app.webbridge;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sk.benepia.ui.MainActivity;
import com.sk.benepia.ui.webview.BenepiaWebView;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A launched MainActivity with the main page in its web view, and that view's clients. */
public final class LaunchedMain {
    public final MainActivity activity;
    public final BenepiaWebView view;

    public LaunchedMain(ServerRule server) throws Exception {
        activity = (MainActivity) RunApp.launch(0);
        String main = server.server.baseUrl() + "/main/mainHome.bene";
        BenepiaWebView[] found = {null};
        RunApp.runUntil(() -> (found[0] = find(activity.getWindow().getDecorView(), main)) != null, 15000);
        view = found[0];
        assertNotNull("no web view with the main page", view);
    }

    BenepiaWebViewClient client() {
        return (BenepiaWebViewClient) shadowOf(view).getWebViewClient();
    }

    /** Hands the link to the web view client as the page's navigation would, and runs what it posts. */
    public boolean open(String url) throws InterruptedException {
        boolean handled = client().shouldOverrideUrlLoading(view, url);
        RunApp.run(300);
        return handled;
    }

    public String lastUrl() {
        return shadowOf(view).getLastLoadedUrl();
    }

    private static BenepiaWebView find(View v, String url) {
        if (v instanceof BenepiaWebView && url.equals(shadowOf((WebView) v).getLastLoadedUrl())) return (BenepiaWebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BenepiaWebView w = find(((ViewGroup) v).getChildAt(i), url);
                if (w != null) return w;
            }
        }
        return null;
    }
}
