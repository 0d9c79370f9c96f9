package app.webbridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.ServerRule;
import start.Widgets;

import static org.junit.Assert.assertTrue;

/** benepia://widget_refresh from a page: the placed home-screen widgets load again. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRefreshLinkTest {
    private ServerRule server;

    @Before
    public void start() {
        server = new ServerRule();
        Widgets.startWorkManager();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void widgetRefreshLinkLoadsTheWidgetsAgain() throws Exception {
        int id = Widgets.place(320f);
        assertTrue(Widgets.runUntil(() -> Widgets.texts(id).contains("버튼 페이지(로그인 화면)으로 이동"), 30000));
        LaunchedMain app = new LaunchedMain(server);
        Widgets.runUntil(() -> false, 3000); // the launch's widget update loads, still signed out
        app.open(ServerRule.signInLink(server.server.baseUrl(), "lee", "pass5678"));
        Widgets.runUntil(() -> false, 2000);
        assertTrue(Widgets.texts(id), Widgets.texts(id).contains("버튼 페이지(로그인 화면)으로 이동"));
        app.open("benepia://widget_refresh");
        // lee has picked no brands: the widget asks for one
        assertTrue(Widgets.texts(id), Widgets.runUntil(() -> Widgets.texts(id).contains("자주 사용할 브랜드를 선택해 주세요."), 30000));
    }
}
