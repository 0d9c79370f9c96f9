/*
 * Binds the two required text views of the mp_item_health_care_b2c layout. inflate creates the row
 * unattached, optionally adds it to parent, and passes it to bind. bind returns a binding only
 * when both IDs resolve, and otherwise throws a NullPointerException naming the one that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

public final class HealthCareB2cBinding {
  public final TextView b2c1Text;

  public final TextView b2c2Text;

  public final ConstraintLayout root;

  public HealthCareB2cBinding(ConstraintLayout root, TextView b2c1Text, TextView b2c2Text) {
    this.root = root;
    this.b2c1Text = b2c1Text;
    this.b2c2Text = b2c2Text;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static HealthCareB2cBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; the optional addView below does, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mp_item_health_care_b2c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthCareB2cBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvHealthB2C1;
      TextView b2c1Text = ViewBindings.findChildViewById(rootView, id);
      if (b2c1Text == null) {
        break missingId;
      }

      id = R.id.tvHealthB2C2;
      TextView b2c2Text = ViewBindings.findChildViewById(rootView, id);
      if (b2c2Text == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast fails if the layout's top view is not a
      // ConstraintLayout.
      return new HealthCareB2cBinding((ConstraintLayout) rootView, b2c1Text, b2c2Text);
    }
    // Example: a layout with neither text view fails on tvHealthB2C1 first, so only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
