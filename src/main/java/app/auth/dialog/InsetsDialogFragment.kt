package app.auth.dialog

import android.view.View
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

/**
 * Base of the full-screen sign-in dialogs (also imported as app.dialog.BaseDialogFragment): the
 * subclass names its status-bar scrim, which is sized to the status bar inset.
 */
abstract class InsetsDialogFragment : DialogFragment() {

    abstract val statusBarScrim: View?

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
