/*
 * Sets up the app process at startup and gives the rest of the code a way to reach it. onCreate
 * stores the instance for the static context accessors, starts the preference store, records the
 * launch time, builds the Dagger graph and injects the application. A lifecycle callback keeps a
 * weak hold on the last resumed activity. finishApp, exitApp and restart act through that
 * activity. injectMainActivity builds per-activity components from the app graph. PrefSavers write
 * single typed values into the DataStore returned by AuthStore.
 */
package com.sk.benepia

import dagger.hilt.internal.GeneratedComponentManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.di.DaggerAppComponent
import app.pref.PrefStore
import app.util.AppUtils
import app.util.LaunchTimeline
import com.sk.benepia.ui.MainActivity
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.lang.ref.WeakReference
import kotlin.system.exitProcess
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore
import org.matomo.sdk.Tracker

class BenepiaApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * Assigned in onCreate, so reading it through generatedComponent or injectMainActivity before
     * onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: DaggerAppComponent.AppComponentImpl

    // Hilt's fragments read the app's entry points (FragmentGetContextFix) from here.
    override fun generatedComponent(): Any = appComponent

    // The activity on screen, held weakly so a finished one can be collected.
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * Written only through setMatomoIdentifier, and null until then.
     */
    private var matomoIdentifier: String? = null

    // Matomo events go through this tracker.
    var tracker: Tracker? = Tracker()

    override fun onCreate() {
        super.onCreate()
        // Set before every other step, so getAppContext and getContext already work for code
        // called from the rest of onCreate.
        instance = this
        PrefStore.init(this)
        // Wall-clock milliseconds, taken after PrefStore.init and before the object graph is
        // built.
        LaunchTimeline.instance.setAppOnCreateStart(System.currentTimeMillis())
        // The builder returns the component type, and the cast to the generated implementation is
        // what gives access to injectApplication and retainedComponentBuilder.
        appComponent = DaggerAppComponent.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build() as DaggerAppComponent.AppComponentImpl
        // The application's own injected fields are filled only from this point on, after the
        // graph exists.
        appComponent.injectApplication(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Not set on create: an activity starting on top (ReceivedActivity) still sees the
            // one on screen until it resumes itself.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            // Each resume replaces the reference, so it always points at the most recently resumed
            // activity.
            override fun onActivityResumed(activity: Activity) {
                currentActivityRef = WeakReference(activity)
            }
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) {
                // The identity check clears the reference only when the destroyed activity is the
                // one held, so destroying an older activity lower in the stack leaves a newer one
                // in place.
                if (currentActivityRef?.get() === activity) currentActivityRef = null
            }
        })
    }

    /**
     * Returns null before any activity has resumed, after the held activity is destroyed, or once
     * the garbage collector has cleared the weak reference.
     */
    fun currentActivity(): Activity? = currentActivityRef?.get()

    // Builds the activity's part of the object graph and fills its @Inject fields.
    fun injectMainActivity(activity: MainActivity): DaggerAppComponent.ActivityCImpl {
        // The retained component is built first from a SavedStateHandleHolder around the
        // activity's default creation extras, and the activity component is then built from that
        // retained component.
        val retained = appComponent.retainedComponentBuilder()
            .savedStateHandleHolder(SavedStateHandleHolder(activity.defaultViewModelCreationExtras))
            .build() as DaggerAppComponent.ActivityRetainedCImpl
        return (retained.activityComponentBuilder().activity(activity).build() as DaggerAppComponent.ActivityCImpl)
            .also { it.injectMainActivity(activity) }
    }

    fun setMatomoIdentifier(id: String?) {
        matomoIdentifier = id
    }

    // Closes every activity of the task; the process stays.
    fun finishApp() {
        // Does nothing when no activity is held.
        currentActivity()?.finishAffinity()
    }

    // Closes the task and ends the process.
    fun exitApp() {
        finishApp()
        // Ends the process with status 0 right after finishAffinity is requested, so it does not
        // wait for the activities to be destroyed.
        exitProcess(0)
    }

    // Starts the main activity again as the only one in a new task.
    fun restart() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is needed because the start comes from the application context, not an
            // activity, and CLEAR_TASK removes the activities already in that task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Marks this launch with a boolean extra named reset.
            putExtra("reset", true)
        }
        startActivity(intent)
        // Finishes the activity that was on screen, if any, after the new start has been
        // requested.
        currentActivity()?.finish()
    }

    // Drops cached files and stored settings, then restarts.
    fun reset() {
        // Files and preferences are cleared before the restart, so the new main activity starts
        // without them.
        AppUtils.clearDirectory(this, null)
        AppUtils.clearPreference()
        restart()
    }

    companion object {
        /**
         * Stays uninitialized until onCreate, and both accessors below throw if they are called
         * earlier.
         */
        private lateinit var instance: BenepiaApplication

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        /**
         * Returns the same application context as getAppContext.
         */
        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }

    object PrefSavers {

        // Each block picks the DataStore key type for its value type and writes the value

        object SaveBoolean  {
            /**
             * Writes a Boolean under the given name and returns the preferences as they are after
             * the write.
             */
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Boolean
            ): Preferences {
                // The when subject is the fixed literal Boolean::class, so the String, Int and
                // Long branches are compared and fail, Boolean::class matches, and
                // booleanPreferencesKey(key) is used. The cast is unchecked.
                val datastoreKey: Preferences.Key<Boolean> = when (Boolean::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Boolean>
                // DataStore edit applies the lambda as a single transaction and suspends until the
                // change is written.
                return AuthStore.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }

        object SaveBooleanEdit  {
            /**
             * Same steps as SaveBoolean, with the same key type and store.
             */
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Boolean
            ): Preferences {
                val datastoreKey: Preferences.Key<Boolean> = when (Boolean::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Boolean>
                return AuthStore.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }

        /**
         * Writes a Long the same way.
         */
        object SaveLong  {
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Long
            ): Preferences {
                // Long::class fails the String and Int comparisons and matches the third branch,
                // giving longPreferencesKey(key).
                val datastoreKey: Preferences.Key<Long> = when (Long::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Long>
                return AuthStore.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }

        object SaveInt  {
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Int
            ): Preferences {
                // Int::class matches the second branch, giving intPreferencesKey(key).
                val datastoreKey: Preferences.Key<Int> = when (Int::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Int>
                return AuthStore.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }

        object SaveBooleanAlt  {
            /**
             * Same Boolean write as SaveBoolean.
             */
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Boolean
            ): Preferences {
                val datastoreKey: Preferences.Key<Boolean> = when (Boolean::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Boolean>
                return AuthStore.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }

        object SaveBooleanOther  {
            /**
             * Same Boolean write as SaveBoolean.
             */
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Boolean
            ): Preferences {
                val datastoreKey: Preferences.Key<Boolean> = when (Boolean::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Boolean>
                return AuthStore.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }
    }
}
