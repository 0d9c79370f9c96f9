package launcher

import android.content.Context
import android.content.Intent
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.ui.MainActivity

/** Starts or raises the app from outside an activity (the home-screen widget). */
object AppLaunchUtil {

    /** The launcher's intent; a new task because the caller is no activity. */
    fun createLaunchIntent(context: Context): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(context, MainActivity::class.java)
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Read from the activity the Application tracks as current. */
    fun getRunState(context: Context): AppRunState {
        val app = context.applicationContext as? BenepiaApplication
        return when (app?.currentActivity()) {
            null -> AppRunState.NOT_RUNNING
            is MainActivity -> AppRunState.RUNNING_MAIN
            else -> AppRunState.RUNNING_OTHER
        }
    }

    /** The launcher intent on a running task brings that task forward as it stands. */
    fun bringAppToFront(context: Context) {
        val intent = createLaunchIntent(context)
        context.startActivity(intent)
    }
}
