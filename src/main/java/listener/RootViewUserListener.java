package listener;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Routes user events on a message's root view to its close listener: releasing the back key
 * clicks it with the root view.
 */
public class RootViewUserListener {
    public final ViewGroup rootView;
    public final View.OnClickListener clickListener;

    public RootViewUserListener(ViewGroup rootView, View.OnClickListener clickListener) {
        this.rootView = rootView;
        this.clickListener = clickListener;
    }

    /**
     * @return whether the event was the back key, which is consumed on both press and release
     */
    public boolean onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || clickListener == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            clickListener.onClick(rootView);
        }
        return true;
    }
}
