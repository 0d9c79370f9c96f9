/*
 * Holds typed references into a selected-contact item layout: a delete button, a profile image
 * inside a frame and two text views under a ConstraintLayout root. inflate builds the layout
 * without attaching it, adds it to the parent only on request, then hands it to bind, which
 * returns an instance only when all five children are found by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.sk.benepia.R;

public final class GiftContactSelectedBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ShapeableImageView ivProfile;

  @NonNull
  public final FrameLayout layoutProfile;

  @NonNull
  public final TextView tvInitial;

  @NonNull
  public final TextView tvName;

  public GiftContactSelectedBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton btnDelete, @NonNull ShapeableImageView ivProfile,
      @NonNull FrameLayout layoutProfile, @NonNull TextView tvInitial, @NonNull TextView tvName) {
    this.root = root;
    this.btnDelete = btnDelete;
    this.ivProfile = ivProfile;
    this.layoutProfile = layoutProfile;
    this.tvInitial = tvInitial;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftContactSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the item root itself and not the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.item_gift_contact_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftContactSelectedBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, control leaves this block with id still set to that view, so the
    // exception names exactly the first missing one and the later lookups are never tried.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ShapeableImageView ivProfile = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivProfile);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutProfile;
      FrameLayout layoutProfile = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutProfile);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.tvInitial;
      TextView tvInitial = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvInitial);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast, not searched, so bind must be given the layout's own top view.
      return new GiftContactSelectedBinding((ConstraintLayout) rootView, btnDelete, ivProfile,
          layoutProfile, tvInitial, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes a NullPointerException that carries its resource name, not a null
    // field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
