/*
 * Provides typed references to the ten required views of the item_branddetail_guide layout. The
 * tree comes from inflate, which passes its root to bind. bind looks up each id in field order and
 * either builds the instance or throws a NullPointerException naming the first missing id, so no
 * instance holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.BenepiaNestedScrollView;
import com.sk.benepia.ui.textview.html.HtmlTextView;

public final class ItemBranddetailGuideBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Both arrow ids must exist in the layout; bind checks ivUserGuideArrow before
     * ivUserGuideArrow2 and fails on whichever is missing first.
     */
    @NonNull
    public final ImageView ivUserGuideArrow;

    @NonNull
    public final ImageView ivUserGuideArrow2;

    @NonNull
    public final LinearLayout layoutAddGuide;

    @NonNull
    public final FrameLayout layoutGuideGradient;

    @NonNull
    public final LinearLayout layoutPreGuide;

    @NonNull
    public final RelativeLayout layoutUserGuide;

    @NonNull
    public final LinearLayout layoutUserGuideTitle;

    @NonNull
    public final ConstraintLayout layoutUsrGuideDetail;

    /**
     * Typed with a custom nested scroll view class, so the element under this id must be that
     * class or a subclass for the cast in bind to pass.
     */
    @NonNull
    public final BenepiaNestedScrollView svUserGuideDetail;

    @NonNull
    public final HtmlTextView tvGuideDetail;

    /**
     * Only assigns; parameter order must match the argument order in bind, since several
     * parameters share a type and a swap would compile but bind the wrong views.
     */
    public ItemBranddetailGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivUserGuideArrow, @NonNull ImageView ivUserGuideArrow2,
            @NonNull LinearLayout layoutAddGuide, @NonNull FrameLayout layoutGuideGradient,
            @NonNull LinearLayout layoutPreGuide, @NonNull RelativeLayout layoutUserGuide,
            @NonNull LinearLayout layoutUserGuideTitle,
            @NonNull ConstraintLayout layoutUsrGuideDetail,
            @NonNull BenepiaNestedScrollView svUserGuideDetail, @NonNull HtmlTextView tvGuideDetail) {
        this.rootView = rootView;
        this.ivUserGuideArrow = ivUserGuideArrow;
        this.ivUserGuideArrow2 = ivUserGuideArrow2;
        this.layoutAddGuide = layoutAddGuide;
        this.layoutGuideGradient = layoutGuideGradient;
        this.layoutPreGuide = layoutPreGuide;
        this.layoutUserGuide = layoutUserGuide;
        this.layoutUserGuideTitle = layoutUserGuideTitle;
        this.layoutUsrGuideDetail = layoutUsrGuideDetail;
        this.svUserGuideDetail = svUserGuideDetail;
        this.tvGuideDetail = tvGuideDetail;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBranddetailGuideBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step first sets id, then looks it up; a null result leaves the block with id still
        // holding the failing value.
        missingId: {
            id = R.id.ivUserGuideArrow;
            ImageView ivUserGuideArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivUserGuideArrow == null) {
                break missingId;
            }

            id = R.id.ivUserGuideArrow2;
            ImageView ivUserGuideArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (ivUserGuideArrow2 == null) {
                break missingId;
            }

            // Worked case: if both arrows exist but layoutAddGuide does not, id becomes
            // R.id.layoutAddGuide, the lookup returns null, and the break skips the remaining
            // seven lookups, so the message names layoutAddGuide.
            id = R.id.layoutAddGuide;
            LinearLayout layoutAddGuide = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddGuide == null) {
                break missingId;
            }

            id = R.id.layoutGuideGradient;
            FrameLayout layoutGuideGradient = ViewBindings.findChildViewById(rootView, id);
            if (layoutGuideGradient == null) {
                break missingId;
            }

            id = R.id.layoutPreGuide;
            LinearLayout layoutPreGuide = ViewBindings.findChildViewById(rootView, id);
            if (layoutPreGuide == null) {
                break missingId;
            }

            id = R.id.layoutUserGuide;
            RelativeLayout layoutUserGuide = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserGuide == null) {
                break missingId;
            }

            id = R.id.layoutUserGuideTitle;
            LinearLayout layoutUserGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserGuideTitle == null) {
                break missingId;
            }

            id = R.id.layoutUsrGuideDetail;
            ConstraintLayout layoutUsrGuideDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutUsrGuideDetail == null) {
                break missingId;
            }

            id = R.id.svUserGuideDetail;
            BenepiaNestedScrollView svUserGuideDetail = ViewBindings.findChildViewById(rootView, id);
            if (svUserGuideDetail == null) {
                break missingId;
            }

            // tvGuideDetail is checked last, so it is reported only when every other view is
            // present.
            id = R.id.tvGuideDetail;
            HtmlTextView tvGuideDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideDetail == null) {
                break missingId;
            }

            // Reached only when all ten lookups return views; the root cast demands a
            // ConstraintLayout at the top of the layout.
            return new ItemBranddetailGuideBinding((ConstraintLayout) rootView, ivUserGuideArrow,
                    ivUserGuideArrow2, layoutAddGuide, layoutGuideGradient, layoutPreGuide,
                    layoutUserGuide, layoutUserGuideTitle, layoutUsrGuideDetail, svUserGuideDetail,
                    tvGuideDetail);
        }
        // The resource name lets the message identify the missing element by its XML id rather
        // than by a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemBranddetailGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so inflate returns this layout's root, then adds it to parent
        // only on request; that addView needs a non-null parent.
        View root = inflater.inflate(R.layout.item_branddetail_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
