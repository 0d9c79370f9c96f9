/*
 * Binds one list item layout whose ConstraintLayout root must contain a RelativeLayout and a
 * TextView; bind throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class MyLocationShopItemBinding {
  public final ConstraintLayout rootView;

  public final RelativeLayout layoutMyLocationShop;

  public final TextView tvMyLocationShop;

  public MyLocationShopItemBinding(ConstraintLayout rootView,
      RelativeLayout layoutMyLocationShop, TextView tvMyLocationShop) {
    this.rootView = rootView;
    this.layoutMyLocationShop = layoutMyLocationShop;
    this.tvMyLocationShop = tvMyLocationShop;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no overload without a parent, so callers always pass one; it must be non-null when
   * attachToParent is true.
   */
  public static MyLocationShopItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the call returns the item root itself, with layout params built
    // from parent; addView then adds it only on request.
    View root = inflater.inflate(R.layout.item_branddetail_my_location_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks layoutMyLocationShop before tvMyLocationShop, so if both are missing only
   * layoutMyLocationShop is named. Both checks run before the root cast, so a root of the wrong
   * type surfaces only after the children are found.
   */
  public static MyLocationShopItemBinding bind(View rootView) {
    // id holds the view looked up last, which is named in the error when it is missing.
    int id;
    missingId: {
      id = R.id.layoutMyLocationShop;
      RelativeLayout layoutMyLocationShop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyLocationShop == null) {
        break missingId;
      }

      id = R.id.tvMyLocationShop;
      TextView tvMyLocationShop = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocationShop == null) {
        break missingId;
      }

      return new MyLocationShopItemBinding((ConstraintLayout) rootView, layoutMyLocationShop,
          tvMyLocationShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
