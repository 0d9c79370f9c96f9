/*
 * Holds the root ConstraintLayout of a brand coupon list item and five required child views found
 * by id. inflate builds the layout, adds it to the parent only on request, then calls bind. bind
 * checks each child in a fixed order and fails on the first one it cannot find, so an instance it
 * returns never holds a null view.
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

import com.sk.benepia.R;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

public final class BrandCouponItemBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivArrowRightBrandeCoupon;

  @NonNull
  public final LinearLayout layoutBrandeCoupon;

  @NonNull
  public final RelativeLayout layoutBrandeCouponLink;

  @NonNull
  public final BenepiaRecyclerView recyclerBrandeCoupon;

  @NonNull
  public final TextView tvBrandeCouponName;

  public BrandCouponItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivArrowRightBrandeCoupon, @NonNull LinearLayout layoutBrandeCoupon,
      @NonNull RelativeLayout layoutBrandeCouponLink,
      @NonNull BenepiaRecyclerView recyclerBrandeCoupon, @NonNull TextView tvBrandeCouponName) {
    this.root = root;
    this.ivArrowRightBrandeCoupon = ivArrowRightBrandeCoupon;
    this.layoutBrandeCoupon = layoutBrandeCoupon;
    this.layoutBrandeCouponLink = layoutBrandeCouponLink;
    this.recyclerBrandeCoupon = recyclerBrandeCoupon;
    this.tvBrandeCouponName = tvBrandeCouponName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrandCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it, and attaching is
    // done explicitly below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_branddetail_ecoupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandCouponItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the first view that was not
    // found.
    int id;
    // Each break skips the return and lands on the throw after the block; only a run through all
    // five lookups reaches the constructor.
    missingId: {
      id = R.id.ivArrowRightBrandeCoupon;
      ImageView ivArrowRightBrandeCoupon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivArrowRightBrandeCoupon);
      if (ivArrowRightBrandeCoupon == null) {
        break missingId;
      }

      id = R.id.layoutBrandeCoupon;
      LinearLayout layoutBrandeCoupon = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutBrandeCoupon);
      if (layoutBrandeCoupon == null) {
        break missingId;
      }

      id = R.id.layoutBrandeCouponLink;
      RelativeLayout layoutBrandeCouponLink = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutBrandeCouponLink);
      if (layoutBrandeCouponLink == null) {
        break missingId;
      }

      id = R.id.recyclerBrandeCoupon;
      BenepiaRecyclerView recyclerBrandeCoupon = (BenepiaRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recyclerBrandeCoupon);
      if (recyclerBrandeCoupon == null) {
        break missingId;
      }

      id = R.id.tvBrandeCouponName;
      TextView tvBrandeCouponName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvBrandeCouponName);
      if (tvBrandeCouponName == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a layout whose top view is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new BrandCouponItemBinding((ConstraintLayout) rootView, ivArrowRightBrandeCoupon,
          layoutBrandeCoupon, layoutBrandeCouponLink, recyclerBrandeCoupon, tvBrandeCouponName);
    }
    // For example, if the arrow and both layouts are found but the recycler view is not, id is
    // R.id.recyclerBrandeCoupon and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
