/*
 * Binds ten required child views of the item_branddetail_discount_barcodes_view_pager layout,
 * among them a toggle image, a barcode image, coupon name, benefit and period texts, and a tip.
 * inflate builds the root detached, adds it to parent only on request, and passes it to bind. bind
 * checks each ID in a fixed order and builds the binding only when every lookup succeeds;
 * otherwise it throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

public final class BrandDetailDiscountBarcodesPagerBinding {
  public final ImageView barcodesImage;

  public final ConstraintLayout barcodeMid;

  public final ConstraintLayout barcodeTip;

  public final TextView barcodesText;

  public final TextView couponBenefit;

  public final TextView couponName;

  public final TextView couponPeriod;

  public final ConstraintLayout layoutBarcode;

  public final ImageView toggleButton;

  public final TextView tipText;

  public final ConstraintLayout root;

  /**
   * Argument order follows the lookup order in bind, not the field order; several arguments share
   * a type, so swapping two still compiles but binds the wrong view.
   */
  public BrandDetailDiscountBarcodesPagerBinding(ConstraintLayout root, ImageView toggleButton,
      ImageView barcodesImage, ConstraintLayout layoutBarcode, ConstraintLayout barcodeMid,
      ConstraintLayout barcodeTip, TextView couponBenefit, TextView couponName,
      TextView couponPeriod, TextView tipText, TextView barcodesText) {
    this.root = root;
    this.toggleButton = toggleButton;
    this.barcodesImage = barcodesImage;
    this.layoutBarcode = layoutBarcode;
    this.barcodeMid = barcodeMid;
    this.barcodeTip = barcodeTip;
    this.couponBenefit = couponBenefit;
    this.couponName = couponName;
    this.couponPeriod = couponPeriod;
    this.tipText = tipText;
    this.barcodesText = barcodesText;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static BrandDetailDiscountBarcodesPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the item root; addView then attaches
    // it, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_branddetail_discount_barcodes_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BrandDetailDiscountBarcodesPagerBinding bind(View rootView) {
    // Tracks the ID currently being looked up so that the exception below can report it.
    int id;
    // Any null result jumps past the return to the error path, so a partly matching layout never
    // yields a binding.
    missingId: {
      id = R.id.dscBtnToggle;
      // Example: a root whose children contain no dscBtnToggle breaks here at once, and the
      // message names dscBtnToggle.
      ImageView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.ivDscBarcodes;
      ImageView barcodesImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodesImage == null) {
        break missingId;
      }

      id = R.id.layoutDscBarcode;
      ConstraintLayout layoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.layoutDscBarcodeMid;
      ConstraintLayout barcodeMid = ViewBindings.findChildViewById(rootView, id);
      if (barcodeMid == null) {
        break missingId;
      }

      id = R.id.layoutDscBarcodeTip;
      ConstraintLayout barcodeTip = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTip == null) {
        break missingId;
      }

      id = R.id.tvDscBarcodeCouponBenefit;
      TextView couponBenefit = ViewBindings.findChildViewById(rootView, id);
      if (couponBenefit == null) {
        break missingId;
      }

      id = R.id.tvDscBarcodeCouponName;
      TextView couponName = ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.tvDscBarcodeCouponPeriod;
      TextView couponPeriod = ViewBindings.findChildViewById(rootView, id);
      if (couponPeriod == null) {
        break missingId;
      }

      id = R.id.tvDscBarcodeTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tvDscBarcodesString;
      TextView barcodesText = ViewBindings.findChildViewById(rootView, id);
      if (barcodesText == null) {
        break missingId;
      }

      // All ten views were found; the root itself must be a ConstraintLayout or this cast throws.
      return new BrandDetailDiscountBarcodesPagerBinding((ConstraintLayout) rootView, toggleButton,
          barcodesImage, layoutBarcode, barcodeMid, barcodeTip, couponBenefit, couponName,
          couponPeriod, tipText, barcodesText);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
