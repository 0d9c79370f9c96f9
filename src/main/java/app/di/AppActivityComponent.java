/*
 * The activity-level Hilt component. Through its entry points Hilt supplies default view model
 * factories and fragment component builders, and injectMainActivity fills MainActivity's injected
 * members.
 */
package app.di;

import com.sk.benepia.ui.MainActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The per-activity component; it injects MainActivity and builds the fragment components. */
public abstract class AppActivityComponent implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    public abstract void injectMainActivity(MainActivity mainActivity);
}
