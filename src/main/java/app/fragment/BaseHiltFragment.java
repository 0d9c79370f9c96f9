/*
 * Gives a DialogFragment Hilt field injection, with its context, view inflation and ViewModel
 * factory all routed through a FragmentComponentManager. Either onAttach overload builds the
 * wrapped component context first and then injects this object as a WebViewPopup through
 * WebViewPopupComponent; the injected flag limits that to one time per instance. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so views and lookups see the component. The
 * manager is created lazily under a lock, and generatedComponent reads from it.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sk.benepia.ui.popup.WebViewPopup;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;

    public boolean contextInjected;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Wraps the base context only once; later calls keep the first wrapper even if the base
     * context changes.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag read here lets getContext fall through to initContext even when the base
            // context is null.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Get the generated Hilt component this object holds.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, so this returns null unless the flag set in
        // initContext is true.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field makes a manager published by one thread visible
     * to others, and the second null check inside the lock stops a thread that waited from
     * building a second manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Creates a {@link FragmentComponentManager}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper activityContext = componentContext;
        // An existing wrapper is acceptable only if it resolves to the same Activity, so
        // re-attaching to a different Activity fails here rather than keeping a stale component.
        Preconditions.checkState(activityContext == null
                || FragmentComponentManager.findActivity(activityContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectPopupOnce();
    }

    // Clones the inflater so that views are inflated with the component context.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Sets the flag before the cast and inject call, so a failure there is not retried on a later
     * attach. The cast succeeds only if the component implements WebViewPopupComponent.
     */
    public void injectPopupOnce() {
        if (!injected) {
            injected = true;
            ((WebViewPopupComponent) generatedComponent()).injectWebViewPopup(UnsafeCasts.<WebViewPopup>unsafeCast(this));
        }
    }

    /**
     * Does the same context setup and one-time injection as the Activity overload, so attaching
     * through either path injects.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectPopupOnce();
    }
}
