package app.webbridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The page's `benepia` bridge on the main web view: a message stored, then read back through its callback. */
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
        RunApp.run(300);
        bridge.postMessage("{\"action\":\"walk_service_setcheck\",\"params\":{\"callback\":\"walkYn\"}}");
        RunApp.run(300);
        assertEquals("javascript:walkYn('N');", app.lastUrl());
    }
}
