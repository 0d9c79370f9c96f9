/*
 * Binds the company menu item layout to its ConstraintLayout root and three required children: an
 * icon ImageView, a LinearLayout and a name TextView. inflate creates the view detached,
 * optionally adds it to the parent and passes it to bind. bind looks up the children in a fixed
 * order, stops at the first one missing and throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class CompanyMenuItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCompanyMenuIcon;

  @NonNull
  public final LinearLayout layoutCompanyMenu;

  @NonNull
  public final TextView tvCompanyMenuName;

  public CompanyMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCompanyMenuIcon, @NonNull LinearLayout layoutCompanyMenu,
      @NonNull TextView tvCompanyMenuName) {
    this.rootView = rootView;
    this.ivCompanyMenuIcon = ivCompanyMenuIcon;
    this.layoutCompanyMenu = layoutCompanyMenu;
    this.tvCompanyMenuName = tvCompanyMenuName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes root the layout root that bind expects; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.mp_item_company_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so at a break id names the failed view. For example, if
    // the icon exists but layoutCompanyMenu does not, the message names layoutCompanyMenu and the
    // name view is never looked up.
    missingId: {
      id = R.id.ivCompanyMenuIcon;
      ImageView ivCompanyMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyMenuIcon == null) {
        break missingId;
      }

      id = R.id.layoutCompanyMenu;
      LinearLayout layoutCompanyMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanyMenu == null) {
        break missingId;
      }

      id = R.id.tvCompanyMenuName;
      TextView tvCompanyMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyMenuName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root of another type fails
      // here with a ClassCastException.
      return new CompanyMenuItemBinding((ConstraintLayout) rootView, ivCompanyMenuIcon,
          layoutCompanyMenu, tvCompanyMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
