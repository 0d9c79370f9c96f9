/*
 * Binds the two required text views of the mp_item_health_care_b2b layout. inflate creates the row
 * detached, attaches it only when asked, then hands it to bind. bind looks up each view by ID and
 * either builds the binding or throws, naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

public final class HealthCareB2bBinding {
  public final TextView b2b1Text;

  public final TextView b2b2Text;

  public final ConstraintLayout root;

  public HealthCareB2bBinding(ConstraintLayout root, TextView b2b1Text, TextView b2b2Text) {
    this.root = root;
    this.b2b1Text = b2b1Text;
    this.b2b2Text = b2b2Text;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static HealthCareB2bBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Because attaching is done by hand afterwards, parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.mp_item_health_care_b2b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthCareB2bBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvHealthB2B1;
      TextView b2b1Text = ViewBindings.findChildViewById(rootView, id);
      if (b2b1Text == null) {
        break missingId;
      }

      id = R.id.tvHealthB2B2;
      TextView b2b2Text = ViewBindings.findChildViewById(rootView, id);
      if (b2b2Text == null) {
        break missingId;
      }

      return new HealthCareB2bBinding((ConstraintLayout) rootView, b2b1Text, b2b2Text);
    }
    // Example: if tvHealthB2B1 is present but tvHealthB2B2 is not, id still holds the second ID
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
