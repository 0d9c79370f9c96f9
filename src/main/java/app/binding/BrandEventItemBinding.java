/*
 * Binds the brand event item layout to typed fields: the ConstraintLayout root, which is also
 * exposed as layoutContent, and one image view found by its id. inflate creates the view detached,
 * attaches it to the parent only when asked, and defers to bind. bind throws a
 * NullPointerException that names the id when the image view is absent.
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

public final class BrandEventItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBrandEvent;

  @NonNull
  public final ConstraintLayout layoutContent;

  public BrandEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBrandEvent, @NonNull ConstraintLayout layoutContent) {
    this.rootView = rootView;
    this.imgBrandEvent = imgBrandEvent;
    this.layoutContent = layoutContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root rather
    // than the parent, which bind needs; attaching happens by hand just below.
    View root = inflater.inflate(R.layout.item_branddetail_brandevent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandEventItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor to the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.imgBrandEvent;
      ImageView imgBrandEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandEvent == null) {
        break missingId;
      }

      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      return new BrandEventItemBinding((ConstraintLayout) rootView, imgBrandEvent, layoutContent);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
