/*
 * Binds the item_branddetail_discount_barcodes layout to typed fields, either by inflating it or
 * by looking up ten required child views in an existing root. inflate always creates the view
 * detached and then calls bind, so both paths run the same lookups. bind either returns a binding
 * whose fields are all non-null or throws before any instance is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

public final class BrandDetailDiscountBarcodesBinding {
  public final ConstraintLayout barcodeBottomLine;

  public final ConstraintLayout barcodeCount;

  public final TextView barcodeCaption;

  public final TextView barcodeCountNum;

  public final TextView barcodeCountText;

  public final LinearLayout barcodeIndicator;

  public final ConstraintLayout barcodeTop;

  public final ConstraintLayout barcodes;

  public final LoopingViewPager barcodeViewPager;

  public final ImageView fixedBarcodeArea;

  /**
   * Root of the item; bind casts the given view to ConstraintLayout without checking its type
   * first.
   */
  public final ConstraintLayout root;

  public BrandDetailDiscountBarcodesBinding(ConstraintLayout root,
      LoopingViewPager barcodeViewPager, ImageView fixedBarcodeArea,
      ConstraintLayout barcodeBottomLine, ConstraintLayout barcodeCount,
      LinearLayout barcodeIndicator, ConstraintLayout barcodeTop, ConstraintLayout barcodes,
      TextView barcodeCaption, TextView barcodeCountNum, TextView barcodeCountText) {
    this.root = root;
    this.barcodeViewPager = barcodeViewPager;
    this.fixedBarcodeArea = fixedBarcodeArea;
    this.barcodeBottomLine = barcodeBottomLine;
    this.barcodeCount = barcodeCount;
    this.barcodeIndicator = barcodeIndicator;
    this.barcodeTop = barcodeTop;
    this.barcodes = barcodes;
    this.barcodeCaption = barcodeCaption;
    this.barcodeCountNum = barcodeCountNum;
    this.barcodeCountText = barcodeCountText;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static BrandDetailDiscountBarcodesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item itself rather than the parent; it is
    // added afterwards only when asked, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_branddetail_discount_barcodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BrandDetailDiscountBarcodesBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the return and reaching the
    // exception below; the order of the lookups decides which missing ID is reported.
    missingId: {
      id = R.id.dscBarcodeViewPager;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // yields null when rootView is not a ViewGroup, so a bare view fails on this first lookup.
      LoopingViewPager barcodeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (barcodeViewPager == null) {
        break missingId;
      }

      id = R.id.ivFixedDscBarcodeArea;
      ImageView fixedBarcodeArea = ViewBindings.findChildViewById(rootView, id);
      if (fixedBarcodeArea == null) {
        break missingId;
      }

      id = R.id.layoutDscBarcodeBottomLine;
      ConstraintLayout barcodeBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBottomLine == null) {
        break missingId;
      }

      id = R.id.layoutDscBarcodeCount;
      ConstraintLayout barcodeCount = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCount == null) {
        break missingId;
      }

      id = R.id.layoutDscBarcodeIndicator;
      LinearLayout barcodeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIndicator == null) {
        break missingId;
      }

      id = R.id.layoutDscBarcodeTop;
      ConstraintLayout barcodeTop = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTop == null) {
        break missingId;
      }

      id = R.id.layoutDscBarcodes;
      ConstraintLayout barcodes = ViewBindings.findChildViewById(rootView, id);
      if (barcodes == null) {
        break missingId;
      }

      id = R.id.tvDscBarcodeCaption;
      TextView barcodeCaption = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCaption == null) {
        break missingId;
      }

      id = R.id.tvDscBarcodeCountNum;
      TextView barcodeCountNum = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCountNum == null) {
        break missingId;
      }

      id = R.id.tvDscBarcodeCountText;
      TextView barcodeCountText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCountText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is another view type.
      return new BrandDetailDiscountBarcodesBinding((ConstraintLayout) rootView, barcodeViewPager,
          fixedBarcodeArea, barcodeBottomLine, barcodeCount, barcodeIndicator, barcodeTop, barcodes,
          barcodeCaption, barcodeCountNum, barcodeCountText);
    }
    // Example: if the view pager and the fixed image are found but layoutDscBarcodeBottomLine is
    // absent, id still holds that third ID here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
