package filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.binding.BottomSheetSearchBinding
import app.di.AppFragmentComponent
import app.model.UrlData
import app.webbridge.BenepiaChromeClient
import app.webbridge.BenepiaWebViewClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sk.benepia.R
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.webview.BenepiaWebView
import com.sk.benepia.viewmodels.AuthViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The search sheet (bottom_sheet_search): a web view under a search field. The graph sets the
 * three members below (SearchBottomSheetInjector) when the sheet attaches. The page comes through
 * the activity's AuthViewModel (with the member's token), which search_text also fills.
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
        val viewModel = ViewModelProvider(requireActivity())[AuthViewModel::class.java]
        (b.webViewStub.inflate() as? BenepiaWebView)?.let { webView ->
            webView.webViewClient = benepiaWebViewClient
            webView.webChromeClient = benepiaWebChromeClient
            viewModel.urlData.observe(viewLifecycleOwner) { webView.loadUrlWithHeaders(it.url, it.headers) }
        }
        b.searchtextBottomSheet.hint = arguments?.getString("placeHolder")
        viewModel.text.observe(viewLifecycleOwner) { b.searchtextBottomSheet.setText(it) }
        viewModel.loadUrl(UrlData(arguments?.getString("url")))
        b.layoutBackBottomSheetSearch.setOnClickListener { dismiss() }
        return b.root
    }

    // The page fills the screen below the search bar: the sheet opens at full height.
    override fun onStart() {
        super.onStart()
        val sheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return
        sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance(url: String?, placeHolder: String?) =
            SearchBottomSheet().apply { arguments = bundleOf("url" to url, "placeHolder" to placeHolder) }
    }
}
