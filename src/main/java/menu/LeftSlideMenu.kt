package menu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.binding.LeftSideMenuBinding
import app.image.ImageLoader
import app.webbridge.BenepiaChromeClient
import app.webbridge.BenepiaWebViewClient
import com.sk.benepia.ui.popup.PopupStack

/**
 * The left slide menu: its page runs in its own web view with the app's web and chrome clients,
 * and its close button hides it. The graph injects the clients, loader and popup stack;
 * AppUtils.attachViewToContainer adds sideMenuView, and MainActivity closes it.
 */
class LeftSlideMenu(private val activity: Activity) {
    lateinit var imageLoader: ImageLoader
    lateinit var webViewPopupStack: PopupStack
    lateinit var benepiaWebViewClient: BenepiaWebViewClient
    lateinit var benepiaWebChromeClient: BenepiaChromeClient

    private val binding = LeftSideMenuBinding.inflate(LayoutInflater.from(activity))

    val sideMenuView: View
        get() = binding.root

    fun initLeftMenu(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
        binding.leftSideMenuWebView.webViewClient = benepiaWebViewClient
        binding.leftSideMenuWebView.webChromeClient = benepiaWebChromeClient
        binding.imgLeftMenuClose.setOnClickListener { close() }
    }

    fun close() {
        binding.root.visibility = View.GONE
    }
}
