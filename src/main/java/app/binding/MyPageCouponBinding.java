/*
 * Binds the my-page coupon layout: an inner ConstraintLayout, a RecyclerView and two TextViews,
 * plus the ConstraintLayout root. bind builds the holder from an already inflated view. It looks
 * up each child by ID and returns the holder when all four are found. Otherwise it throws, naming
 * the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class MyPageCouponBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout. Callers read this public field directly
     * to reach the root.
     */
    public final ConstraintLayout rootView;

    /**
     * A child ConstraintLayout found by ID. It is a different view from rootView.
     */
    public final ConstraintLayout layoutMyPageCouponParent;
    public final RecyclerView rvMyPageCoupon;
    public final TextView tvMyPageCouponCount;
    public final TextView tvMyPageCouponTitle;

    public MyPageCouponBinding(ConstraintLayout rootView, ConstraintLayout layoutMyPageCouponParent, RecyclerView rvMyPageCoupon, TextView tvMyPageCouponCount, TextView tvMyPageCouponTitle) {
        this.rootView = rootView;
        this.layoutMyPageCouponParent = layoutMyPageCouponParent;
        this.rvMyPageCoupon = rvMyPageCoupon;
        this.tvMyPageCouponCount = tvMyPageCouponCount;
        this.tvMyPageCouponTitle = tvMyPageCouponTitle;
    }

    /**
     * Lookups run in field order. The root cast happens only at construction, after all four
     * children have been found.
     */
    @NonNull
    public static MyPageCouponBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.layoutMyPageCouponParent;
            ConstraintLayout layoutMyPageCouponParent = ViewBindings.findChildViewById(view, id);
            if (layoutMyPageCouponParent == null) {
                break missingId;
            }

            id = R.id.rvMyPageCoupon;
            RecyclerView rvMyPageCoupon = ViewBindings.findChildViewById(view, id);
            if (rvMyPageCoupon == null) {
                break missingId;
            }

            id = R.id.tvMyPageCouponCount;
            TextView tvMyPageCouponCount = ViewBindings.findChildViewById(view, id);
            if (tvMyPageCouponCount == null) {
                break missingId;
            }

            id = R.id.tvMyPageCouponTitle;
            TextView tvMyPageCouponTitle = ViewBindings.findChildViewById(view, id);
            if (tvMyPageCouponTitle == null) {
                break missingId;
            }

            return new MyPageCouponBinding((ConstraintLayout) view, layoutMyPageCouponParent, rvMyPageCoupon, tvMyPageCouponCount, tvMyPageCouponTitle);
        }
        // Example: if rvMyPageCoupon and tvMyPageCouponCount are both absent, the break happens at
        // rvMyPageCoupon, so only that ID is named.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
