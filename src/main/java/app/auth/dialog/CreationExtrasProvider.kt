package app.auth.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the given producer's extras if it yields any, else the host activity's defaults.
 */
class CreationExtrasProvider(
    private val producer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // requireActivity is reached only when the producer is null or returns null. In that case
        // it throws if the fragment is detached.
        return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
