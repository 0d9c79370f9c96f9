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

/**
 * Abstract data binding for item_branddetail_shop_payment_info, so instances exist only as
 * subclasses. Both inflate methods cast what they obtain for that layout to this type.
 */
public abstract class BrandDetailShopPaymentInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlFiveDepth;

  @NonNull
  public final RelativeLayout rlFourDepth;

  @NonNull
  public final RelativeLayout rlOneDepth;

  @NonNull
  public final RelativeLayout rlThreeDepth;

  @NonNull
  public final RelativeLayout rlTwoDepth;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView tvFiveDepth;

  @NonNull
  public final TextView tvFourDepth;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvOneDepth;

  @NonNull
  public final TextView tvThreeDepth;

  @NonNull
  public final TextView tvTwoDepth;

  @NonNull
  public final TextView tvValue;

  public BrandDetailShopPaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, ImageView ivImage, ImageView ivImage1,
      ImageView ivImage2, ImageView ivImage3, ImageView ivImage4, LinearLayout llMain,
      RelativeLayout rlFiveDepth, RelativeLayout rlFourDepth, RelativeLayout rlOneDepth,
      RelativeLayout rlThreeDepth, RelativeLayout rlTwoDepth, TextView textOne, TextView textTwo,
      TextView tvFiveDepth, TextView tvFourDepth, TextView tvName1, TextView tvOneDepth,
      TextView tvThreeDepth, TextView tvTwoDepth, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.ivImage = ivImage;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.llMain = llMain;
    this.rlFiveDepth = rlFiveDepth;
    this.rlFourDepth = rlFourDepth;
    this.rlOneDepth = rlOneDepth;
    this.rlThreeDepth = rlThreeDepth;
    this.rlTwoDepth = rlTwoDepth;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.tvFiveDepth = tvFiveDepth;
    this.tvFourDepth = tvFourDepth;
    this.tvName1 = tvName1;
    this.tvOneDepth = tvOneDepth;
    this.tvThreeDepth = tvThreeDepth;
    this.tvTwoDepth = tvTwoDepth;
    this.tvValue = tvValue;
  }

  @NonNull
  public static BrandDetailShopPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form always passes a null binding component to the four-argument
    // overload.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BrandDetailShopPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If the inflated layout does not produce a subclass of this type, the cast throws
    // ClassCastException.
    return (BrandDetailShopPaymentInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_branddetail_shop_payment_info, root, attachToRoot, bindingComponent);
  }
}
