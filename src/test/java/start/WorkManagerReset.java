package start;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import app.auth.AuthStore;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Forgets the last test's start-up initialisers, WorkManager and the app's DataStore before each
 * test's Application is created, as a new process would: the manifest's start-up provider
 * initialises WorkManager once per Application, and these libraries keep what they made in
 * statics, which Robolectric keeps across tests (WorkManager refuses a second initialise,
 * AppInitializer skips one it has done, and the DataStore would go on with the last test's file
 * and with whatever it still had in hand for that test, which once left the next edit waiting).
 */
public final class WorkManagerReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        clear(AppInitializer.class, "sInstance");
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        clear(WorkManagerImpl.class, "sDefaultInstance");
        try {
            Field delegate = AuthStore.class.getDeclaredField("dataStore$delegate");
            delegate.setAccessible(true);
            Object store = delegate.get(null);
            Field instance = store.getClass().getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(store, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
