/*
 * Holds direct references to the 22 views of the item_branddetail_shop_payment_info layout so
 * callers can reach them without findViewById. The inflate overloads hand that layout id to
 * ViewDataBinding.inflateInternal, which inflates the layout and returns a binding object for it.
 * That object is cast to this abstract type, whose constructor fills every field once. Because the
 * class is abstract, instances exist only as a concrete subclass, and since the fields are final
 * each one stays fixed for the life of the binding.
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
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.R;

public abstract class BrandDetailShopPaymentInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivLPointLogo;

  @NonNull
  public final ImageView ivLogoMobileGiftCard;

  @NonNull
  public final ImageView ivMobileGiftCardBgIn;

  @NonNull
  public final ImageView ivMobileGiftCardComment;

  @NonNull
  public final ImageView ivMoblieGiftCardBgBottomUp;

  @NonNull
  public final ImageView ivPlatformLogo;

  @NonNull
  public final LinearLayout layoutGiftCardSale;

  @NonNull
  public final RelativeLayout layoutPointInfo;

  @NonNull
  public final RelativeLayout layoutPointQuery;

  @NonNull
  public final RelativeLayout layoutShopPaymentMid;

  @NonNull
  public final RelativeLayout layoutShopPaymentTop;

  @NonNull
  public final RelativeLayout layoutTooltip;

  @NonNull
  public final TextView tvLPointLogo;

  @NonNull
  public final TextView tvMobileGiftCardBgBottom;

  @NonNull
  public final TextView tvMobileGiftCardSale;

  @NonNull
  public final TextView tvMobileGiftCardSalePercent;

  @NonNull
  public final TextView tvPaymentReceiptMsg;

  @NonNull
  public final TextView tvPaymentRequest;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointCaption;

  @NonNull
  public final TextView tvPointQuery;

  /**
   * The first three arguments go straight to ViewDataBinding. The rest are matched to fields by
   * position, so a caller that swaps two views of the same type, such as two ImageViews, would
   * compile and still bind the wrong view.
   */
  public BrandDetailShopPaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrowRight, ImageView ivLPointLogo, ImageView ivLogoMobileGiftCard, ImageView ivMobileGiftCardBgIn,
      ImageView ivMobileGiftCardComment, ImageView ivMoblieGiftCardBgBottomUp, ImageView ivPlatformLogo, LinearLayout layoutGiftCardSale,
      RelativeLayout layoutPointInfo, RelativeLayout layoutPointQuery, RelativeLayout layoutShopPaymentMid,
      RelativeLayout layoutShopPaymentTop, RelativeLayout layoutTooltip, TextView tvLPointLogo, TextView tvMobileGiftCardBgBottom,
      TextView tvMobileGiftCardSale, TextView tvMobileGiftCardSalePercent, TextView tvPaymentReceiptMsg, TextView tvPaymentRequest,
      TextView tvPoint, TextView tvPointCaption, TextView tvPointQuery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowRight = ivArrowRight;
    this.ivLPointLogo = ivLPointLogo;
    this.ivLogoMobileGiftCard = ivLogoMobileGiftCard;
    this.ivMobileGiftCardBgIn = ivMobileGiftCardBgIn;
    this.ivMobileGiftCardComment = ivMobileGiftCardComment;
    this.ivMoblieGiftCardBgBottomUp = ivMoblieGiftCardBgBottomUp;
    this.ivPlatformLogo = ivPlatformLogo;
    this.layoutGiftCardSale = layoutGiftCardSale;
    this.layoutPointInfo = layoutPointInfo;
    this.layoutPointQuery = layoutPointQuery;
    this.layoutShopPaymentMid = layoutShopPaymentMid;
    this.layoutShopPaymentTop = layoutShopPaymentTop;
    this.layoutTooltip = layoutTooltip;
    this.tvLPointLogo = tvLPointLogo;
    this.tvMobileGiftCardBgBottom = tvMobileGiftCardBgBottom;
    this.tvMobileGiftCardSale = tvMobileGiftCardSale;
    this.tvMobileGiftCardSalePercent = tvMobileGiftCardSalePercent;
    this.tvPaymentReceiptMsg = tvPaymentReceiptMsg;
    this.tvPaymentRequest = tvPaymentRequest;
    this.tvPoint = tvPoint;
    this.tvPointCaption = tvPointCaption;
    this.tvPointQuery = tvPointQuery;
  }

  /**
   * This overload calls the four-argument version with a null binding component.
   */
  @NonNull
  public static BrandDetailShopPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BrandDetailShopPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot follow LayoutInflater rules: with a root but attachToRoot false, the
    // root only supplies layout params. The cast throws ClassCastException if the binding built
    // for this layout id is not a subtype of this class.
    return (BrandDetailShopPaymentInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_branddetail_shop_payment_info, root, attachToRoot, bindingComponent);
  }
}
