package filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BottomSheetSearchBinding
import app.di.AppFragmentComponent
import app.webbridge.BenepiaChromeClient
import app.webbridge.BenepiaWebViewClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.webview.BenepiaWebView
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The search sheet (bottom_sheet_search): a web view under a search field. The graph sets the
 * three members below (SearchBottomSheetInjector) when the sheet attaches.
 */
class SearchBottomSheet : BottomSheetDialogFragment() {
    lateinit var benepiaWebViewClient: BenepiaWebViewClient
    lateinit var benepiaWebChromeClient: BenepiaChromeClient
    lateinit var webViewPopupStack: PopupStack

    private var binding: BottomSheetSearchBinding? = null
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt processor here: the fragment component is asked for directly, once.
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as AppFragmentComponent)
                .injectSearchBottomSheet(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = BottomSheetSearchBinding.inflate(inflater, container, false)
        binding = b
        // The stub leaves the tree once inflated, so the web view is what inflate() returns.
        (b.webViewStub.inflate() as? BenepiaWebView)?.let { webView ->
            webView.webViewClient = benepiaWebViewClient
            webView.webChromeClient = benepiaWebChromeClient
        }
        b.layoutBackBottomSheetSearch.setOnClickListener { dismiss() }
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
