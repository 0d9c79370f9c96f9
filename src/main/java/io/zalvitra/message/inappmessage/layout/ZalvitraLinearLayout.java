package io.zalvitra.message.inappmessage.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import listener.RootViewUserListener;

/**
 * Root of an in-app message window. It hands key events to onRootViewUserListener first, so the
 * back key can close the message.
 */
public class ZalvitraLinearLayout extends LinearLayout {
    public RootViewUserListener onRootViewUserListener;

    public ZalvitraLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (onRootViewUserListener != null && onRootViewUserListener.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
