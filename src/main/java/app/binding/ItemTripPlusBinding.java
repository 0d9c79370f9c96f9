/*
 * Binds the mp_item_trip_plus layout: a ConstraintLayout root holding an ImageView and a separate
 * ConstraintLayout child named layoutTripPlusParent. inflate creates the tree and bind resolves
 * both children by id. If either child is missing, bind throws a NullPointerException that names
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class ItemTripPlusBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTripPlusBg;

  /**
   * Found as a child by id, so unlike rootView it is a separate view inside the root.
   */
  @NonNull
  public final ConstraintLayout layoutTripPlusParent;

  public ItemTripPlusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTripPlusBg,
      @NonNull ConstraintLayout layoutTripPlusParent) {
    this.rootView = rootView;
    this.ivTripPlusBg = ivTripPlusBg;
    this.layoutTripPlusParent = layoutTripPlusParent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.mp_item_trip_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripPlusBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked first, so when both children are absent the message names ivTripPlusBg.
      id = R.id.ivTripPlusBg;
      ImageView ivTripPlusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTripPlusBg == null) {
        break missingId;
      }

      id = R.id.layoutTripPlusParent;
      ConstraintLayout layoutTripPlusParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripPlusParent == null) {
        break missingId;
      }

      // The cast runs only after both children were found, and it requires a ConstraintLayout
      // root.
      return new ItemTripPlusBinding((ConstraintLayout) rootView, ivTripPlusBg,
          layoutTripPlusParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
