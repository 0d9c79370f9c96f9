/*
 * Abstract data-binding base for the item_branddetail_discount layout. It exposes fourteen views
 * as public final fields and holds three bound variables, whose abstract setters a concrete
 * subclass implements. Both inflate overloads end in ViewDataBinding.inflateInternal, which
 * inflates the layout and returns the binding created for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.brand.BrandScreenState;
import com.sk.benepia.R;
import app.util.IndexedCallback;

public abstract class BrandDetailDiscountBinding extends ViewDataBinding {
  public final AppCompatButton leftButton;

  public final AppCompatButton rightButton;

  public final ConstraintLayout layoutTop;

  public final ConstraintLayout layoutMiddle;

  public final ConstraintLayout layoutBottom;

  public final ConstraintLayout layoutBenefit;

  public final ConstraintLayout layoutTip;

  public final ConstraintLayout layoutFooter;

  public final TextView discountName;

  public final TextView discountValue;

  public final TextView periodText;

  public final TextView tipText;

  public final TextView benefitText;

  public final TextView statusText;

  /**
   * The bound variables are plain public fields; the abstract setters below are the entry points a
   * concrete subclass implements to update them.
   */
  public BrandScreenState.DiscountArea mDiscountItem;

  public Integer mPosition;

  public IndexedCallback mBrand;

  public BrandDetailDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton leftButton, AppCompatButton rightButton, ConstraintLayout layoutTop,
      ConstraintLayout layoutMiddle, ConstraintLayout layoutBottom,
      ConstraintLayout layoutBenefit, ConstraintLayout layoutTip, ConstraintLayout layoutFooter,
      TextView discountName, TextView discountValue, TextView periodText, TextView tipText,
      TextView benefitText, TextView statusText) {
    // _localFieldCount sizes the observer slots ViewDataBinding keeps for observable bound fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.layoutBenefit = layoutBenefit;
    this.layoutTip = layoutTip;
    this.layoutFooter = layoutFooter;
    this.discountName = discountName;
    this.discountValue = discountValue;
    this.periodText = periodText;
    this.tipText = tipText;
    this.benefitText = benefitText;
    this.statusText = statusText;
  }

  public abstract void setDiscountItem(BrandScreenState.DiscountArea discountItem);

  public abstract void setPosition(Integer position);

  public abstract void setBrand(IndexedCallback brand);

  public static BrandDetailDiscountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Forwards with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static BrandDetailDiscountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout into root, attaching it when attachToRoot is true. The generic result is
    // cast to this type where the call returns, so a layout bound to another class fails with
    // ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_branddetail_discount, root, attachToRoot, component);
  }
}
