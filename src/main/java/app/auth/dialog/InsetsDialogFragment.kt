package app.auth.dialog

import android.content.Context
import android.view.View
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.sk.benepia.ui.MainActivity

/**
 * Base of the full-screen sign-in dialogs (also imported as app.dialog.BaseDialogFragment): the
 * subclass names its status-bar scrim, which is sized to the status bar inset.
 */
abstract class InsetsDialogFragment : DialogFragment() {

    abstract val statusBarScrim: View?

    // The PIN and pattern dialogs take their key store from the activity's object graph, as the
    // home tabs do (BaseWebFragment).
    override fun onAttach(context: Context) {
        val activity = context as? MainActivity
        if (activity != null) when (this) {
            is PinCodeFragment -> activity.fragmentComponent(this).injectPinCodeFragment(this)
            is PatternAuthDialogFragment -> activity.fragmentComponent(this).injectPatternAuthDialogFragment(this)
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrim = statusBarScrim ?: return
        ViewCompat.setOnApplyWindowInsetsListener(scrim) { v, insets ->
            val params = v.layoutParams
            params.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.layoutParams = params
            insets
        }
        ViewCompat.requestApplyInsets(scrim)
    }
}
