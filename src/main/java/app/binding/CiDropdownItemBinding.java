/*
 * Wraps an inflated dropdown row, keeping its root ConstraintLayout, a text view and a line view
 * as final fields. Callers either inflate the row layout, which ends in bind, or pass an existing
 * row straight to bind. bind looks up each child by ID and throws if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;
import androidx.viewbinding.ViewBindings;

public final class CiDropdownItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCiDrop;

  @NonNull
  public final View viewCiDropLine;

  public CiDropdownItemBinding(@NonNull ConstraintLayout root, @NonNull TextView tvCiDrop,
      @NonNull View viewCiDropLine) {
    this.root = root;
    this.tvCiDrop = tvCiDrop;
    this.viewCiDropLine = viewCiDropLine;
  }

  @NonNull
  public static CiDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row itself rather than parent, so bind gets the
    // right view. A true attachToParent then needs a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_ci_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the throw while id still holds the ID that
    // was not found.
    missingId: {
      id = R.id.tvCiDrop;
      TextView tvCiDrop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCiDrop == null) {
        break missingId;
      }

      id = R.id.viewCiDropLine;
      View viewCiDropLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCiDropLine == null) {
        break missingId;
      }

      return new CiDropdownItemBinding((ConstraintLayout) rootView, tvCiDrop, viewCiDropLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
