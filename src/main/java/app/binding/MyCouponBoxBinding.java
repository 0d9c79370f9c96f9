/*
 * Binds a coupon box item layout to typed fields: a background image, two nested ConstraintLayouts
 * and three text views. inflate creates the view tree without attaching it, adds it to the parent
 * only when asked and then calls bind. bind checks six child ids in the order the fields are
 * declared and throws for the first one that is absent, so every field of a returned instance is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

public final class MyCouponBoxBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivMyCouponBoxBg;

  @NonNull
  public final ConstraintLayout layoutMyCouponBoxDday;

  @NonNull
  public final ConstraintLayout layoutMyCouponBoxParent;

  @NonNull
  public final TextView tvMyCouponBoxAmount;

  @NonNull
  public final TextView tvMyCouponBoxDday;

  @NonNull
  public final TextView tvMyCouponBoxTitle;

  /**
   * The constructor does no checks, so callers other than bind must pass views already known to
   * exist.
   */
  public MyCouponBoxBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivMyCouponBoxBg,
      @NonNull ConstraintLayout layoutMyCouponBoxDday,
      @NonNull ConstraintLayout layoutMyCouponBoxParent, @NonNull TextView tvMyCouponBoxAmount,
      @NonNull TextView tvMyCouponBoxDday, @NonNull TextView tvMyCouponBoxTitle) {
    this.root = root;
    this.ivMyCouponBoxBg = ivMyCouponBoxBg;
    this.layoutMyCouponBoxDday = layoutMyCouponBoxDday;
    this.layoutMyCouponBoxParent = layoutMyCouponBoxParent;
    this.tvMyCouponBoxAmount = tvMyCouponBoxAmount;
    this.tvMyCouponBoxDday = tvMyCouponBoxDday;
    this.tvMyCouponBoxTitle = tvMyCouponBoxTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyCouponBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root; with true it would return the
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.mp_item_my_coupon_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCouponBoxBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so it always holds the id under test when a break happens.
    int id;
    missingId: {
      id = R.id.ivMyCouponBoxBg;
      ImageView ivMyCouponBoxBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivMyCouponBoxBg);
      if (ivMyCouponBoxBg == null) {
        break missingId;
      }

      id = R.id.layoutMyCouponBoxDday;
      ConstraintLayout layoutMyCouponBoxDday = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutMyCouponBoxDday);
      if (layoutMyCouponBoxDday == null) {
        break missingId;
      }

      id = R.id.layoutMyCouponBoxParent;
      // findChildViewById searches only below rootView, so this nested layout is always a view
      // other than the root field.
      ConstraintLayout layoutMyCouponBoxParent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutMyCouponBoxParent);
      if (layoutMyCouponBoxParent == null) {
        break missingId;
      }

      id = R.id.tvMyCouponBoxAmount;
      TextView tvMyCouponBoxAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvMyCouponBoxAmount);
      if (tvMyCouponBoxAmount == null) {
        break missingId;
      }

      id = R.id.tvMyCouponBoxDday;
      TextView tvMyCouponBoxDday = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvMyCouponBoxDday);
      if (tvMyCouponBoxDday == null) {
        break missingId;
      }

      id = R.id.tvMyCouponBoxTitle;
      TextView tvMyCouponBoxTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvMyCouponBoxTitle);
      if (tvMyCouponBoxTitle == null) {
        break missingId;
      }

      // For example, if only tvMyCouponBoxDday is absent, the four lookups before it succeed,
      // tvMyCouponBoxTitle is never searched, and the exception names tvMyCouponBoxDday.
      return new MyCouponBoxBinding((ConstraintLayout) rootView, ivMyCouponBoxBg,
          layoutMyCouponBoxDday, layoutMyCouponBoxParent, tvMyCouponBoxAmount, tvMyCouponBoxDday,
          tvMyCouponBoxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
