/*
 * Declares the typed view fields of the main_header layout for the data binding library, where a
 * concrete subclass made for the layout fills them through the constructor. Both inflate methods
 * end in ViewDataBinding.inflateInternal, the one-argument form first taking the default binding
 * component from DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.sk.benepia.R;
import com.sk.benepia.ui.menu.dropdown.BenepiaCIDropdownMenu;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

public abstract class MainHeaderBinding extends ViewDataBinding {

  public final BenepiaCIDropdownMenu dropdownMenu;

  public final ImageView imageView;

  public final LinearLayout bodyLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout sideLayout;

  public final RelativeLayout bottomPanel;

  public final RelativeLayout sectionLayout;

  public final FrameLayout frameContainer;

  public final BenepiaRecyclerView recyclerView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View dividerView;

  /**
   * Parameter order differs from field order, with contentLayout and frameContainer coming before
   * bodyLayout, so a subclass must pass views by parameter position. The first three arguments go
   * unchanged to ViewDataBinding.
   */
  public MainHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BenepiaCIDropdownMenu dropdownMenu, ImageView imageView, ConstraintLayout contentLayout,
      FrameLayout frameContainer, ConstraintLayout footerLayout, LinearLayout bodyLayout,
      ConstraintLayout headerLayout, ConstraintLayout sideLayout, RelativeLayout bottomPanel,
      RelativeLayout sectionLayout, BenepiaRecyclerView recyclerView, ImageView iconImage,
      TextView titleText, TextView subtitleText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropdownMenu = dropdownMenu;
    this.imageView = imageView;
    this.bodyLayout = bodyLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.sideLayout = sideLayout;
    this.bottomPanel = bottomPanel;
    this.sectionLayout = sectionLayout;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
  }

  public static MainHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MainHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and no attachment, so the root gets no container layout params.
    // The cast assumes the binding the library builds for main_header is a MainHeaderBinding,
    // otherwise it throws ClassCastException.
    return (MainHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_header
      , null, false, component);
  }

}
