/*
 * Static provider building the MyPage MyCom menu list adapter from Moshi via DatabaseModule,
 * rejecting a null result.
 */
package di;

import app.adapter.MyPageMyComMenuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class MyPageMyComMenuConverterProvider implements dagger.internal.Factory {
    public static MyPageMyComMenuListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMyPageMyComMenuConverter(moshi));
    }
}
