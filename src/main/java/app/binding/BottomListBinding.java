/*
 * Abstract data-binding holder that exposes a content container and two image views. It also holds
 * a public list model and callback, which a concrete subclass applies to its layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.ValueCallback2;

import com.sk.benepia.data.model.BrggBottomList;

public abstract class BottomListBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final ImageView firstImage;

  public final ImageView secondImage;

  /**
   * Public and never assigned by the shown code, so callers or the subclass must set it before it
   * is read.
   */
  public BrggBottomList bottomList;

  public ValueCallback2 mViewModel;

  public BottomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ImageView firstImage, ImageView secondImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  /**
   * Each concrete subclass defines how the callback is stored and applied to the views.
   */
  public abstract void setViewModel(ValueCallback2 viewModel);
}
