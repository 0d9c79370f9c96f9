package app.webbridge;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.auth2.CookieJarImpl;

import com.sk.benepia.R;
import com.sk.benepia.ui.MainActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.RunApp;
import start.Screen;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's `benepia` bridge on the main web view: a message stored, then read back through its callback; log-off. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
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
    public void postMessageStoresTheWalkSettingAndAnswersItsCallback() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        JsBridge bridge = (JsBridge) shadowOf(app.view).getJavascriptInterface("benepia");
        bridge.postMessage("{\"action\":\"walk_service_setcheck\",\"params\":{\"setWalkServiceYn\":\"N\"}}");
        // The looper runs for 300 ms after each message so that the store has finished before the
        // read.
        RunApp.run(300);
        bridge.postMessage("{\"action\":\"walk_service_setcheck\",\"params\":{\"callback\":\"walkYn\"}}");
        RunApp.run(300);
        assertEquals("javascript:walkYn('N');", app.lastUrl());
        // a script call is run, but a page can't have another address loaded through the bridge
        bridge.callWebViewMethod("https://other.example/");
        RunApp.run(300);
        // The last loaded URL is still the callback, which shows that the address passed to
        // callWebViewMethod was not loaded.
        assertEquals("javascript:walkYn('N');", app.lastUrl());
    }

    @Test
    public void loginOffLeavesNothingOfTheMemberToShowOrSend() throws Exception {
        LaunchedMain app = new LaunchedMain(server);
        Screen.INSTANCE.signIn(server, app.view, "lee", "pass5678");
        MainActivity first = app.activity;
        TextView cart = first.mainHeader.getRootView().findViewById(R.id.tvCartCount);
        RecyclerView grid = first.benepiaMainFooterPayment.getBinding().expandRecyclerMainPayment;
        // lee's cart count, three shortcuts with the add and edit buttons, and the sign-in page's cookie
        assertTrue(RunApp.runUntil(() -> "5".equals(cart.getText().toString())
                && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5, 10000));
        String base = server.server.baseUrl();
        // The sign-in token is put into the WebView cookie store for the server, so the API call
        // below would carry it if log-off left it in place.
        CookieManager.getInstance().setCookie(base, "appAuthTokenKey=" + first.getViewModel().getEventFlow().getAppAuthTokenKey());

        ((JsBridge) shadowOf(app.view).getJavascriptInterface("benepia")).postMessage("{\"action\":\"login_off\"}");
        assertTrue(RunApp.runUntil(first::isFinishing, 5000));
        // an API call, with the shared cookies, goes as no member
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(first.getViewModel().getAppCookiesInterceptor())
                .cookieJar(new CookieJarImpl()).build();
        // The member-info response body is expected to contain the "E003" code.
        assertTrue(client.newCall(new Request.Builder().url(base + "/api/member/info").build()).execute().body().string().contains("\"E003\""));

        // the next start shows no cart count and no shortcut
        Intent restart = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        RecyclerView next = again.benepiaMainFooterPayment.getBinding().expandRecyclerMainPayment;
        assertTrue(RunApp.runUntil(() -> next.getAdapter() != null, 10000));
        RunApp.run(1000);
        // Two items means the add and edit buttons with no shortcut, compared with five while
        // signed in.
        assertEquals(2, next.getAdapter().getItemCount());
        assertEquals("", ((TextView) again.mainHeader.getRootView().findViewById(R.id.tvCartCount)).getText().toString());
    }
}
