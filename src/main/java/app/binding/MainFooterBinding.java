/*
 * Inflates or binds the main footer layout, whose ConstraintLayout root must contain one recycler
 * view under R.id.recyclerMainFooter, or bind throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

public final class MainFooterBinding {
  public final ConstraintLayout rootView;

  public final BenepiaRecyclerView recyclerMainFooter;

  public MainFooterBinding(ConstraintLayout rootView, BenepiaRecyclerView recyclerMainFooter) {
    this.rootView = rootView;
    this.recyclerMainFooter = recyclerMainFooter;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainFooterBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static MainFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching, so parent supplies the root's
    // layout params while addView below does the attaching. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainFooterBinding bind(View rootView) {
    // id holds the view looked up last, which is named in the error when it is missing.
    int id;
    missingId: {
      id = R.id.recyclerMainFooter;
      BenepiaRecyclerView recyclerMainFooter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMainFooter == null) {
        break missingId;
      }

      return new MainFooterBinding((ConstraintLayout) rootView, recyclerMainFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
