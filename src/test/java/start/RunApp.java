package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): the replacement server on the sample data, the Application
 * from the manifest, the launcher activity, a few seconds of the main looper, then what the
 * screen shows. Run with `mvn -B test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /** Launches the manifest's launcher activity and lets it run for the given time. */
    public static Activity launch(long millis) throws Exception {
        KeyStoreProvider.install();
        if (Boolean.getBoolean("benepia.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        Context context = ApplicationProvider.getApplicationContext();
        Widgets.startWorkManager();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        run(millis);
        return controller.get();
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean runUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) run(100);
        return condition.getAsBoolean();
    }

    /** Lets background work finish and the main looper run what it posts. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(getMainLooper()).idle();
    }

    /** The visible views with their text, one per line, indented by depth. */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, 0, out);
        return out.toString();
    }

    /** The URL each web view in the tree last loaded, shown or not (Robolectric loads no page). */
    public static String webUrls(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof WebView) out.append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(webUrls(group.getChildAt(i)));
        }
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // ids made at run time have no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof WebView) {
            out.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), depth + 1, out);
        }
    }

    @Test
    public void start() throws Exception {
        ServerRule server = new ServerRule();
        try {
            System.out.println("benepia.server=" + server.server.baseUrl());
            Activity activity = launch(Long.getLong("benepia.run.millis", 5000L));
            System.out.println(screen(activity.getWindow().getDecorView()));
            System.out.println("web views loaded:\n" + webUrls(activity.getWindow().getDecorView()));
        } finally {
            server.stop();
        }
    }
}
