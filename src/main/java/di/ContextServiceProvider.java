package di;

import android.content.Context;

import app.auth2.AppCookiesInterceptor;
import app.filter.MenuFlow;

public abstract class ContextServiceProvider implements ch.b_2 {
    /**
     * The MenuFlow argument goes to provideAddCookiesInterceptor as its recommendationDao
     * parameter.
     */
    public static AppCookiesInterceptor provide(Context context, MenuFlow recommendationDao) {
        return ch.d_2.d(NetworkModule.INSTANCE.provideAddCookiesInterceptor(context, recommendationDao));
    }
}
