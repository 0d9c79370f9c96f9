/*
 * Static provider that builds the AppCookiesInterceptor through NetworkModule from a Context and a
 * Flow of UserInfo.
 */
package di;

import android.content.Context;

import app.auth2.AppCookiesInterceptor;
import com.sk.benepia.data.model.UserInfo;

import kotlinx.coroutines.flow.Flow;

public abstract class ContextServiceProvider implements dagger.internal.Factory {
    /**
     * The Flow parameter, named recommendationDao, has the same type that
     * RecommendationDaoProvider returns.
     */
    public static AppCookiesInterceptor provide(Context context, Flow<UserInfo> recommendationDao) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAddCookiesInterceptor(context, recommendationDao));
    }
}
