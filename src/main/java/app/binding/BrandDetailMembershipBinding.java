/*
 * Gives typed access to the views of the brand-detail membership layout: ten child views,
 * including a LoopingViewPager, plus the ConstraintLayout root. inflate creates the layout,
 * optionally attaches it to a parent, and then calls bind. bind looks up the ten children by ID in
 * field order and throws, naming the first one it cannot find. The root is cast to
 * ConstraintLayout only when the holder is constructed, after every lookup has passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.sk.benepia.R;

public final class BrandDetailMembershipBinding {
    /**
     * The view passed to bind. It is not looked up by ID, because findChildViewById searches only
     * below it.
     */
    public final ConstraintLayout rootView;

    public final ImageView ivAdd;
    public final ImageView ivEditMyMembership;
    public final RelativeLayout layoutAddMembership;
    public final LinearLayout layoutEditMyMembership;
    public final LinearLayout layoutMembershipIndicator;
    public final LinearLayout layoutMyMembership;
    public final LinearLayout layoutMyMembershipBarcodes;
    /**
     * A type from the looping view pager library. bind fails with ClassCastException if the view
     * under this ID is of another type.
     */
    public final LoopingViewPager myMembershipViewPager;
    public final TextView tvEditMyMembership;
    public final TextView tvMyMembershipCaption;

    /**
     * Assigns the references without checks. Only bind verifies that none of them is null.
     */
    public BrandDetailMembershipBinding(ConstraintLayout rootView, ImageView ivAdd, ImageView ivEditMyMembership, RelativeLayout layoutAddMembership, LinearLayout layoutEditMyMembership, LinearLayout layoutMembershipIndicator, LinearLayout layoutMyMembership, LinearLayout layoutMyMembershipBarcodes, LoopingViewPager myMembershipViewPager, TextView tvEditMyMembership, TextView tvMyMembershipCaption) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivEditMyMembership = ivEditMyMembership;
        this.layoutAddMembership = layoutAddMembership;
        this.layoutEditMyMembership = layoutEditMyMembership;
        this.layoutMembershipIndicator = layoutMembershipIndicator;
        this.layoutMyMembership = layoutMyMembership;
        this.layoutMyMembershipBarcodes = layoutMyMembershipBarcodes;
        this.myMembershipViewPager = myMembershipViewPager;
        this.tvEditMyMembership = tvEditMyMembership;
        this.tvMyMembershipCaption = tvMyMembershipCaption;
    }

    /**
     * Lookups run in field order. The first null breaks out of the labeled block with id naming
     * that view, so only one missing view is reported even when several are absent.
     */
    @NonNull
    public static BrandDetailMembershipBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.ivAdd;
            ImageView ivAdd = ViewBindings.findChildViewById(view, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivEditMyMembership;
            ImageView ivEditMyMembership = ViewBindings.findChildViewById(view, id);
            if (ivEditMyMembership == null) {
                break missingId;
            }

            id = R.id.layoutAddMembership;
            RelativeLayout layoutAddMembership = ViewBindings.findChildViewById(view, id);
            if (layoutAddMembership == null) {
                break missingId;
            }

            id = R.id.layoutEditMyMembership;
            LinearLayout layoutEditMyMembership = ViewBindings.findChildViewById(view, id);
            if (layoutEditMyMembership == null) {
                break missingId;
            }

            id = R.id.layoutMembershipIndicator;
            LinearLayout layoutMembershipIndicator = ViewBindings.findChildViewById(view, id);
            if (layoutMembershipIndicator == null) {
                break missingId;
            }

            id = R.id.layoutMyMembership;
            LinearLayout layoutMyMembership = ViewBindings.findChildViewById(view, id);
            if (layoutMyMembership == null) {
                break missingId;
            }

            id = R.id.layoutMyMembershipBarcodes;
            LinearLayout layoutMyMembershipBarcodes = ViewBindings.findChildViewById(view, id);
            if (layoutMyMembershipBarcodes == null) {
                break missingId;
            }

            id = R.id.myMembershipViewPager;
            LoopingViewPager myMembershipViewPager = ViewBindings.findChildViewById(view, id);
            if (myMembershipViewPager == null) {
                break missingId;
            }

            id = R.id.tvEditMyMembership;
            TextView tvEditMyMembership = ViewBindings.findChildViewById(view, id);
            if (tvEditMyMembership == null) {
                break missingId;
            }

            id = R.id.tvMyMembershipCaption;
            TextView tvMyMembershipCaption = ViewBindings.findChildViewById(view, id);
            if (tvMyMembershipCaption == null) {
                break missingId;
            }

            // The cast comes after all ten lookups, so a missing child is reported before a wrong
            // root type. A root that is not a ConstraintLayout throws ClassCastException here.
            return new BrandDetailMembershipBinding((ConstraintLayout) view, ivAdd, ivEditMyMembership, layoutAddMembership, layoutEditMyMembership, layoutMembershipIndicator, layoutMyMembership, layoutMyMembershipBarcodes, myMembershipViewPager, tvEditMyMembership, tvMyMembershipCaption);
        }
        // Builds the message from the full resource name of id. For example, the name ends in
        // id/ivAdd when ivAdd is the first view not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates item_branddetail_membership without letting the inflater attach it, so root is the
     * new layout and not parent. The manual addView keeps that result. parent must be non-null
     * when attachToParent is true.
     */
    @NonNull
    public static BrandDetailMembershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_branddetail_membership, parent, false);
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
