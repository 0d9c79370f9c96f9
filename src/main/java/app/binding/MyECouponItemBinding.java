/*
 * Binds the item_branddetail_my_ecoupon layout. inflate creates the tree, and bind finds the
 * e-coupon container, the indicator row, a LoopingViewPager and a caption TextView, then returns
 * them with the root. There is no parent-less inflate overload, so every caller passes a parent
 * argument, which may be null when attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.sk.benepia.R;

public final class MyECouponItemBinding {
    public final ConstraintLayout rootView;

    public final LoopingViewPager couponViewPager;

    public final TextView couponCaptionText;

    public final LinearLayout eCouponIndicatorLayout;

    public final LinearLayout myECouponLayout;

    /**
     * Parameters follow bind's lookup order, which is ascending by id name, not the field order.
     * The two LinearLayouts share a type, so swapping them compiles but fills the wrong fields.
     */
    public MyECouponItemBinding(ConstraintLayout rootView, LinearLayout myECouponLayout,
            LinearLayout eCouponIndicatorLayout, LoopingViewPager couponViewPager, TextView couponCaptionText) {
        this.rootView = rootView;
        this.couponViewPager = couponViewPager;
        this.couponCaptionText = couponCaptionText;
        this.eCouponIndicatorLayout = eCouponIndicatorLayout;
        this.myECouponLayout = myECouponLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MyECouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only lends LayoutParams; addView attaches
        // the root afterwards when asked, and throws if parent is null.
        View root = inflater.inflate(R.layout.item_branddetail_my_ecoupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; the first one missing is reported by its resource name.
    public static MyECouponItemBinding bind(View rootView) {
        int id;
        id = R.id.layoutMyeCoupon;
        // layoutMyeCoupon is a LinearLayout here but a RelativeLayout in my_galmenex_menu. Each
        // cast must match the layout its own binding inflates.
        LinearLayout myECouponLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (myECouponLayout != null) {
            id = R.id.layouteCouponIndicator;
            LinearLayout eCouponIndicatorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (eCouponIndicatorLayout != null) {
                id = R.id.myeCoupnViewPager;
                // The cast requires the element to be a LoopingViewPager or a subclass. A view of
                // another class under this id throws ClassCastException instead of the
                // missing-view message.
                LoopingViewPager couponViewPager = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
                if (couponViewPager != null) {
                    id = R.id.tvMyeCouponCaption;
                    TextView couponCaptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (couponCaptionText != null) {
                        return new MyECouponItemBinding((ConstraintLayout) rootView, myECouponLayout,
                                eCouponIndicatorLayout, couponViewPager, couponCaptionText);
                    }
                }
            }
        }
        // id still holds the lookup that returned null, so the message names that element in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
