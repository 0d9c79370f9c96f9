/*
 * Static provider returning the FilterBottomSheet that WebViewModule.provideBenepiaWebView builds
 * from a Context and two raw javax.inject.Provider arguments, rejecting null.
 */
package di;

import android.content.Context;
import filter.FilterBottomSheet;

public abstract class PopupProvider implements dagger.internal.Factory {
    public static FilterBottomSheet provide(Context context, javax.inject.Provider instance1, javax.inject.Provider instance2) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(WebViewModule.INSTANCE.provideBenepiaWebView(context, instance1, instance2));
    }
}
