package di;

import com.sk.benepia.ui.popup.PopupStack;

public abstract class PopupInstanceProvider implements ch.b_2 {
    /**
     * Each call yields a new PopupStack. Nothing here caches it.
     */
    public static PopupStack provide() {
        return ch.d_2.d(PopupFactory.INSTANCE.createPopup());
    }
}
