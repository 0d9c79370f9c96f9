package app.home

import android.content.Context
import androidx.fragment.app.Fragment
import com.sk.benepia.ui.MainActivity

/** A home tab's base: fills the tab's injected fields from its activity's object graph before it attaches. */
abstract class BaseWebFragment : Fragment() {
    override fun onAttach(context: Context) {
        val activity = context as? MainActivity
        if (activity != null && this is HomeWebFragment) {
            activity.fragmentComponent(this).injectHomeWebFragment(this)
        }
        super.onAttach(context)
    }
}
