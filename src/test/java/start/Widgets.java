package start;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.sk.benepia.widget.BenepiaWidgetProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The launcher's part for the widget tests: WorkManager for Glance's sessions, a placed widget, what it shows. */
public final class Widgets {
    // Glance keeps its sessions in a static map by widget id, so ids stay unique across tests, as a host's do
    private static int nextId = 1;

    private Widgets() {
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * WorkManager, which Glance runs its sessions on, from the manifest's start-up provider: Android
     * creates the manifest's providers as the app starts; Robolectric creates none.
     */
    public static void startWorkManager() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.sk.benepia.androidx-startup");
    }

    /** Binds a new widget of the provider at the given width and sends it APPWIDGET_UPDATE, as the launcher and system do; returns its id. */
    public static int place(float widthDp) {
        int id = nextId++;
        AppWidgetManager manager = AppWidgetManager.getInstance(context());
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context(), BenepiaWidgetProvider.class);
        shadowOf(manager).addBoundWidget(id, info);
        Bundle options = new Bundle();
        ArrayList<SizeF> sizes = new ArrayList<>();
        sizes.add(new SizeF(widthDp, 260f));
        options.putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, sizes);
        manager.updateAppWidgetOptions(id, options);
        context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        return id;
    }

    /**
     * Runs until the condition holds, moving the main looper's clock on as it goes: Glance's frame
     * clock and timers read that clock, which stands still otherwise.
     */
    public static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            RunApp.run(100);
        }
        return condition.getAsBoolean();
    }

    /** The widget's views as the host shows them (null before the first update). */
    public static View view(int id) {
        return shadowOf(AppWidgetManager.getInstance(context())).getViewFor(id);
    }

    /** The texts the widget shows, joined by "|". */
    public static String texts(int id) {
        StringBuilder out = new StringBuilder();
        for (View v : shown(view(id))) {
            if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        }
        return out.toString();
    }

    /** The shown image with this description, e.g. a brand icon (its brand id). */
    public static ImageView image(int id, String description) {
        for (View v : shown(view(id))) {
            if (v instanceof ImageView && description.contentEquals(String.valueOf(v.getContentDescription()))) return (ImageView) v;
        }
        return null;
    }

    /** Taps a view of the widget as the launcher does: the nearest view that takes clicks. */
    public static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    // the visible views of the widget (it is in no window, so isShown() can't tell)
    private static List<View> shown(View root) {
        List<View> out = new ArrayList<>();
        if (root != null && root.getVisibility() == View.VISIBLE) {
            out.add(root);
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shown(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
