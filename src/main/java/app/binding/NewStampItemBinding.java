/*
 * Binds one list item's views under a ConstraintLayout root: two images, three ConstraintLayout
 * sections, four text views and two plain views. inflate builds the item from its layout,
 * optionally adds it to a parent, and passes it to bind. bind looks up eleven ids in order and
 * throws a NullPointerException naming the first missing one. The object holds only final
 * references to one tree, so each inflated item needs its own binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class NewStampItemBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivNewStampArrow;

  public final ImageView ivNewStampIcon;

  /**
   * The three layoutStampContent sections are separate fields, each looked up under the root
   * rather than through one another.
   */
  public final ConstraintLayout layoutStampContentBottom;

  public final ConstraintLayout layoutStampContentMid;

  public final ConstraintLayout layoutStampContentTop;

  public final TextView tvNewStampCount;

  public final TextView tvNewStampDate;

  public final TextView tvNewStampTitle;

  public final TextView tvStampContentText;

  /**
   * viewBottomLine and viewNewStampBottom are typed as View, so bind accepts a view of any type
   * under those ids.
   */
  public final View viewBottomLine;

  public final View viewNewStampBottom;

  /**
   * Takes the root first, then the views in field order; bind is the caller that checks each view
   * for null.
   */
  public NewStampItemBinding(ConstraintLayout rootView, ImageView ivNewStampArrow,
      ImageView ivNewStampIcon, ConstraintLayout layoutStampContentBottom,
      ConstraintLayout layoutStampContentMid, ConstraintLayout layoutStampContentTop,
      TextView tvNewStampCount, TextView tvNewStampDate, TextView tvNewStampTitle,
      TextView tvStampContentText, View viewBottomLine, View viewNewStampBottom) {
    this.rootView = rootView;
    this.ivNewStampArrow = ivNewStampArrow;
    this.ivNewStampIcon = ivNewStampIcon;
    this.layoutStampContentBottom = layoutStampContentBottom;
    this.layoutStampContentMid = layoutStampContentMid;
    this.layoutStampContentTop = layoutStampContentTop;
    this.tvNewStampCount = tvNewStampCount;
    this.tvNewStampDate = tvNewStampDate;
    this.tvNewStampTitle = tvNewStampTitle;
    this.tvStampContentText = tvStampContentText;
    this.viewBottomLine = viewBottomLine;
    this.viewNewStampBottom = viewNewStampBottom;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no overload without a parent; with attachToParent true, parent must not be null, or
   * addView throws.
   */
  public static NewStampItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself, with layout params from
    // parent when one is given; the view is added below only on request.
    View root = inflater.inflate(R.layout.item_branddetail_new_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewStampItemBinding bind(View rootView) {
    // id holds the view looked up last, which is named in the error when it is missing.
    int id;
    // For example, if tvNewStampDate is absent, the first six lookups succeed and id is set to
    // R.id.tvNewStampDate. The break then skips the remaining four lookups and the return.
    missingId: {
      id = R.id.ivNewStampArrow;
      ImageView ivNewStampArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNewStampArrow == null) {
        break missingId;
      }

      id = R.id.ivNewStampIcon;
      ImageView ivNewStampIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewStampIcon == null) {
        break missingId;
      }

      id = R.id.layoutStampContentBottom;
      ConstraintLayout layoutStampContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutStampContentBottom == null) {
        break missingId;
      }

      id = R.id.layoutStampContentMid;
      ConstraintLayout layoutStampContentMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutStampContentMid == null) {
        break missingId;
      }

      id = R.id.layoutStampContentTop;
      ConstraintLayout layoutStampContentTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutStampContentTop == null) {
        break missingId;
      }

      id = R.id.tvNewStampCount;
      TextView tvNewStampCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStampCount == null) {
        break missingId;
      }

      id = R.id.tvNewStampDate;
      TextView tvNewStampDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStampDate == null) {
        break missingId;
      }

      id = R.id.tvNewStampTitle;
      TextView tvNewStampTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStampTitle == null) {
        break missingId;
      }

      id = R.id.tvStampContentText;
      TextView tvStampContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvStampContentText == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.viewNewStampBottom;
      View viewNewStampBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewNewStampBottom == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all eleven children are found.
      return new NewStampItemBinding((ConstraintLayout) rootView, ivNewStampArrow, ivNewStampIcon,
          layoutStampContentBottom, layoutStampContentMid, layoutStampContentTop, tvNewStampCount,
          tvNewStampDate, tvNewStampTitle, tvStampContentText, viewBottomLine, viewNewStampBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
