/*
 * Holds a keypad layout's views: the CoordinatorLayout root, stored both as root and as
 * keypadRoot, a close image button and a RecyclerView. inflate builds the layout unattached,
 * optionally adds it to parent, and calls bind. bind finds the two children by ID and throws,
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.R;
import androidx.viewbinding.ViewBindings;

public final class RandomKeypadBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageButton btnKeypadClose;

  @NonNull
  public final CoordinatorLayout keypadRoot;

  @NonNull
  public final RecyclerView recyclerKeypad;

  public RandomKeypadBinding(@NonNull CoordinatorLayout root,
      @NonNull ImageButton btnKeypadClose, @NonNull CoordinatorLayout keypadRoot,
      @NonNull RecyclerView recyclerKeypad) {
    this.root = root;
    this.btnKeypadClose = btnKeypadClose;
    this.keypadRoot = keypadRoot;
    this.recyclerKeypad = recyclerKeypad;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static RandomKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the keypad root itself; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.random_keypad, parent, false);
    // Requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomKeypadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnKeypadClose;
      ImageButton btnKeypadClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnKeypadClose == null) {
        break missingId;
      }

      // keypadRoot is rootView itself: findChildViewById searches only children, so the root's own
      // ID could not be found that way.
      CoordinatorLayout keypadRoot = (CoordinatorLayout) rootView;

      id = R.id.recyclerKeypad;
      RecyclerView recyclerKeypad = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerKeypad == null) {
        break missingId;
      }

      return new RandomKeypadBinding((CoordinatorLayout) rootView, btnKeypadClose, keypadRoot,
          recyclerKeypad);
    }
    // id is the lookup that failed, e.g. R.id.recyclerKeypad when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
