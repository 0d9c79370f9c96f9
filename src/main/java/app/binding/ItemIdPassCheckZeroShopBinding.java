/*
 * Binds the item_idpasscheck_zeroshop layout: a ConstraintLayout root with a header, a status-bar
 * scrim, three guide sections with titles, a scroll area, a plain EditText and a button. inflate
 * creates the tree and passes its root to bind, which looks up fifteen required children in order.
 * The circular_progress child becomes a nested CirclePinBinding. The first view not found stops
 * the sequence and raises a NullPointerException naming its id, so a returned binding never has a
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class ItemIdPassCheckZeroShopBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnIdPass;

  /**
   * A nested binding wrapping the circular_progress view; callers reach the progress views through
   * it, not through a View field.
   */
  @NonNull
  public final CirclePinBinding circularProgress;

  /**
   * Typed only as View, so the layout may use any view class for customStatusBarScrim.
   */
  @NonNull
  public final View customStatusBarScrim;

  /**
   * A plain EditText, so any EditText subclass with id etIdPass passes the lookup.
   */
  @NonNull
  public final EditText etIdPass;

  @NonNull
  public final RelativeLayout layoutAuthClose;

  @NonNull
  public final ConstraintLayout layoutCustomerHeader;

  @NonNull
  public final LinearLayout layoutGuide1;

  @NonNull
  public final LinearLayout layoutGuide2;

  @NonNull
  public final LinearLayout layoutGuide3;

  @NonNull
  public final LinearLayout layoutIdPassInvisible;

  @NonNull
  public final ScrollView scrollMenuIdPass;

  @NonNull
  public final TextView tvGuideTitle1;

  @NonNull
  public final TextView tvGuideTitle2;

  @NonNull
  public final TextView tvGuideTitle3;

  @NonNull
  public final TextView tvIdPass;

  public ItemIdPassCheckZeroShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnIdPass, @NonNull CirclePinBinding circularProgress,
      @NonNull View customStatusBarScrim, @NonNull EditText etIdPass,
      @NonNull RelativeLayout layoutAuthClose, @NonNull ConstraintLayout layoutCustomerHeader,
      @NonNull LinearLayout layoutGuide1, @NonNull LinearLayout layoutGuide2,
      @NonNull LinearLayout layoutGuide3, @NonNull LinearLayout layoutIdPassInvisible,
      @NonNull ScrollView scrollMenuIdPass, @NonNull TextView tvGuideTitle1,
      @NonNull TextView tvGuideTitle2, @NonNull TextView tvGuideTitle3,
      @NonNull TextView tvIdPass) {
    this.rootView = rootView;
    this.btnIdPass = btnIdPass;
    this.circularProgress = circularProgress;
    this.customStatusBarScrim = customStatusBarScrim;
    this.etIdPass = etIdPass;
    this.layoutAuthClose = layoutAuthClose;
    this.layoutCustomerHeader = layoutCustomerHeader;
    this.layoutGuide1 = layoutGuide1;
    this.layoutGuide2 = layoutGuide2;
    this.layoutGuide3 = layoutGuide3;
    this.layoutIdPassInvisible = layoutIdPassInvisible;
    this.scrollMenuIdPass = scrollMenuIdPass;
    this.tvGuideTitle1 = tvGuideTitle1;
    this.tvGuideTitle2 = tvGuideTitle2;
    this.tvGuideTitle3 = tvGuideTitle3;
    this.tvIdPass = tvIdPass;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdPassCheckZeroShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the binding gets the layout root rather than parent; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_idpasscheck_zeroshop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdPassCheckZeroShopBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Order matters only for reporting: the first null wins. For example, if layoutGuide2 and
      // tvGuideTitle3 are both missing, the lookups stop at layoutGuide2 and the message names it.
      id = R.id.btnIdPass;
      AppCompatButton btnIdPass = ViewBindings.findChildViewById(rootView, id);
      if (btnIdPass == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      // Kept as a View because it is passed straight to CirclePinBinding.bind on the next
      // statement.
      View circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }
      // Bound before customStatusBarScrim and the later views are searched, so any exception from
      // this call ends bind before those lookups and skips the missing-id message.
      CirclePinBinding binding_circularProgress = CirclePinBinding.bind(circularProgress);

      id = R.id.customStatusBarScrim;
      View customStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (customStatusBarScrim == null) {
        break missingId;
      }

      id = R.id.etIdPass;
      EditText etIdPass = ViewBindings.findChildViewById(rootView, id);
      if (etIdPass == null) {
        break missingId;
      }

      id = R.id.layoutAuthClose;
      RelativeLayout layoutAuthClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthClose == null) {
        break missingId;
      }

      id = R.id.layoutCustomerHeader;
      ConstraintLayout layoutCustomerHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerHeader == null) {
        break missingId;
      }

      id = R.id.layoutGuide1;
      LinearLayout layoutGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide1 == null) {
        break missingId;
      }

      id = R.id.layoutGuide2;
      LinearLayout layoutGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide2 == null) {
        break missingId;
      }

      id = R.id.layoutGuide3;
      LinearLayout layoutGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide3 == null) {
        break missingId;
      }

      id = R.id.layoutIdPassInvisible;
      LinearLayout layoutIdPassInvisible = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdPassInvisible == null) {
        break missingId;
      }

      id = R.id.scrollMenuIdPass;
      ScrollView scrollMenuIdPass = ViewBindings.findChildViewById(rootView, id);
      if (scrollMenuIdPass == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle1;
      TextView tvGuideTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle1 == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle2;
      TextView tvGuideTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle2 == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle3;
      TextView tvGuideTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle3 == null) {
        break missingId;
      }

      id = R.id.tvIdPass;
      TextView tvIdPass = ViewBindings.findChildViewById(rootView, id);
      if (tvIdPass == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every lookup has succeeded.
      return new ItemIdPassCheckZeroShopBinding((ConstraintLayout) rootView, btnIdPass,
          binding_circularProgress, customStatusBarScrim, etIdPass, layoutAuthClose,
          layoutCustomerHeader, layoutGuide1, layoutGuide2, layoutGuide3, layoutIdPassInvisible,
          scrollMenuIdPass, tvGuideTitle1, tvGuideTitle2, tvGuideTitle3, tvIdPass);
    }
    // id still holds the failed lookup here and is converted to its "package:id/name" resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
