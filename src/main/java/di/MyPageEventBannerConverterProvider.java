/*
 * Static provider building the MyPage event banner list adapter from Moshi via DatabaseModule,
 * rejecting a null result.
 */
package di;

import app.adapter.MyPageEventBannerListAdapter;
import com.squareup.moshi.Moshi;

public abstract class MyPageEventBannerConverterProvider implements dagger.internal.Factory {
    public static MyPageEventBannerListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMyPageEventBannerConverter(moshi));
    }
}
