/*
 * Static provider building the MyPage CS center list adapter from Moshi via DatabaseModule,
 * rejecting a null result.
 */
package di;

import app.adapter.MyPageCsCenterListAdapter;
import com.squareup.moshi.Moshi;

public abstract class MyPageCsCenterConverterProvider implements dagger.internal.Factory {
    public static MyPageCsCenterListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMyPageCsCenterConverter(moshi));
    }
}
