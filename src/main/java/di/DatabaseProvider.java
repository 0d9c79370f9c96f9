/*
 * Static provider that builds the AppDatabase from a Context and fifteen adapters, each of which
 * has its own Moshi-based converter provider in this package. It passes them all to
 * DatabaseModule.provideAppDatabase in one call. The database it returns is the argument taken by
 * the DAO, store, list and recommendation providers here, so it sits between the converter
 * providers and those.
 */
package di;

import android.content.Context;

import app.adapter.BottomListListAdapter;
import app.adapter.BrggBottomListListAdapter;
import app.adapter.GnbMnuListAdapter;
import app.adapter.LeftMenuListAdapter;
import app.adapter.MobileSearchAdsKeywordVoListAdapter;
import app.adapter.MyPageBeneFitBannerAdapter;
import app.adapter.MyPageBeneFitLetterAdapter;
import app.adapter.MyPageCsCenterListAdapter;
import app.adapter.MyPageEventBannerListAdapter;
import app.adapter.MyPageMyComMenuListAdapter;
import app.adapter.RightBottomMenuListAdapter;
import app.adapter.RightMiddleMenuListAdapter;
import app.adapter.RightTopMenuListAdapter;
import app.adapter.ServiceListAdapter;
import app.adapter.SnackBarDataAdapter;
import com.sk.benepia.data.AppDatabase;

public abstract class DatabaseProvider implements dagger.internal.Factory {
    /**
     * Adds no logic of its own: every argument goes unchanged, and in the same order, to
     * provideAppDatabase.
     */
    public static AppDatabase provide(Context context, BottomListListAdapter bottomListConverter, GnbMnuListAdapter gnbMnuListConverter, MobileSearchAdsKeywordVoListAdapter mobileSearchAdsKeywordConverter, RightTopMenuListAdapter rightTopMenuConverter, RightMiddleMenuListAdapter rightMiddleMenuConverter, RightBottomMenuListAdapter rightBottomMenuConverter, MyPageBeneFitLetterAdapter myPageBeneFitLetterConverter, MyPageBeneFitBannerAdapter myPageBeneFitBannerConverter, MyPageEventBannerListAdapter myPageEventBannerConverter, MyPageMyComMenuListAdapter myPageMyComMenuConverter, MyPageCsCenterListAdapter myPageCsCenterConverter, LeftMenuListAdapter leftMenuListConverter, ServiceListAdapter serviceListConverter, BrggBottomListListAdapter brggBottomListConverter, SnackBarDataAdapter snackBarDataConverter) {
        // A null database from the module becomes a NullPointerException here, so the providers
        // that take an AppDatabase never get null through this path.
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDatabase(context, bottomListConverter, gnbMnuListConverter, mobileSearchAdsKeywordConverter, rightTopMenuConverter, rightMiddleMenuConverter, rightBottomMenuConverter, myPageBeneFitLetterConverter, myPageBeneFitBannerConverter, myPageEventBannerConverter, myPageMyComMenuConverter, myPageCsCenterConverter, leftMenuListConverter, serviceListConverter, brggBottomListConverter, snackBarDataConverter));
    }
}
