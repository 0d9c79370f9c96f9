package di;

import android.content.Context;
import filter.FilterBottomSheet;

public abstract class PopupProvider implements ch.b_2 {
    /**
     * Returns the result of provideBenepiaWebView, typed here as FilterBottomSheet, built from the
     * context.
     */
    public static FilterBottomSheet provide(Context context, gh.a_2 instance1, gh.a_2 instance2) {
        return ch.d_2.d(WebViewModule.INSTANCE.provideBenepiaWebView(context, instance1, instance2));
    }
}
