package app.dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertTrue;

/** An app older than the server's lowest version gets the update dialog with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeDialogTest {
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
    public void oldVersionGetsTheUpdateDialog() throws Exception {
        File app = new File(server.dataDir, "app.json");
        String json = Files.readString(app.toPath(), StandardCharsets.UTF_8);
        Files.writeString(app.toPath(), json.replace("\"minVer\": \"3.0.0\"", "\"minVer\": \"9.0.0\""), StandardCharsets.UTF_8);
        app.setLastModified(app.lastModified() + 2000);

        RunApp.launch(0);
        assertTrue(RunApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateNoticeDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && RunApp.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("새 버전이 있습니다."), 15000));
    }
}
