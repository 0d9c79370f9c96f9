/*
 * Holds direct references to the views of the brand coupon item layout. inflate builds the layout
 * without attaching it, optionally adds it to the parent itself, and hands the root to bind. bind
 * looks up each required child by id in a fixed order. It either returns a fully populated
 * instance or throws, naming the first id it could not find. The root also serves as
 * layoutContainer, so that field and rootView refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

/**
 * Instances made by bind have no null field, because bind returns only after each lookup has found
 * a view.
 */
public final class BrandCouponBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton btnCouponFast;

    public final ImageView imgBrandLogo;

    public final ImageView imgBrandLogoBg;

    public final ImageView ivCenter;

    public final RelativeLayout layoutBokji;

    /**
     * Not looked up: bind casts the root itself into this field, so it is the same object as
     * rootView.
     */
    public final ConstraintLayout layoutContainer;

    public final LinearLayout layoutDsc;

    public final RelativeLayout layoutRight;

    public final ImageView testImg;

    public final TextView tvBokji;

    public final TextView tvBrandCouponTitle;

    public final TextView tvBrandCouponTitleCaption;

    public final TextView tvDscPrice;

    public final TextView tvDscRate;

    public final TextView tvPercent;

    public final TextView tvSalesPrice;

    public BrandCouponBinding(ConstraintLayout rootView, AppCompatButton btnCouponFast,
            ImageView imgBrandLogo, ImageView imgBrandLogoBg, ImageView ivCenter,
            RelativeLayout layoutBokji, ConstraintLayout layoutContainer, LinearLayout layoutDsc,
            RelativeLayout layoutRight, ImageView testImg, TextView tvBokji,
            TextView tvBrandCouponTitle, TextView tvBrandCouponTitleCaption, TextView tvDscPrice,
            TextView tvDscRate, TextView tvPercent, TextView tvSalesPrice) {
        this.rootView = rootView;
        this.btnCouponFast = btnCouponFast;
        this.imgBrandLogo = imgBrandLogo;
        this.imgBrandLogoBg = imgBrandLogoBg;
        this.ivCenter = ivCenter;
        this.layoutBokji = layoutBokji;
        this.layoutContainer = layoutContainer;
        this.layoutDsc = layoutDsc;
        this.layoutRight = layoutRight;
        this.testImg = testImg;
        this.tvBokji = tvBokji;
        this.tvBrandCouponTitle = tvBrandCouponTitle;
        this.tvBrandCouponTitleCaption = tvBrandCouponTitleCaption;
        this.tvDscPrice = tvDscPrice;
        this.tvDscRate = tvDscRate;
        this.tvPercent = tvPercent;
        this.tvSalesPrice = tvSalesPrice;
    }

    /**
     * Returns the same view that bind received, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, a null parent fails at addView. With false, the parent may be
     * null, because inflate uses it only to build layout params when attach is false.
     */
    public static BrandCouponBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards means bind always receives
        // the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.item_branddetail_brandecoupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BrandCouponBinding bind(View rootView) {
        int id;
        // Each lookup first stores its id in id and breaks out of this block when the view is
        // absent, so after the block id names the lookup that failed. The success path returns
        // from inside the block and never reaches the error code below.
        missingId: {
            id = R.id.btneCouponFast;
            // findChildViewById searches below the root, not the root itself. A view of the wrong
            // class makes the cast throw ClassCastException instead of the missing-view error.
            AppCompatButton btnCouponFast = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btneCouponFast);
            if (btnCouponFast == null) {
                break missingId;
            }

            id = R.id.imgBrandLogo;
            ImageView imgBrandLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imgBrandLogo);
            if (imgBrandLogo == null) {
                break missingId;
            }

            id = R.id.imgBrandLogoBG;
            ImageView imgBrandLogoBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imgBrandLogoBG);
            if (imgBrandLogoBg == null) {
                break missingId;
            }

            id = R.id.ivCenter;
            ImageView ivCenter = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivCenter);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.layoutBokji;
            RelativeLayout layoutBokji = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutBokji);
            if (layoutBokji == null) {
                break missingId;
            }

            // The root is not searched for, so this step cannot report a missing view and does not
            // update id.
            ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

            id = R.id.layoutDsc;
            LinearLayout layoutDsc = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutDsc);
            if (layoutDsc == null) {
                break missingId;
            }

            id = R.id.layoutRight;
            RelativeLayout layoutRight = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutRight);
            if (layoutRight == null) {
                break missingId;
            }

            id = R.id.testImg;
            ImageView testImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.testImg);
            if (testImg == null) {
                break missingId;
            }

            id = R.id.tvBokji;
            TextView tvBokji = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvBokji);
            if (tvBokji == null) {
                break missingId;
            }

            id = R.id.tvBrandeCouponTitle;
            TextView tvBrandCouponTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvBrandeCouponTitle);
            if (tvBrandCouponTitle == null) {
                break missingId;
            }

            id = R.id.tvBrandeCouponTitleCaption;
            TextView tvBrandCouponTitleCaption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvBrandeCouponTitleCaption);
            if (tvBrandCouponTitleCaption == null) {
                break missingId;
            }

            id = R.id.tvDscPrice;
            TextView tvDscPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvDscPrice);
            if (tvDscPrice == null) {
                break missingId;
            }

            id = R.id.tvDscRate;
            TextView tvDscRate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvDscRate);
            if (tvDscRate == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            TextView tvPercent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvPercent);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tvSalesPrice;
            TextView tvSalesPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvSalesPrice);
            if (tvSalesPrice == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The earlier cast for layoutContainer has
            // already required the root to be a ConstraintLayout.
            return new BrandCouponBinding((ConstraintLayout) rootView, btnCouponFast, imgBrandLogo,
                    imgBrandLogoBg, ivCenter, layoutBokji, layoutContainer, layoutDsc, layoutRight,
                    testImg, tvBokji, tvBrandCouponTitle, tvBrandCouponTitleCaption, tvDscPrice,
                    tvDscRate, tvPercent, tvSalesPrice);
        }
        // getResourceName returns the package:type/entry form. For example, a failed tvDscRate
        // lookup yields a message ending in id/tvDscRate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
