/*
 * Creates in-app message views from one InAppViewModule. The Builder stores the module, and
 * build() passes it to the constructor, which wraps one lambda per view type. Each get()
 * constructs a new view and asks the module again for its message and a LayoutInflater.
 */
package di;

import javax.inject.Provider;

import app.inapp.view.PopupImageView;
import app.inapp.view.StickyButtonView;
import app.inapp.view.StickyDefaultView;

/** Builds the in-app message views from one InAppViewModule; each get() makes a new view. */
public final class InAppViewComponent {
    public final Provider<PopupImageView> popupImageViewProvider;
    public final Provider<StickyDefaultView> stickyDefaultViewProvider;
    public final Provider<StickyButtonView> stickyButtonViewProvider;

    private InAppViewComponent(InAppViewModule module) {
        popupImageViewProvider = () -> new PopupImageView(module.provideMessage(), module.provideInflater());
        stickyDefaultViewProvider = () -> new StickyDefaultView(module.provideMessage(), module.provideInflater());
        stickyButtonViewProvider = () -> new StickyButtonView(module.provideMessage(), module.provideInflater());
    }

    public static final class Builder {
        private InAppViewModule viewModule;

        public Builder viewModule(InAppViewModule viewModule) {
            this.viewModule = viewModule;
            return this;
        }

        /**
         * A build() without viewModule() passes null, and the failure shows only when a provider's
         * get() first calls the module.
         */
        public InAppViewComponent build() {
            return new InAppViewComponent(viewModule);
        }
    }
}
