/*
 * Binds a pin-code layout by looking up 24 required child views by id and keeping them, with the
 * root ConstraintLayout, in final fields. inflate() builds the layout without attaching it, adds
 * it to the parent only if asked, then hands it to bind(). bind() walks the ids in a fixed order
 * inside a labeled block. The first lookup that returns null breaks out, and the id it was trying
 * becomes a resource name in the exception message. The circular_progress child is wrapped in a
 * nested CirclePinBinding rather than stored as a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

public final class PinCodeLottePointBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding whose root and only view are the same ImageView found under the
   * circular_progress id.
   */
  @NonNull
  public final CirclePinBinding circularProgress;

  /**
   * First of six pin-circle ImageViews, numbered 01 to 06. They are separate fields, not a list,
   * so each must be reached by name.
   */
  @NonNull
  public final ImageView ivCirclePin01;

  @NonNull
  public final ImageView ivCirclePin02;

  @NonNull
  public final ImageView ivCirclePin03;

  @NonNull
  public final ImageView ivCirclePin04;

  @NonNull
  public final ImageView ivCirclePin05;

  @NonNull
  public final ImageView ivCirclePin06;

  @NonNull
  public final ImageView ivInputPincodeMember;

  @NonNull
  public final ConstraintLayout layoutAuthClose;

  @NonNull
  public final LinearLayout layoutCaution;

  @NonNull
  public final LinearLayout layoutImgBackMember;

  @NonNull
  public final LinearLayout layoutInputPincodeMember;

  @NonNull
  public final LinearLayout layoutPassFind;

  @NonNull
  public final LinearLayout layoutPinCodeCircle;

  @NonNull
  public final ConstraintLayout layoutPinCodeHeader;

  @NonNull
  public final ConstraintLayout layoutPincodeMembership;

  /**
   * Typed as a plain View, so bind() stores whatever view carries this id without a cast.
   */
  @NonNull
  public final View pinCodeStatusBarScrim;

  @NonNull
  public final RecyclerView recyclerPinCodeKeypad;

  @NonNull
  public final ScrollView scrollMenuMember;

  @NonNull
  public final TextView tvInputPincodeMember1;

  @NonNull
  public final TextView tvInputPincodeMember2;

  @NonNull
  public final TextView tvInputPincodeMember3;

  @NonNull
  public final TextView tvPinCodeCaution;

  @NonNull
  public final TextView tvPinCodeFind;

  /**
   * Stores the given views with no checks. bind() is the path that ensures none of them is null.
   */
  public PinCodeLottePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePinBinding circularProgress, @NonNull ImageView ivCirclePin01,
      @NonNull ImageView ivCirclePin02, @NonNull ImageView ivCirclePin03,
      @NonNull ImageView ivCirclePin04, @NonNull ImageView ivCirclePin05,
      @NonNull ImageView ivCirclePin06, @NonNull ImageView ivInputPincodeMember,
      @NonNull ConstraintLayout layoutAuthClose, @NonNull LinearLayout layoutCaution,
      @NonNull LinearLayout layoutImgBackMember, @NonNull LinearLayout layoutInputPincodeMember,
      @NonNull LinearLayout layoutPassFind, @NonNull LinearLayout layoutPinCodeCircle,
      @NonNull ConstraintLayout layoutPinCodeHeader,
      @NonNull ConstraintLayout layoutPincodeMembership, @NonNull View pinCodeStatusBarScrim,
      @NonNull RecyclerView recyclerPinCodeKeypad, @NonNull ScrollView scrollMenuMember,
      @NonNull TextView tvInputPincodeMember1, @NonNull TextView tvInputPincodeMember2,
      @NonNull TextView tvInputPincodeMember3, @NonNull TextView tvPinCodeCaution,
      @NonNull TextView tvPinCodeFind) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.ivCirclePin01 = ivCirclePin01;
    this.ivCirclePin02 = ivCirclePin02;
    this.ivCirclePin03 = ivCirclePin03;
    this.ivCirclePin04 = ivCirclePin04;
    this.ivCirclePin05 = ivCirclePin05;
    this.ivCirclePin06 = ivCirclePin06;
    this.ivInputPincodeMember = ivInputPincodeMember;
    this.layoutAuthClose = layoutAuthClose;
    this.layoutCaution = layoutCaution;
    this.layoutImgBackMember = layoutImgBackMember;
    this.layoutInputPincodeMember = layoutInputPincodeMember;
    this.layoutPassFind = layoutPassFind;
    this.layoutPinCodeCircle = layoutPinCodeCircle;
    this.layoutPinCodeHeader = layoutPinCodeHeader;
    this.layoutPincodeMembership = layoutPincodeMembership;
    this.pinCodeStatusBarScrim = pinCodeStatusBarScrim;
    this.recyclerPinCodeKeypad = recyclerPinCodeKeypad;
    this.scrollMenuMember = scrollMenuMember;
    this.tvInputPincodeMember1 = tvInputPincodeMember1;
    this.tvInputPincodeMember2 = tvInputPincodeMember2;
    this.tvInputPincodeMember3 = tvInputPincodeMember3;
    this.tvPinCodeCaution = tvPinCodeCaution;
    this.tvPinCodeFind = tvPinCodeFind;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind() received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PinCodeLottePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind() runs on the detached root;
    // attaching happens by hand below if requested.
    View root = inflater.inflate(R.layout.pincode_lotte_point_fragment, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeLottePointBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried, so after a break it names the view that was missing.
    int id;
    // Every successful lookup falls through to the return at the end of the block. Any break skips
    // that return and lands on the exception after the block.
    missingId: {
      id = R.id.circular_progress;
      // Fetched as a plain View because CirclePinBinding.bind performs the ImageView cast itself.
      View circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }
      // If this child is not an ImageView, this fails with ClassCastException rather than the
      // missing-view message.
      CirclePinBinding binding_circularProgress = CirclePinBinding.bind(circularProgress);

      id = R.id.ivCirclePin01;
      // The cast runs before the null test, which is harmless because casting null yields null. A
      // view of the wrong type throws ClassCastException instead of reaching the check.
      ImageView ivCirclePin01 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin01 == null) {
        break missingId;
      }

      id = R.id.ivCirclePin02;
      ImageView ivCirclePin02 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin02 == null) {
        break missingId;
      }

      id = R.id.ivCirclePin03;
      ImageView ivCirclePin03 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin03 == null) {
        break missingId;
      }

      id = R.id.ivCirclePin04;
      ImageView ivCirclePin04 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin04 == null) {
        break missingId;
      }

      id = R.id.ivCirclePin05;
      ImageView ivCirclePin05 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin05 == null) {
        break missingId;
      }

      id = R.id.ivCirclePin06;
      ImageView ivCirclePin06 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin06 == null) {
        break missingId;
      }

      id = R.id.ivInputPincodeMember;
      ImageView ivInputPincodeMember = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInputPincodeMember == null) {
        break missingId;
      }

      id = R.id.layoutAuthClose;
      ConstraintLayout layoutAuthClose = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthClose == null) {
        break missingId;
      }

      id = R.id.layoutCaution;
      LinearLayout layoutCaution = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCaution == null) {
        break missingId;
      }

      id = R.id.layoutImgBackMember;
      LinearLayout layoutImgBackMember = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutImgBackMember == null) {
        break missingId;
      }

      id = R.id.layoutInputPincodeMember;
      LinearLayout layoutInputPincodeMember = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInputPincodeMember == null) {
        break missingId;
      }

      id = R.id.layoutPassFind;
      LinearLayout layoutPassFind = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPassFind == null) {
        break missingId;
      }

      id = R.id.layoutPinCodeCircle;
      LinearLayout layoutPinCodeCircle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCodeCircle == null) {
        break missingId;
      }

      id = R.id.layoutPinCodeHeader;
      ConstraintLayout layoutPinCodeHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCodeHeader == null) {
        break missingId;
      }

      id = R.id.layoutPincodeMembership;
      ConstraintLayout layoutPincodeMembership = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPincodeMembership == null) {
        break missingId;
      }

      id = R.id.pinCodeStatusBarScrim;
      // No cast here, matching the plain View field type.
      View pinCodeStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeStatusBarScrim == null) {
        break missingId;
      }

      id = R.id.recyclerPinCodeKeypad;
      RecyclerView recyclerPinCodeKeypad = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerPinCodeKeypad == null) {
        break missingId;
      }

      id = R.id.scrollMenuMember;
      ScrollView scrollMenuMember = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollMenuMember == null) {
        break missingId;
      }

      id = R.id.tvInputPincodeMember1;
      TextView tvInputPincodeMember1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputPincodeMember1 == null) {
        break missingId;
      }

      id = R.id.tvInputPincodeMember2;
      TextView tvInputPincodeMember2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputPincodeMember2 == null) {
        break missingId;
      }

      id = R.id.tvInputPincodeMember3;
      TextView tvInputPincodeMember3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputPincodeMember3 == null) {
        break missingId;
      }

      id = R.id.tvPinCodeCaution;
      TextView tvPinCodeCaution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeCaution == null) {
        break missingId;
      }

      id = R.id.tvPinCodeFind;
      TextView tvPinCodeFind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeFind == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The root itself is cast to ConstraintLayout
      // only at this point, so a root of another type throws ClassCastException.
      return new PinCodeLottePointBinding((ConstraintLayout) rootView, binding_circularProgress,
          ivCirclePin01, ivCirclePin02, ivCirclePin03, ivCirclePin04, ivCirclePin05, ivCirclePin06,
          ivInputPincodeMember, layoutAuthClose, layoutCaution, layoutImgBackMember,
          layoutInputPincodeMember, layoutPassFind, layoutPinCodeCircle, layoutPinCodeHeader,
          layoutPincodeMembership, pinCodeStatusBarScrim, recyclerPinCodeKeypad, scrollMenuMember,
          tvInputPincodeMember1, tvInputPincodeMember2, tvInputPincodeMember3, tvPinCodeCaution,
          tvPinCodeFind);
    }
    // For example, if tvPinCodeFind is absent, id still holds R.id.tvPinCodeFind, and the message
    // ends with the full resource name getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
