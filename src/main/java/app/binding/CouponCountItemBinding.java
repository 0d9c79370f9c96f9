/*
 * Binds the coupon count item layout to typed fields: the ConstraintLayout root, two
 * RelativeLayouts, an icon ImageView and two TextViews. inflate inflates the layout without
 * attaching it, adds it to the parent only on request and returns what bind builds. bind requires
 * all five children and reports the first missing one by its resource name through a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class CouponCountItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a RelativeLayout, so the layout must declare this id on a RelativeLayout or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout ivCouponAncor;

  @NonNull
  public final ImageView ivCouponIcon;

  @NonNull
  public final RelativeLayout layoutCouponCount;

  @NonNull
  public final TextView tvCouponCountEnd;

  @NonNull
  public final TextView tvCouponCountFront;

  public CouponCountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout ivCouponAncor, @NonNull ImageView ivCouponIcon,
      @NonNull RelativeLayout layoutCouponCount, @NonNull TextView tvCouponCountEnd,
      @NonNull TextView tvCouponCountFront) {
    this.rootView = rootView;
    this.ivCouponAncor = ivCouponAncor;
    this.ivCouponIcon = ivCouponIcon;
    this.layoutCouponCount = layoutCouponCount;
    this.tvCouponCountEnd = tvCouponCountEnd;
    this.tvCouponCountFront = tvCouponCountFront;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so root is always the layout root; attaching is a separate
    // step that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_branddetail_coupon_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCountItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, with ivCouponAncor and
      // ivCouponIcon present but layoutCouponCount absent, id ends as layoutCouponCount and the
      // two TextViews are never searched.
      id = R.id.ivCouponAncor;
      RelativeLayout ivCouponAncor = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponAncor == null) {
        break missingId;
      }

      id = R.id.ivCouponIcon;
      ImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.layoutCouponCount;
      RelativeLayout layoutCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponCount == null) {
        break missingId;
      }

      id = R.id.tvCouponCountEnd;
      TextView tvCouponCountEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCountEnd == null) {
        break missingId;
      }

      id = R.id.tvCouponCountFront;
      TextView tvCouponCountFront = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCountFront == null) {
        break missingId;
      }

      // Reached only when all five lookups have returned views; the root cast still throws if the
      // root is not a ConstraintLayout.
      return new CouponCountItemBinding((ConstraintLayout) rootView, ivCouponAncor, ivCouponIcon,
          layoutCouponCount, tvCouponCountEnd, tvCouponCountFront);
    }
    // The last id assigned before the break is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
