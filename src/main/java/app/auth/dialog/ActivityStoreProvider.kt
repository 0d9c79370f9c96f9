/*
 * Lazily supplies the host activity's ViewModelStore, throwing IllegalStateException if the
 * fragment is detached.
 */
package app.auth.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
