/*
 * Holds the views of a list row: the root ConstraintLayout, an arrow image, the same root again as
 * itemLayout, and a text label. inflate builds the row unattached, optionally adds it, and hands
 * it to bind. bind resolves the children by ID and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;
import androidx.viewbinding.ViewBindings;

public final class CustomerCenterItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgPageShortCutArrow;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView tvPageShortCut;

  public CustomerCenterItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imgPageShortCutArrow, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView tvPageShortCut) {
    this.root = root;
    this.imgPageShortCutArrow = imgPageShortCutArrow;
    this.itemLayout = itemLayout;
    this.tvPageShortCut = tvPageShortCut;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomerCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false leaves attaching to
    // the addView below.
    View root = inflater.inflate(R.layout.item_customercenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerCenterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPageShortCutArrow;
      ImageView imgPageShortCutArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPageShortCutArrow == null) {
        break missingId;
      }

      // itemLayout is not a child lookup but the root itself, so root and itemLayout are always
      // the same view and need no null check.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tvPageShortCut;
      TextView tvPageShortCut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageShortCut == null) {
        break missingId;
      }

      return new CustomerCenterItemBinding((ConstraintLayout) rootView, imgPageShortCutArrow,
          itemLayout, tvPageShortCut);
    }
    // Reached only through a break, with id holding the failed lookup. For example, it is
    // R.id.tvPageShortCut when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
