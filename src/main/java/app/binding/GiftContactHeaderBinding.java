/*
 * Abstract data-binding base for the item_gift_contact_header layout, exposing its
 * ConstraintLayout root and one text view. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the concrete binding
 * created for it, with no bound variables involved.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.R;

public abstract class GiftContactHeaderBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;

  public final TextView headerText;

  /**
   * headerLayout is the layout's root view itself, passed in beside headerText rather than looked
   * up separately.
   */
  public GiftContactHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerText = headerText;
  }

  public static GiftContactHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The overload without a component forwards a null component.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static GiftContactHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_contact_header, root, attachToRoot, component);
  }
}
