/*
 * Static provider that gets a new PopupStack from the shared PopupFactory and rejects a null
 * result.
 */
package di;

import com.sk.benepia.ui.popup.PopupStack;

public abstract class PopupInstanceProvider implements dagger.internal.Factory {
    public static PopupStack provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PopupFactory.INSTANCE.createPopup());
    }
}
