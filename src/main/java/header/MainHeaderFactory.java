package header;

import android.app.Activity;
import ui.main.MainHeader;

/** Builds MainHeader for the graph; its members are injected afterwards. */
public final class MainHeaderFactory {
    private MainHeaderFactory() {
    }

    public static MainHeader newInstance(Activity activity) {
        return new MainHeader(activity);
    }
}
