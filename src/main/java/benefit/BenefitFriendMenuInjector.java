/*
 * Writes the given popup stack straight into the menu's popup field, replacing whatever it held.
 */
package benefit;

import com.sk.benepia.ui.popup.PopupStack;
import ui.menu.benefitfriend.BenefitFriendMenu;

/** Sets BenefitFriendMenu's injected members. */
public final class BenefitFriendMenuInjector {
    private BenefitFriendMenuInjector() {
    }

    public static void injectPopupStack(BenefitFriendMenu instance, PopupStack value) {
        instance.popup = value;
    }
}
