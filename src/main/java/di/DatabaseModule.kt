/*
 * Builds the app's Room database, registers fifteen Moshi-backed type converters on it, and hands
 * out its DAOs and a user-info flow. The converter factories at the bottom each wrap the given
 * Moshi instance, and their results are the arguments provideAppDatabase expects, so they have to
 * be created before the database. Every DAO provider forwards to an accessor on the AppDatabase it
 * receives. When they all receive the same database instance, the DAOs share that instance.
 */
package di

import android.content.Context
import androidx.room.Room
import app.adapter.BottomListListAdapter
import app.adapter.BrggBottomListListAdapter
import app.adapter.GnbMnuListAdapter
import app.adapter.LeftMenuListAdapter
import app.adapter.MobileSearchAdsKeywordVoListAdapter
import app.adapter.MyPageBeneFitBannerAdapter
import app.adapter.MyPageBeneFitLetterAdapter
import app.adapter.MyPageCsCenterListAdapter
import app.adapter.MyPageEventBannerListAdapter
import app.adapter.MyPageMyComMenuListAdapter
import app.adapter.RightBottomMenuListAdapter
import app.adapter.RightMiddleMenuListAdapter
import app.adapter.RightTopMenuListAdapter
import app.adapter.ServiceListAdapter
import app.adapter.SnackBarDataAdapter
import app.network.BenefitStatusStore
import app.network.ListCache
import app.network.ListSource
import app.network.ListStore
import app.network.ResponseDao
import app.network.ServiceListDao
import app.network.UserRepository
import com.sk.benepia.data.AppDatabase
import com.sk.benepia.data.ResponseJSONData
import com.squareup.moshi.Moshi
import com.sk.benepia.data.model.UserInfo
import kotlinx.coroutines.flow.Flow

object DatabaseModule {

    /**
     * A null context throws NullPointerException at the non-null assertion before any builder work
     * happens. Each converter argument is registered as one instance, so the database uses these
     * exact objects rather than creating its own.
     */
    fun provideAppDatabase(
        context: Context?,
        bottomListTypeConverter: BottomListListAdapter,
        gnbMnuListTypeConverter: GnbMnuListAdapter,
        mobileSearchAdsKeywordVoListTypeConverter: MobileSearchAdsKeywordVoListAdapter,
        rightTopMenuListTypeConverter: RightTopMenuListAdapter,
        rightMiddleMenuListTypeConverter: RightMiddleMenuListAdapter,
        rightBottomMenuListTypeConverter: RightBottomMenuListAdapter,
        myPageBeneFitLetterTypeConverter: MyPageBeneFitLetterAdapter,
        myPageBeneFitBannerTypeConverter: MyPageBeneFitBannerAdapter,
        myPageEventBannerListTypeConverter: MyPageEventBannerListAdapter,
        myPageMyComMenuListTypeConverter: MyPageMyComMenuListAdapter,
        myPageCsCenterListTypeConverter: MyPageCsCenterListAdapter,
        leftMenuListTypeConverter: LeftMenuListAdapter,
        serviceListTypeConverter: ServiceListAdapter,
        brggBottomListTypeConverter: BrggBottomListListAdapter,
        snackBarDataTypeConverter: SnackBarDataAdapter
    ): AppDatabase {
        // fallbackToDestructiveMigration drops and recreates the tables when the stored schema
        // version has no migration path, so stored rows are lost on such an upgrade.
        // allowMainThreadQueries turns off Room's check that would otherwise throw when a DAO is
        // called on the main thread.
        return Room.databaseBuilder(
            context!!, AppDatabase::class.java,
            "benepia-db"
        )
            .addTypeConverter(bottomListTypeConverter)
            .addTypeConverter(gnbMnuListTypeConverter)
            .addTypeConverter(mobileSearchAdsKeywordVoListTypeConverter)
            .addTypeConverter(rightTopMenuListTypeConverter)
            .addTypeConverter(rightMiddleMenuListTypeConverter)
            .addTypeConverter(rightBottomMenuListTypeConverter)
            .addTypeConverter(myPageBeneFitLetterTypeConverter)
            .addTypeConverter(myPageBeneFitBannerTypeConverter)
            .addTypeConverter(myPageEventBannerListTypeConverter)
            .addTypeConverter(myPageMyComMenuListTypeConverter)
            .addTypeConverter(myPageCsCenterListTypeConverter)
            .addTypeConverter(leftMenuListTypeConverter)
            .addTypeConverter(serviceListTypeConverter)
            .addTypeConverter(brggBottomListTypeConverter)
            .addTypeConverter(snackBarDataTypeConverter)
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }

