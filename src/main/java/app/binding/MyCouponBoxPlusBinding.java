/*
 * Binds the mp_item_my_coupon_box_plus layout: inflate builds it and optionally attaches it to
 * parent, then bind requires the ImageView ivMyCouponBoxPlusBg and the ConstraintLayout
 * layoutMyCouponBoxPlusParent beneath the root, returning the binding or throwing with the first
 * missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

public final class MyCouponBoxPlusBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivMyCouponBoxPlusBg;

    /**
     * Looked up by its own id under the root, unlike rootView, which is the view bind received.
     */
    public final ConstraintLayout layoutMyCouponBoxPlusParent;

    public MyCouponBoxPlusBinding(ConstraintLayout rootView, ImageView ivMyCouponBoxPlusBg,
            ConstraintLayout layoutMyCouponBoxPlusParent) {
        this.rootView = rootView;
        this.ivMyCouponBoxPlusBg = ivMyCouponBoxPlusBg;
        this.layoutMyCouponBoxPlusParent = layoutMyCouponBoxPlusParent;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MyCouponBoxPlusBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mp_item_my_coupon_box_plus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyCouponBoxPlusBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.ivMyCouponBoxPlusBg;
            ImageView ivMyCouponBoxPlusBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivMyCouponBoxPlusBg == null) {
                break missingId;
            }

            id = R.id.layoutMyCouponBoxPlusParent;
            ConstraintLayout layoutMyCouponBoxPlusParent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutMyCouponBoxPlusParent == null) {
                break missingId;
            }

            // Both lookups succeeded here; the root cast comes last, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than the missing-view message.
            return new MyCouponBoxPlusBinding((ConstraintLayout) rootView, ivMyCouponBoxPlusBg,
                    layoutMyCouponBoxPlusParent);
        }
        // id names the lookup that broke out of the block: R.id.ivMyCouponBoxPlusBg if the image
        // is absent, otherwise R.id.layoutMyCouponBoxPlusParent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
