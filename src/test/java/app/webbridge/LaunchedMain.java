package app.webbridge;

import android.webkit.WebView;

import com.sk.benepia.ui.MainActivity;
import com.sk.benepia.ui.webview.BenepiaWebView;

import start.RunApp;
import start.Screen;
import start.ServerRule;

import static org.robolectric.Shadows.shadowOf;

/** A launched MainActivity with the main page in its web view, and that view's clients. */
public final class LaunchedMain {
    public final MainActivity activity;
    public final BenepiaWebView view;

    public LaunchedMain(ServerRule server) throws Exception {
        kotlin.Pair<android.app.Activity, WebView> main = Screen.INSTANCE.launchMain(server);
        activity = (MainActivity) main.getFirst();
        view = (BenepiaWebView) main.getSecond();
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
}
