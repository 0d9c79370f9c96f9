/*
 * Binds the mp_item_trip layout: an image and four text views under a ConstraintLayout root.
 * inflate creates the tree and bind resolves the five children by id in order. The root also
 * serves as layoutTripParent, so that field and rootView refer to one object. A missing child ends
 * bind with a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class ItemTripBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTrip;

  /**
   * Refers to the same object as rootView, because bind assigns the root here rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutTripParent;

  @NonNull
  public final TextView tvTripAmount;

  @NonNull
  public final TextView tvTripDay;

  @NonNull
  public final TextView tvTripStatus;

  @NonNull
  public final TextView tvTripTitle;

  public ItemTripBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTrip,
      @NonNull ConstraintLayout layoutTripParent, @NonNull TextView tvTripAmount,
      @NonNull TextView tvTripDay, @NonNull TextView tvTripStatus, @NonNull TextView tvTripTitle) {
    this.rootView = rootView;
    this.ivTrip = ivTrip;
    this.layoutTripParent = layoutTripParent;
    this.tvTripAmount = tvTripAmount;
    this.tvTripDay = tvTripDay;
    this.tvTripStatus = tvTripStatus;
    this.tvTripTitle = tvTripTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned; with attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.mp_item_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // If ivTrip is missing, the break leaves this id and the four text views are not searched,
      // even if they are missing too.
      id = R.id.ivTrip;
      ImageView ivTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivTrip == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast and used directly;
      // this needs no id and cannot fail the missing-view check, but a non-ConstraintLayout root
      // throws ClassCastException here.
      ConstraintLayout layoutTripParent = (ConstraintLayout) rootView;

      id = R.id.tvTripAmount;
      TextView tvTripAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTripAmount == null) {
        break missingId;
      }

      id = R.id.tvTripDay;
      TextView tvTripDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDay == null) {
        break missingId;
      }

      id = R.id.tvTripStatus;
      TextView tvTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTripStatus == null) {
        break missingId;
      }

      id = R.id.tvTripTitle;
      TextView tvTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTitle == null) {
        break missingId;
      }

      return new ItemTripBinding((ConstraintLayout) rootView, ivTrip, layoutTripParent,
          tvTripAmount, tvTripDay, tvTripStatus, tvTripTitle);
    }
    // Only the five child lookups can reach this point; the root assignment never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
