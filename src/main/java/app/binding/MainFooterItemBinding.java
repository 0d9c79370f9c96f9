/*
 * Wraps the main footer item layout: an image, a text view and the ConstraintLayout root, which is
 * stored as both rootView and container. bind looks up the two children and throws with the name
 * of any missing ID. inflate inflates item_main_footer without attaching it, attaches it when
 * asked, and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class MainFooterItemBinding {
    public final ConstraintLayout rootView;

    public final ImageView imgMainFooter;
    // the root view itself, cast as a layout
    public final ConstraintLayout container;
    public final TextView tvMainFooter;

    public MainFooterItemBinding(ConstraintLayout rootView, ImageView imgMainFooter, ConstraintLayout container, TextView tvMainFooter) {
        this.rootView = rootView;
        this.imgMainFooter = imgMainFooter;
        this.container = container;
        this.tvMainFooter = tvMainFooter;
    }

    @NonNull
    public static MainFooterItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.imgMainFooter;
            ImageView imgMainFooter = ViewBindings.findChildViewById(view, id);
            if (imgMainFooter == null) {
                break missingId;
            }

            // The cast sits between the two lookups. When the root is not a ConstraintLayout,
            // ClassCastException is thrown here even if tvMainFooter is also missing.
            ConstraintLayout container = (ConstraintLayout) view;

            id = R.id.tvMainFooter;
            TextView tvMainFooter = ViewBindings.findChildViewById(view, id);
            if (tvMainFooter == null) {
                break missingId;
            }

            // container is passed twice, once as rootView and once as container.
            return new MainFooterItemBinding(container, imgMainFooter, container, tvMainFooter);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * addView is called on parent when attachToParent is true, so parent must be non-null in that
     * case.
     */
    @NonNull
    public static MainFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_main_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
