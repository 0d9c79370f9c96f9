package home

import android.content.Context
import androidx.fragment.app.Fragment
import com.sk.benepia.ui.MainActivity
import com.sk.benepia.ui.SplashFragment

/** The splash screen's base: fills its injected fields from its activity's object graph before it attaches. */
abstract class BaseFragment : Fragment() {
    override fun onAttach(context: Context) {
        val activity = context as? MainActivity
        if (activity != null && this is SplashFragment) {
            activity.fragmentComponent(this).injectSplash(this)
        }
        super.onAttach(context)
    }
}
