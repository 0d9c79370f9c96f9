package benefit;

import android.app.Activity;
import android.content.Context;
import ui.menu.benefitfriend.BenefitFriendMenu;

/** Builds BenefitFriendMenu for the graph; its members are injected afterwards. */
public final class BenefitFriendMenuFactory {
    private BenefitFriendMenuFactory() {
    }

    public static BenefitFriendMenu newInstance(Context context, Activity activity) {
        return new BenefitFriendMenu(context, activity);
    }
}
