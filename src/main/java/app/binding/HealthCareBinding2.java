/*
 * Binds thirteen required child views of the mp_item_health_care layout. Among them are two
 * user-info containers, one regular and one empty-state variant, each with its own name and edit
 * views, plus d-day, status and title texts. inflate builds the root detached, optionally adds it
 * to parent, and hands it to bind. bind looks the views up one by one in a fixed order and
 * constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

public final class HealthCareBinding2 {
  public final ImageView editEmptyIcon;

  public final ImageView editIcon;

  public final TextView ddayText;

  public final TextView dayText;

  public final TextView editText;

  public final ImageView guideLine;

  public final ConstraintLayout layoutDday;

  public final ConstraintLayout layoutUserInfo;

  public final ConstraintLayout layoutUserInfoEmpty;

  public final TextView statusText;

  public final TextView titleText;

  public final TextView userNameEmptyText;

  public final TextView userNameText;

  /**
   * Root of the item, obtained in bind by an unchecked cast of the view passed in.
   */
  public final ConstraintLayout root;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order. Three ImageViews,
   * three ConstraintLayouts and seven TextViews share types, so swapping two arguments of the same
   * type compiles but binds the wrong view.
   */
  public HealthCareBinding2(ConstraintLayout root, ImageView guideLine, ImageView editIcon,
      ImageView editEmptyIcon, ConstraintLayout layoutDday, ConstraintLayout layoutUserInfo,
      ConstraintLayout layoutUserInfoEmpty, TextView ddayText, TextView dayText, TextView editText,
      TextView statusText, TextView titleText, TextView userNameText, TextView userNameEmptyText) {
    this.root = root;
    this.guideLine = guideLine;
    this.editIcon = editIcon;
    this.editEmptyIcon = editEmptyIcon;
    this.layoutDday = layoutDday;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfoEmpty = layoutUserInfoEmpty;
    this.ddayText = ddayText;
    this.dayText = dayText;
    this.editText = editText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.userNameText = userNameText;
    this.userNameEmptyText = userNameEmptyText;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static HealthCareBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the item root. Attaching is done by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mp_item_health_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthCareBinding2 bind(View rootView) {
    // Updated before each lookup, so on failure it holds exactly the ID that was not found.
    int id;
    // The labeled block lets every failed lookup leave through one shared error path instead of
    // repeating the throw thirteen times.
    missingId: {
      id = R.id.itemGuideLine;
      // Each lookup runs findViewById on every direct child of rootView, so these IDs may sit at
      // any depth beneath the root but never on the root itself.
      ImageView guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivHealthUserEdit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.ivHealthUserEditEmpty;
      ImageView editEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (editEmptyIcon == null) {
        break missingId;
      }

      id = R.id.layoutHealthDday;
      ConstraintLayout layoutDday = ViewBindings.findChildViewById(rootView, id);
      if (layoutDday == null) {
        break missingId;
      }

      id = R.id.layoutHealthUserInfo;
      ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layoutHealthUserInfoEmpty;
      // The empty-state container is required too, so the layout must hold both user-info variants
      // for bind to succeed.
      ConstraintLayout layoutUserInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfoEmpty == null) {
        break missingId;
      }

      id = R.id.tvHealthDday;
      TextView ddayText = ViewBindings.findChildViewById(rootView, id);
      if (ddayText == null) {
        break missingId;
      }

      id = R.id.tvHealthItemDay;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tvHealthItemEdit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tvHealthItemStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvHealthItemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvHealthUserName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.tvHealthUserNameEmpty;
      TextView userNameEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (userNameEmptyText == null) {
        break missingId;
      }

      // Argument order here must match the constructor parameters exactly, for the same
      // type-sharing reason noted on the constructor.
      return new HealthCareBinding2((ConstraintLayout) rootView, guideLine, editIcon, editEmptyIcon,
          layoutDday, layoutUserInfo, layoutUserInfoEmpty, ddayText, dayText, editText, statusText,
          titleText, userNameText, userNameEmptyText);
    }
    // Example: a layout lacking only tvHealthItemEdit passes the first eight lookups and breaks at
    // the ninth, and the message names tvHealthItemEdit's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
