/*
 * Binds the three child views of the brand-detail new-stamp layout to final fields: a
 * LinearLayout, a custom recycler view and a caption TextView. inflate builds the layout without
 * attaching it, attaches it on request, and delegates to bind. bind throws, naming the first child
 * ID that is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

public final class BrandDetailNewStampBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout layoutNewStamp;
    public final BenepiaRecyclerView recyclerNewStamp;
    public final TextView tvNewStampCaption;

    public BrandDetailNewStampBinding(ConstraintLayout rootView, LinearLayout layoutNewStamp, BenepiaRecyclerView recyclerNewStamp, TextView tvNewStampCaption) {
        this.rootView = rootView;
        this.layoutNewStamp = layoutNewStamp;
        this.recyclerNewStamp = recyclerNewStamp;
        this.tvNewStampCaption = tvNewStampCaption;
    }

    /**
     * Checks the children in field order. The root is cast to ConstraintLayout only after all
     * three have been found.
     */
    @NonNull
    public static BrandDetailNewStampBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.layoutNewStamp;
            LinearLayout layoutNewStamp = ViewBindings.findChildViewById(view, id);
            if (layoutNewStamp == null) {
                break missingId;
            }

            id = R.id.recyclerNewStamp;
            BenepiaRecyclerView recyclerNewStamp = ViewBindings.findChildViewById(view, id);
            if (recyclerNewStamp == null) {
                break missingId;
            }

            id = R.id.tvNewStampCaption;
            TextView tvNewStampCaption = ViewBindings.findChildViewById(view, id);
            if (tvNewStampCaption == null) {
                break missingId;
            }

            return new BrandDetailNewStampBinding((ConstraintLayout) view, layoutNewStamp, recyclerNewStamp, tvNewStampCaption);
        }
        // Example: if layoutNewStamp exists but recyclerNewStamp is absent, id still equals
        // R.id.recyclerNewStamp here, and that resource name ends the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passing false to the inflater makes it return the new root. When attachToParent is true,
     * parent must be non-null.
     */
    @NonNull
    public static BrandDetailNewStampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_branddetail_layout_new_stamp, parent, false);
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
