package di;

import com.sk.benepia.data.AppDatabase;

import com.sk.benepia.data.model.UserInfo;

import kotlinx.coroutines.flow.Flow;

public abstract class RecommendationDaoProvider implements dagger.internal.Factory {
    /**
     * Returns the result of provideRecommendationDao, typed here as the user info Flow, for this database.
     */
    public static Flow<UserInfo> provide(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRecommendationDao(database));
    }
}
