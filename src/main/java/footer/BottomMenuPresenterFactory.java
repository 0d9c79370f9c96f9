package footer;

import android.app.Activity;
import app.model.ue.BottomMenuPresenter;

/** Builds BottomMenuPresenter for the graph; its members are injected afterwards. */
public final class BottomMenuPresenterFactory {
    private BottomMenuPresenterFactory() {
    }

    public static BottomMenuPresenter newInstance(Activity activity) {
        return new BottomMenuPresenter(activity);
    }
}
