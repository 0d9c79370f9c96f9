/*
 * Singleton factory whose createPopup returns a new PopupStack on each call.
 */
package di;

import com.sk.benepia.ui.popup.PopupStack;

public final class PopupFactory {
    public static final PopupFactory INSTANCE = new PopupFactory();

    public final PopupStack createPopup() {
        return new PopupStack();
    }
}
