/*
 * Binds one discount area item to a brand-detail discount layout through the data binding library
 * and drives view updates from a bit mask. Each setter stores its value, sets a bit and requests a
 * rebind. executeBindings later reads and clears the mask under the lock and updates views only
 * when the item changed or a full pass is due. Two listeners created once route taps into onClick,
 * which passes the current position and a URL to the brand callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brand.BrandScreenState.DiscountArea;
import app.coupon.binding.CouponBindingAdapter;
import app.util.IndexedCallback;

import com.sk.benepia.R;
import com.sk.benepia.data.model.DnBrggCpn;
import com.sk.benepia.data.model.MyBrggCpn;

import callback.BindingClickListener;
import callback.BindingClickListener.BindingClickCallback;

public class CouponDiscountBinding extends BrandDetailDiscountBinding implements BindingClickCallback {

  /**
   * Maps the ids of four views to slots 11 to 14 of the 15-slot array that the first constructor
   * builds.
   */
  @Nullable
  public static final SparseIntArray discountViewIds = new SparseIntArray();

  static {
    discountViewIds.put(R.id.layoutDiscountTop, 11);
    discountViewIds.put(R.id.layoutDiscountBottom, 12);
    discountViewIds.put(R.id.tvMaxDiscountTitle, 13);
    discountViewIds.put(R.id.layoutCouponDiscount, 14);
  }

  public final ConstraintLayout rootLayout;

  @Nullable
  public final View.OnClickListener useClickListener;

  @Nullable
  public final View.OnClickListener cancelClickListener;

  /**
   * Bit 0x1 marks the item, 0x2 the position, 0x4 the brand callback and 0x8 a full pass that also
   * attaches click listeners; the starting value -1 has every bit set until markDirty replaces it.
   */
  public long dirtyFlags = -1L;

  public CouponDiscountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null,
        discountViewIds));
  }

  public CouponDiscountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (AppCompatButton) bindings[10],
        (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[12],
        (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[7],
        (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4],
        (TextView) bindings[13], (TextView) bindings[8]);
    leftButton.setTag(null);
    rightButton.setTag(null);
    layoutMiddle.setTag(null);
    layoutBenefit.setTag(null);
    layoutFooter.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    discountName.setTag(null);
    discountValue.setTag(null);
    periodText.setTag("tvMaxDiscount");
    tipText.setTag("tvMaxDiscountPer");
    statusText.setTag(null);
    // Registers this binding on the root view, so the binding can later be found from that view.
    setRootTag(root);
    // Ids 1 and 2 are the sourceId values that onClick branches on.
    this.cancelClickListener = new BindingClickListener(this, 2);
    this.useClickListener = new BindingClickListener(this, 1);
    // Runs last, so the first rebind is a full pass and the listeners already exist when it
    // attaches them.
    markDirty();
  }

  @Override
  public void setDiscountItem(@Nullable DiscountArea DiscountItem) {
    this.mDiscountItem = DiscountItem;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setBrand(@Nullable IndexedCallback callback) {
    this.mBrand = callback;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    // The position is only read in onClick, so bit 0x2 on its own never reaches the view updates
    // in executeBindings.
    this.mPosition = position;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void markDirty() {
    synchronized (this) {
      // Assigns instead of ORing, so any pending item, position or brand bits are replaced; the
      // full-pass bit still covers the item views.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  // Source 1 is the left button, source 2 the benefit layout.
  @Override
  public final void onClick(int sourceId, View view) {
    Integer position;
    IndexedCallback callback;
    String url;
    // Both branches return without calling back when the brand callback or the item is unset.
    // The position is unboxed for the callback, so a bound item needs its position set.
    if (sourceId != 1) {
      if (sourceId != 2) {
        return;
      }
      DiscountArea discountItem = this.mDiscountItem;
      position = this.mPosition;
      callback = this.mBrand;
      if (callback == null || discountItem == null) {
        return;
      }
      // The benefit layout also needs the item's DnBrggCpn, because its URL is taken from there
      // and not from the item.
      DnBrggCpn dnBrggCpn = discountItem.getDnBrggCpn();
      if (dnBrggCpn == null) {
        return;
      }
      url = dnBrggCpn.getDnCpnListUrl();
    } else {
      DiscountArea discountItem = this.mDiscountItem;
      position = this.mPosition;
      callback = this.mBrand;
      if (callback == null || discountItem == null) {
        return;
      }
      url = discountItem.getChgCpnListUrl();
    }
    callback.onIndexed(position, url);
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsLocal;
    // The mask is read and cleared under the same lock the setters use, so a setter that runs
    // during a bind leaves its bit for the next pass and is not lost.
    synchronized (this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0L;
    }
    DiscountArea discountItem = this.mDiscountItem;
    // 필수 데이터 미리 선언
    MyBrggCpn myBrggCpn = null;
    DnBrggCpn dnBrggCpn = null;

    // Mask 9 is 0x1 | 0x8. For example, after only setPosition the snapshot is 0x2, 0x2 & 9 is 0,
    // and no view is touched.
    if ((dirtyFlagsLocal & 9) != 0) {
      // A null item leaves both coupon parts null, and the adapters below receive those nulls.
      if (discountItem != null) {
        myBrggCpn = discountItem.getMyBrggCpn();
        dnBrggCpn = discountItem.getDnBrggCpn();

      }
    }

    // Listeners are attached only on a full pass; they read the fields when clicked, so later
    // setter calls need no reattachment.
    if ((dirtyFlagsLocal & 0x8L) != 0) {
      // 클릭 리스너 설정
      this.leftButton.setOnClickListener(this.useClickListener);
      this.layoutBenefit.setOnClickListener(this.cancelClickListener);
    }

    if ((dirtyFlagsLocal & 9) != 0) {
      CouponBindingAdapter.bindButtonVisibility(leftButton, discountItem);
      CouponBindingAdapter.bindDiscountText(rightButton, dnBrggCpn);
      CouponBindingAdapter.bindDiscountLayout(layoutMiddle, discountItem);
      CouponBindingAdapter.bindMaxDscVisibility(layoutBenefit, dnBrggCpn);
      CouponBindingAdapter.bindBrdDscVisibility(layoutFooter, discountItem);

      CouponBindingAdapter.bindDscPtrnText(discountName, myBrggCpn);
      CouponBindingAdapter.bindPriceText(discountValue, myBrggCpn);
      CouponBindingAdapter.bindMaxDiscount(periodText, discountItem);
      CouponBindingAdapter.bindMaxDiscount(tipText, discountItem);
      CouponBindingAdapter.bindBrdDscRate(statusText, discountItem);
    }
  }
}
