/*
 * Declares the data binding for the gift contact item layout. It holds six typed views, a
 * checkbox, a shapeable image, a frame and three text views, which a concrete subclass passes in
 * through the constructor. Both inflate overloads end in ViewDataBinding.inflateInternal with that
 * layout, and the three-argument form passes a null component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sk.benepia.R;

public abstract class GiftContactItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ShapeableImageView contactImage;

  @NonNull
  public final FrameLayout contactLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  /**
   * The component, root and _localFieldCount go straight to ViewDataBinding; the six views are
   * stored as given, with no null checks.
   */
  public GiftContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ShapeableImageView contactImage, FrameLayout contactLayout,
      TextView primaryText, TextView secondaryText, TextView tertiaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.contactImage = contactImage;
    this.contactLayout = contactLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @NonNull
  public static GiftContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up, but the binding is inflated without one.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static GiftContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_gift_contact into a binding and attaches it to root according
    // to attachToRoot; component may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_contact, root, attachToRoot, component);
  }
}
