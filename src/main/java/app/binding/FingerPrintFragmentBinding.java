/*
 * Binds a screen layout made of a check box, images, text labels and nested layouts, giving
 * callers typed references in place of repeated findViewById calls. inflate creates the layout
 * unattached, optionally adds it to parent, and passes it to bind. bind resolves every child by ID
 * in a fixed order, casts each to its declared widget type, and builds the holder only when all
 * are found. The first ID that cannot be found stops the process with a NullPointerException
 * naming that resource, so a partial binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;
import androidx.viewbinding.ViewBindings;

public final class FingerPrintFragmentBinding {
  /**
   * The inflated top-level view, cast from rootView in bind; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Checked first in bind, so if this view is missing it is always the one reported.
   */
  @NonNull
  public final CheckBox cbAutoLogin;

  /**
   * Typed as a plain View, so bind applies no cast and accepts any widget class with this ID.
   */
  @NonNull
  public final View fingerStatusBarScrim;

  @NonNull
  public final ImageView ivAuthCenter;

  @NonNull
  public final ImageView ivAuthLeft;

  @NonNull
  public final ImageView ivMemberPin01;

  @NonNull
  public final RelativeLayout layoutAuthCenter;

  @NonNull
  public final ConstraintLayout layoutAuthClose;

  @NonNull
  public final RelativeLayout layoutAuthLeft;

  @NonNull
  public final LinearLayout layoutAutoLogin;

  @NonNull
  public final RelativeLayout layoutAutoLoginCheckBox;

  @NonNull
  public final RelativeLayout layoutFingerBottomParent;

  @NonNull
  public final RelativeLayout layoutFingerBottomV1;

  @NonNull
  public final RelativeLayout layoutFingerBottomV2;

  @NonNull
  public final LinearLayout layoutFingerFind;

  @NonNull
  public final ConstraintLayout layoutFingerHeader;

  @NonNull
  public final LinearLayout layoutFingerPrint;

  /**
   * Not looked up: bind assigns rootView itself, so rootLayout and root are the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout layoutImgBackFinger;

  @NonNull
  public final TextView tvAuthCenter;

  @NonNull
  public final TextView tvAuthLeft;

  @NonNull
  public final TextView tvAutoLoginCheckBox;

  @NonNull
  public final TextView tvFingerFind;

  @NonNull
  public final TextView tvInputFinger;

  @NonNull
  public final TextView tvInputFingerAuth;

  @NonNull
  public final View vBottomLine1;

  public FingerPrintFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull CheckBox cbAutoLogin, @NonNull View fingerStatusBarScrim,
      @NonNull ImageView ivAuthCenter, @NonNull ImageView ivAuthLeft,
      @NonNull ImageView ivMemberPin01, @NonNull RelativeLayout layoutAuthCenter,
      @NonNull ConstraintLayout layoutAuthClose, @NonNull RelativeLayout layoutAuthLeft,
      @NonNull LinearLayout layoutAutoLogin, @NonNull RelativeLayout layoutAutoLoginCheckBox,
      @NonNull RelativeLayout layoutFingerBottomParent,
      @NonNull RelativeLayout layoutFingerBottomV1, @NonNull RelativeLayout layoutFingerBottomV2,
      @NonNull LinearLayout layoutFingerFind, @NonNull ConstraintLayout layoutFingerHeader,
      @NonNull LinearLayout layoutFingerPrint, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout layoutImgBackFinger, @NonNull TextView tvAuthCenter,
      @NonNull TextView tvAuthLeft, @NonNull TextView tvAutoLoginCheckBox,
      @NonNull TextView tvFingerFind, @NonNull TextView tvInputFinger,
      @NonNull TextView tvInputFingerAuth, @NonNull View vBottomLine1) {
    this.root = root;
    this.cbAutoLogin = cbAutoLogin;
    this.fingerStatusBarScrim = fingerStatusBarScrim;
    this.ivAuthCenter = ivAuthCenter;
    this.ivAuthLeft = ivAuthLeft;
    this.ivMemberPin01 = ivMemberPin01;
    this.layoutAuthCenter = layoutAuthCenter;
    this.layoutAuthClose = layoutAuthClose;
    this.layoutAuthLeft = layoutAuthLeft;
    this.layoutAutoLogin = layoutAutoLogin;
    this.layoutAutoLoginCheckBox = layoutAutoLoginCheckBox;
    this.layoutFingerBottomParent = layoutFingerBottomParent;
    this.layoutFingerBottomV1 = layoutFingerBottomV1;
    this.layoutFingerBottomV2 = layoutFingerBottomV2;
    this.layoutFingerFind = layoutFingerFind;
    this.layoutFingerHeader = layoutFingerHeader;
    this.layoutFingerPrint = layoutFingerPrint;
    this.rootLayout = rootLayout;
    this.layoutImgBackFinger = layoutImgBackFinger;
    this.tvAuthCenter = tvAuthCenter;
    this.tvAuthLeft = tvAuthLeft;
    this.tvAutoLoginCheckBox = tvAutoLoginCheckBox;
    this.tvFingerFind = tvFingerFind;
    this.tvInputFinger = tvInputFinger;
    this.tvInputFingerAuth = tvInputFingerAuth;
    this.vBottomLine1 = vBottomLine1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FingerPrintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but never attached here, so the
    // addView below is the only place it joins parent.
    View root = inflater.inflate(R.layout.finger_print_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the layout already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FingerPrintFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so after a break id holds exactly the ID that
    // failed. The block's normal exit is the return, and only a break reaches the throw.
    missingId: {
      id = R.id.cbAutoLogin;
      // findChildViewById searches the children of rootView, not rootView itself, and returns the
      // first match in child order. The cast throws ClassCastException if the view with this ID is
      // not a CheckBox.
      CheckBox cbAutoLogin = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAutoLogin == null) {
        break missingId;
      }

      id = R.id.fingerStatusBarScrim;
      View fingerStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (fingerStatusBarScrim == null) {
        break missingId;
      }

      id = R.id.ivAuthCenter;
      ImageView ivAuthCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAuthCenter == null) {
        break missingId;
      }

      id = R.id.ivAuthLeft;
      ImageView ivAuthLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAuthLeft == null) {
        break missingId;
      }

      id = R.id.ivMemberPin01;
      ImageView ivMemberPin01 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPin01 == null) {
        break missingId;
      }

      id = R.id.layoutAuthCenter;
      // Containers are cast to the exact class of their field, so changing this RelativeLayout to
      // a LinearLayout in the layout file fails here even though the lookup succeeds.
      RelativeLayout layoutAuthCenter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthCenter == null) {
        break missingId;
      }

      id = R.id.layoutAuthClose;
      ConstraintLayout layoutAuthClose = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthClose == null) {
        break missingId;
      }

      id = R.id.layoutAuthLeft;
      RelativeLayout layoutAuthLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthLeft == null) {
        break missingId;
      }

      id = R.id.layoutAutoLogin;
      LinearLayout layoutAutoLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoLogin == null) {
        break missingId;
      }

      id = R.id.layoutAutoLoginCheckBox;
      RelativeLayout layoutAutoLoginCheckBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoLoginCheckBox == null) {
        break missingId;
      }

      id = R.id.layoutFingerBottomParent;
      RelativeLayout layoutFingerBottomParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerBottomParent == null) {
        break missingId;
      }

      id = R.id.layoutFingerBottomV1;
      RelativeLayout layoutFingerBottomV1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerBottomV1 == null) {
        break missingId;
      }

      id = R.id.layoutFingerBottomV2;
      RelativeLayout layoutFingerBottomV2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerBottomV2 == null) {
        break missingId;
      }

      id = R.id.layoutFingerFind;
      LinearLayout layoutFingerFind = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerFind == null) {
        break missingId;
      }

      id = R.id.layoutFingerHeader;
      ConstraintLayout layoutFingerHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerHeader == null) {
        break missingId;
      }

      id = R.id.layoutFingerPrint;
      LinearLayout layoutFingerPrint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerPrint == null) {
        break missingId;
      }

      // Taken directly because findChildViewById never matches rootView's own ID. This cast, like
      // the one in the return, throws if the layout's root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume in the same order as the constructor parameters.
      id = R.id.layoutImgBackFinger;
      LinearLayout layoutImgBackFinger = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutImgBackFinger == null) {
        break missingId;
      }

      id = R.id.tvAuthCenter;
      TextView tvAuthCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCenter == null) {
        break missingId;
      }

      id = R.id.tvAuthLeft;
      TextView tvAuthLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthLeft == null) {
        break missingId;
      }

      id = R.id.tvAutoLoginCheckBox;
      TextView tvAutoLoginCheckBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLoginCheckBox == null) {
        break missingId;
      }

      id = R.id.tvFingerFind;
      TextView tvFingerFind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFingerFind == null) {
        break missingId;
      }

      id = R.id.tvInputFinger;
      TextView tvInputFinger = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputFinger == null) {
        break missingId;
      }

      id = R.id.tvInputFingerAuth;
      TextView tvInputFingerAuth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputFingerAuth == null) {
        break missingId;
      }

      id = R.id.vBottomLine1;
      // Like fingerStatusBarScrim, this is a plain View with no cast. As the last check, it is
      // reported only when every earlier view was found.
      View vBottomLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (RelativeLayout,
      // TextView, ImageView), so swapping two of them would still compile and bind the wrong
      // views.
      return new FingerPrintFragmentBinding((ConstraintLayout) rootView, cbAutoLogin,
          fingerStatusBarScrim, ivAuthCenter, ivAuthLeft, ivMemberPin01, layoutAuthCenter,
          layoutAuthClose, layoutAuthLeft, layoutAutoLogin, layoutAutoLoginCheckBox,
          layoutFingerBottomParent, layoutFingerBottomV1, layoutFingerBottomV2, layoutFingerFind,
          layoutFingerHeader, layoutFingerPrint, rootLayout, layoutImgBackFinger, tvAuthCenter,
          tvAuthLeft, tvAutoLoginCheckBox, tvFingerFind, tvInputFinger, tvInputFingerAuth,
          vBottomLine1);
    }
    // getResourceName turns the integer ID into its full package:type/entry name. For example, a
    // missing tvFingerFind gives a message ending in id/tvFingerFind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
