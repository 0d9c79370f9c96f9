/*
 * Lazily supplies the host activity's default ViewModel factory, throwing IllegalStateException if
 * the fragment is detached.
 */
package app.auth.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