    /**
     * Exposes the object from notificationDao() under the UserRepository type;
     * provideRecommendationDao reads from the same accessor.
     */
    fun provideAppDao(appDatabase: AppDatabase): UserRepository {
        return appDatabase.notificationDao()
    }

    /**
     * This and the providers after it each return one accessor of the given database, typed as the
     * interface named in the return type.
     */
    fun provideServiceListDao(appDatabase: AppDatabase): ServiceListDao {
        return appDatabase.userDao()
    }

    fun provideResponseDao(appDatabase: AppDatabase): ResponseDao {
        return appDatabase.tokenDao()
    }

    fun provideListSource(appDatabase: AppDatabase): ListSource {
        return appDatabase.historyDao()
    }

    fun provideListStore(appDatabase: AppDatabase): ListStore {
        return appDatabase.cacheDao()
    }

    fun provideListCache(appDatabase: AppDatabase): ListCache {
        return appDatabase.settingsDao()
    }

    fun provideBenefitStatusStore(appDatabase: AppDatabase): BenefitStatusStore {
        return appDatabase.bookmarkDao()
    }

    /**
     * The flow's element type is nullable, so collectors must handle a null UserInfo. It matches
     * the Flow<UserInfo?> parameter that NetworkModule.provideAddCookiesInterceptor takes.
     */
    fun provideRecommendationDao(appDatabase: AppDatabase): Flow<UserInfo?> {
        return appDatabase.notificationDao().observeUserInfo()
    }

    /**
     * Creates a new ResponseJSONData on each call.
     */
    fun provideResponseJSONData(): ResponseJSONData {
        return ResponseJSONData()
    }

    /**
     * Each converter factory from here down wraps the Moshi it is given, so all converters resolve
     * JSON with that instance's registered adapters, and each call returns a new adapter object.
     */
    fun provideBottomListConverter(moshi: Moshi): BottomListListAdapter {
        return BottomListListAdapter(moshi)
    }

    fun provideBrggBottomListConverter(moshi: Moshi): BrggBottomListListAdapter {
        return BrggBottomListListAdapter(moshi)
    }

    fun provideGnbMnuListConverter(moshi: Moshi): GnbMnuListAdapter {
        return GnbMnuListAdapter(moshi)
    }

    fun provideMobileSearchAdsKeywordConverter(moshi: Moshi): MobileSearchAdsKeywordVoListAdapter {
        return MobileSearchAdsKeywordVoListAdapter(moshi)
    }

    fun provideRightTopMenuConverter(moshi: Moshi): RightTopMenuListAdapter {
        return RightTopMenuListAdapter(moshi)
    }

    fun provideRightMiddleMenuConverter(moshi: Moshi): RightMiddleMenuListAdapter {
        return RightMiddleMenuListAdapter(moshi)
    }

    fun provideRightBottomMenuConverter(moshi: Moshi): RightBottomMenuListAdapter {
        return RightBottomMenuListAdapter(moshi)
    }

    fun provideMyPageBeneFitLetterConverter(moshi: Moshi): MyPageBeneFitLetterAdapter {
        return MyPageBeneFitLetterAdapter(moshi)
    }

    fun provideMyPageBeneFitBannerConverter(moshi: Moshi): MyPageBeneFitBannerAdapter {
        return MyPageBeneFitBannerAdapter(moshi)
    }

    fun provideMyPageEventBannerConverter(moshi: Moshi): MyPageEventBannerListAdapter {
        return MyPageEventBannerListAdapter(moshi)
    }

    fun provideMyPageMyComMenuConverter(moshi: Moshi): MyPageMyComMenuListAdapter {
        return MyPageMyComMenuListAdapter(moshi)
    }

    fun provideMyPageCsCenterConverter(moshi: Moshi): MyPageCsCenterListAdapter {
        return MyPageCsCenterListAdapter(moshi)
    }

    fun provideLeftMenuListConverter(moshi: Moshi): LeftMenuListAdapter {
        return LeftMenuListAdapter(moshi)
    }

    fun provideServiceListConverter(moshi: Moshi): ServiceListAdapter {
        return ServiceListAdapter(moshi)
    }

    fun provideSnackBarDataConverter(moshi: Moshi): SnackBarDataAdapter {
        return SnackBarDataAdapter(moshi)
    }
}
