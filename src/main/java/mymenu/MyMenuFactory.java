package mymenu;

import android.app.Activity;
import com.sk.benepia.ui.menu.mymenu.MyMenu;

/** Builds MyMenu for the graph; its members are injected afterwards. */
public final class MyMenuFactory {
    private MyMenuFactory() {
    }

    public static MyMenu newInstance(Activity activity) {
        return new MyMenu(activity);
    }
}
