/*
 * Binds the item_idpasscheck_meal_card layout, whose ConstraintLayout root holds a header, a
 * scroll area, a card-number input, a button and help-desk texts. inflate creates the tree and
 * passes its root to bind, which resolves fifteen required children in declared order. The
 * circular_progress child is wrapped in its own CirclePinBinding rather than stored as a plain
 * view. The first missing child ends the lookups and is reported by id through a
 * NullPointerException, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sk.benepia.ui.textview.CardNumberEditText;

public final class ItemIdPassCheckMealCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnIdPass;

  /**
   * Holds a nested binding built from the circular_progress view, not the view itself; that view
   * is reached through this binding.
   */
  @NonNull
  public final CirclePinBinding circularProgress;

  /**
   * The view with id etIdPass must be a CardNumberEditText, or the lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final CardNumberEditText etIdPass;

  @NonNull
  public final RelativeLayout layoutAuthClose;

  @NonNull
  public final LinearLayout layoutIdPassInvisible;

  @NonNull
  public final LinearLayout layoutMealCardGuide;

  @NonNull
  public final ConstraintLayout layoutMealCardHeader;

  /**
   * Typed only as View, so any view class with this id is accepted.
   */
  @NonNull
  public final View mealCardStatusBarScrim;

  @NonNull
  public final ScrollView scrollMenuIdPass;

  @NonNull
  public final TextView tvGuideTitle1;

  @NonNull
  public final TextView tvIdPass;

  @NonNull
  public final TextView tvIdPass2;

  @NonNull
  public final TextView tvMealHelpdeskCall;

  @NonNull
  public final TextView tvMealHelpdeskSub;

  @NonNull
  public final TextView tvMealHelpdeskTitle;

  public ItemIdPassCheckMealCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnIdPass, @NonNull CirclePinBinding circularProgress,
      @NonNull CardNumberEditText etIdPass, @NonNull RelativeLayout layoutAuthClose,
      @NonNull LinearLayout layoutIdPassInvisible, @NonNull LinearLayout layoutMealCardGuide,
      @NonNull ConstraintLayout layoutMealCardHeader, @NonNull View mealCardStatusBarScrim,
      @NonNull ScrollView scrollMenuIdPass, @NonNull TextView tvGuideTitle1,
      @NonNull TextView tvIdPass, @NonNull TextView tvIdPass2, @NonNull TextView tvMealHelpdeskCall,
      @NonNull TextView tvMealHelpdeskSub, @NonNull TextView tvMealHelpdeskTitle) {
    this.rootView = rootView;
    this.btnIdPass = btnIdPass;
    this.circularProgress = circularProgress;
    this.etIdPass = etIdPass;
    this.layoutAuthClose = layoutAuthClose;
    this.layoutIdPassInvisible = layoutIdPassInvisible;
    this.layoutMealCardGuide = layoutMealCardGuide;
    this.layoutMealCardHeader = layoutMealCardHeader;
    this.mealCardStatusBarScrim = mealCardStatusBarScrim;
    this.scrollMenuIdPass = scrollMenuIdPass;
    this.tvGuideTitle1 = tvGuideTitle1;
    this.tvIdPass = tvIdPass;
    this.tvIdPass2 = tvIdPass2;
    this.tvMealHelpdeskCall = tvMealHelpdeskCall;
    this.tvMealHelpdeskSub = tvMealHelpdeskSub;
    this.tvMealHelpdeskTitle = tvMealHelpdeskTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdPassCheckMealCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's ConstraintLayout root is returned; with attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_idpasscheck_meal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdPassCheckMealCardBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Each lookup sets id first, so when one returns null the break leaves that id for the
      // message. For example, if btnIdPass is present but circular_progress is not, the exception
      // names circular_progress and the thirteen later views are never searched.
      id = R.id.btnIdPass;
      AppCompatButton btnIdPass = ViewBindings.findChildViewById(rootView, id);
      if (btnIdPass == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      // Looked up as a plain View because it is handed to CirclePinBinding.bind instead of being
      // stored directly.
      View circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown by CirclePinBinding.bind leaves
      // this method at once. In that case no later missing view is reported, and the error does
      // not pass through the missing-id message below.
      CirclePinBinding binding_circularProgress = CirclePinBinding.bind(circularProgress);

      id = R.id.etIdPass;
      CardNumberEditText etIdPass = ViewBindings.findChildViewById(rootView, id);
      if (etIdPass == null) {
        break missingId;
      }

      id = R.id.layoutAuthClose;
      RelativeLayout layoutAuthClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthClose == null) {
        break missingId;
      }

      id = R.id.layoutIdPassInvisible;
      LinearLayout layoutIdPassInvisible = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdPassInvisible == null) {
        break missingId;
      }

      id = R.id.layoutMealCardGuide;
      LinearLayout layoutMealCardGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutMealCardGuide == null) {
        break missingId;
      }

      id = R.id.layoutMealCardHeader;
      ConstraintLayout layoutMealCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMealCardHeader == null) {
        break missingId;
      }

      id = R.id.mealCardStatusBarScrim;
      View mealCardStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (mealCardStatusBarScrim == null) {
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

      id = R.id.tvIdPass;
      TextView tvIdPass = ViewBindings.findChildViewById(rootView, id);
      if (tvIdPass == null) {
        break missingId;
      }

      id = R.id.tvIdPass2;
      TextView tvIdPass2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIdPass2 == null) {
        break missingId;
      }

      id = R.id.tvMealHelpdeskCall;
      TextView tvMealHelpdeskCall = ViewBindings.findChildViewById(rootView, id);
      if (tvMealHelpdeskCall == null) {
        break missingId;
      }

      id = R.id.tvMealHelpdeskSub;
      TextView tvMealHelpdeskSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMealHelpdeskSub == null) {
        break missingId;
      }

      id = R.id.tvMealHelpdeskTitle;
      TextView tvMealHelpdeskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMealHelpdeskTitle == null) {
        break missingId;
      }

      // rootView is cast here, after all fifteen children were found, so a non-ConstraintLayout
      // root fails only at this point.
      return new ItemIdPassCheckMealCardBinding((ConstraintLayout) rootView, btnIdPass,
          binding_circularProgress, etIdPass, layoutAuthClose, layoutIdPassInvisible,
          layoutMealCardGuide, layoutMealCardHeader, mealCardStatusBarScrim, scrollMenuIdPass,
          tvGuideTitle1, tvIdPass, tvIdPass2, tvMealHelpdeskCall, tvMealHelpdeskSub,
          tvMealHelpdeskTitle);
    }
    // Turns the id left from the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
