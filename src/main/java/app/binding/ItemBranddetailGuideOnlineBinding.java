/*
 * Binds the item_branddetail_guide_online layout: a ConstraintLayout root with one RelativeLayout
 * and two TextViews below it. inflate creates the tree and bind looks up the three children by id
 * in order. A missing child produces a NullPointerException naming it, so returned instances never
 * hold null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class ItemBranddetailGuideOnlineBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutGuideOnline;

  @NonNull
  public final TextView tvGuideOnlineDetail;

  @NonNull
  public final TextView tvGuideOnlineTitle;

  public ItemBranddetailGuideOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutGuideOnline, @NonNull TextView tvGuideOnlineDetail,
      @NonNull TextView tvGuideOnlineTitle) {
    this.rootView = rootView;
    this.layoutGuideOnline = layoutGuideOnline;
    this.tvGuideOnlineDetail = tvGuideOnlineDetail;
    this.tvGuideOnlineTitle = tvGuideOnlineTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBranddetailGuideOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the ConstraintLayout root, not parent, comes back; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_branddetail_guide_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBranddetailGuideOnlineBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // If layoutGuideOnline is absent, the block ends here and neither text view is looked up, so
      // the message names layoutGuideOnline even if the others are missing too.
      id = R.id.layoutGuideOnline;
      RelativeLayout layoutGuideOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideOnline == null) {
        break missingId;
      }

      id = R.id.tvGuideOnlineDetail;
      TextView tvGuideOnlineDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideOnlineDetail == null) {
        break missingId;
      }

      id = R.id.tvGuideOnlineTitle;
      TextView tvGuideOnlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideOnlineTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; other root types fail with
      // ClassCastException.
      return new ItemBranddetailGuideOnlineBinding((ConstraintLayout) rootView, layoutGuideOnline,
          tvGuideOnlineDetail, tvGuideOnlineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
