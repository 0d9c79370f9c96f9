/*
 * Binds the web view fragment layout. inflate inflates it without attaching, optionally adds it to
 * the parent, then calls bind. bind finds the swipe-refresh container and the view stub by id and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;
import com.sk.benepia.ui.CustomSwipeRefreshLayout;

public final class WebViewFragmentBinding {
    public final ConstraintLayout rootView;

    public final CustomSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the stub itself. Once ViewStub.inflate runs, the stub is removed from the hierarchy,
     * so the inflated view must be taken from that call's return value, not from this field.
     */
    public final ViewStub webViewStub;

    public WebViewFragmentBinding(ConstraintLayout rootView,
            CustomSwipeRefreshLayout swipeRefreshLayout, ViewStub webViewStub) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webViewStub = webViewStub;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WebViewFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards means bind gets the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.webview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.swipe_refresh_layout;
            CustomSwipeRefreshLayout swipeRefreshLayout = (CustomSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.webViewStub;
            ViewStub webViewStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.webViewStub);
            if (webViewStub == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so it must be a ConstraintLayout.
            return new WebViewFragmentBinding((ConstraintLayout) rootView, swipeRefreshLayout,
                    webViewStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
