package di;

import com.sk.benepia.data.AppDatabase;

import app.filter.MenuFlow;

public abstract class RecommendationDaoProvider implements ch.b_2 {
    /**
     * Returns the result of provideRecommendationDao, typed here as MenuFlow, for this database.
     */
    public static MenuFlow provide(AppDatabase database) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideRecommendationDao(database));
    }
}
