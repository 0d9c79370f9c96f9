/*
 * Holds typed references to the seven child views of the brand intro layout plus its root. inflate
 * inflates the layout without attaching it, optionally adds the root to the parent, then calls
 * bind. bind finds each child by id in a fixed order and returns an instance only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

public final class BrandIntroBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivBrandIntro;

    public final ImageView ivBrandIntroArrow;

    public final ImageView ivBrandIntroLoadingFail;

    public final LinearLayout layoutBrandIntro;

    public final RelativeLayout layoutBrandIntroMoreInfo;

    public final ScrollView svBrandIntro;

    public final TextView tvBrandIntroMore;

    public BrandIntroBinding(ConstraintLayout rootView, ImageView ivBrandIntro,
            ImageView ivBrandIntroArrow, ImageView ivBrandIntroLoadingFail,
            LinearLayout layoutBrandIntro, RelativeLayout layoutBrandIntroMoreInfo,
            ScrollView svBrandIntro, TextView tvBrandIntroMore) {
        this.rootView = rootView;
        this.ivBrandIntro = ivBrandIntro;
        this.ivBrandIntroArrow = ivBrandIntroArrow;
        this.ivBrandIntroLoadingFail = ivBrandIntroLoadingFail;
        this.layoutBrandIntro = layoutBrandIntro;
        this.layoutBrandIntroMoreInfo = layoutBrandIntroMoreInfo;
        this.svBrandIntro = svBrandIntro;
        this.tvBrandIntroMore = tvBrandIntroMore;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true needs a non-null parent for addView. The parent passed to inflate only
     * supplies layout params because attach is false there.
     */
    public static BrandIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_branddetail_brand_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups decides which id is reported when several children are missing, because
     * only the first absent one is named.
     */
    public static BrandIntroBinding bind(View rootView) {
        int id;
        // id is overwritten just before each lookup, so on a break it still holds the id that
        // failed.
        missingId: {
            id = R.id.ivBrandIntro;
            ImageView ivBrandIntro = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivBrandIntro);
            if (ivBrandIntro == null) {
                break missingId;
            }

            id = R.id.ivBrandIntroArrow;
            ImageView ivBrandIntroArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivBrandIntroArrow);
            if (ivBrandIntroArrow == null) {
                break missingId;
            }

            id = R.id.ivBrandIntroLoadingFail;
            ImageView ivBrandIntroLoadingFail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivBrandIntroLoadingFail);
            if (ivBrandIntroLoadingFail == null) {
                break missingId;
            }

            id = R.id.layoutBrandIntro;
            LinearLayout layoutBrandIntro = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutBrandIntro);
            if (layoutBrandIntro == null) {
                break missingId;
            }

            id = R.id.layoutBrandIntroMoreInfo;
            RelativeLayout layoutBrandIntroMoreInfo = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutBrandIntroMoreInfo);
            if (layoutBrandIntroMoreInfo == null) {
                break missingId;
            }

            // svBrandIntro is filled from the view with id svBrnadIntro. A view with that id that
            // is not a ScrollView makes the cast throw ClassCastException.
            id = R.id.svBrnadIntro;
            ScrollView svBrandIntro = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.svBrnadIntro);
            if (svBrandIntro == null) {
                break missingId;
            }

            id = R.id.tvBrandIntroMore;
            TextView tvBrandIntroMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvBrandIntroMore);
            if (tvBrandIntroMore == null) {
                break missingId;
            }

            // The root is never looked up, only cast. A root that is not a ConstraintLayout throws
            // ClassCastException here, after all lookups have passed.
            return new BrandIntroBinding((ConstraintLayout) rootView, ivBrandIntro, ivBrandIntroArrow,
                    ivBrandIntroLoadingFail, layoutBrandIntro, layoutBrandIntroMoreInfo, svBrandIntro,
                    tvBrandIntroMore);
        }
        // getResourceName gives the package:type/entry form, so the message names both the package
        // and the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
