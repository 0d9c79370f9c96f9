package menu;

import android.app.Activity;
import menu.LeftSlideMenu;

/** Builds LeftSlideMenu for the graph; its members are injected afterwards. */
public final class LeftSlideMenuFactory {
    private LeftSlideMenuFactory() {
    }

    public static LeftSlideMenu newInstance(Activity activity) {
        return new LeftSlideMenu(activity);
    }
}
