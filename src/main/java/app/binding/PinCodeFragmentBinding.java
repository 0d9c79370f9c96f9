/*
 * Wraps the pincode_fragment layout, whose root is a ConstraintLayout, in an object with one final
 * field for each of 30 child views plus the root. inflate builds the tree without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind searches for every required
 * child by id in a fixed order. It either returns a filled binding or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the root view for
 * the caller to display.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class PinCodeFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field is assigned once in the constructor. For any binding built by bind, each value has
   * already passed its null check, so none is null.
   */
  @NonNull
  public final CheckBox cbAutoLogin;

  @NonNull
  public final ImageView ivAuthCenter;

  @NonNull
  public final ImageView ivAuthLeft;

  /**
   * ivCirclePin01 to ivCirclePin06 are six separate fields with no array or list behind them, so
   * code that steps through them has to name each one.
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
  public final LinearLayout layoutImgBackPinCode;

  @NonNull
  public final LinearLayout layoutPassFind;

  @NonNull
  public final RelativeLayout layoutPinCodeBottomParent;

  @NonNull
  public final RelativeLayout layoutPinCodeBottomV1;

  @NonNull
  public final RelativeLayout layoutPinCodeBottomV2;

  @NonNull
  public final LinearLayout layoutPinCodeCircle;

  @NonNull
  public final ConstraintLayout layoutPinCodeHeader;

  @NonNull
  public final ConstraintLayout layoutPinCodeParent;

  /**
   * pinCodeStatusBarScrim and vBottomLine1 are typed as plain View, so a view of any class with
   * these ids satisfies bind.
   */
  @NonNull
  public final View pinCodeStatusBarScrim;

  @NonNull
  public final RecyclerView recyclerPinCodeKeypad;

  @NonNull
  public final TextView tvAuthCenter;

  @NonNull
  public final TextView tvAuthLeft;

  @NonNull
  public final TextView tvAutoLoginCheckBox;

  @NonNull
  public final TextView tvInputPinCodeTitle;

  @NonNull
  public final TextView tvPinCodeFind;

  @NonNull
  public final View vBottomLine1;

  /**
   * Arguments are stored by position. Several share a type, such as the six circle ImageViews, so
   * swapping two of them in a call would compile and bind the wrong view without any error.
   */
  public PinCodeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAutoLogin,
      @NonNull ImageView ivAuthCenter, @NonNull ImageView ivAuthLeft,
      @NonNull ImageView ivCirclePin01, @NonNull ImageView ivCirclePin02,
      @NonNull ImageView ivCirclePin03, @NonNull ImageView ivCirclePin04,
      @NonNull ImageView ivCirclePin05, @NonNull ImageView ivCirclePin06,
      @NonNull RelativeLayout layoutAuthCenter, @NonNull ConstraintLayout layoutAuthClose,
      @NonNull RelativeLayout layoutAuthLeft, @NonNull LinearLayout layoutAutoLogin,
      @NonNull RelativeLayout layoutAutoLoginCheckBox,
      @NonNull LinearLayout layoutImgBackPinCode, @NonNull LinearLayout layoutPassFind,
      @NonNull RelativeLayout layoutPinCodeBottomParent,
      @NonNull RelativeLayout layoutPinCodeBottomV1,
      @NonNull RelativeLayout layoutPinCodeBottomV2, @NonNull LinearLayout layoutPinCodeCircle,
      @NonNull ConstraintLayout layoutPinCodeHeader,
      @NonNull ConstraintLayout layoutPinCodeParent, @NonNull View pinCodeStatusBarScrim,
      @NonNull RecyclerView recyclerPinCodeKeypad, @NonNull TextView tvAuthCenter,
      @NonNull TextView tvAuthLeft, @NonNull TextView tvAutoLoginCheckBox,
      @NonNull TextView tvInputPinCodeTitle, @NonNull TextView tvPinCodeFind,
      @NonNull View vBottomLine1) {
    this.rootView = rootView;
    this.cbAutoLogin = cbAutoLogin;
    this.ivAuthCenter = ivAuthCenter;
    this.ivAuthLeft = ivAuthLeft;
    this.ivCirclePin01 = ivCirclePin01;
    this.ivCirclePin02 = ivCirclePin02;
    this.ivCirclePin03 = ivCirclePin03;
    this.ivCirclePin04 = ivCirclePin04;
    this.ivCirclePin05 = ivCirclePin05;
    this.ivCirclePin06 = ivCirclePin06;
    this.layoutAuthCenter = layoutAuthCenter;
    this.layoutAuthClose = layoutAuthClose;
    this.layoutAuthLeft = layoutAuthLeft;
    this.layoutAutoLogin = layoutAutoLogin;
    this.layoutAutoLoginCheckBox = layoutAutoLoginCheckBox;
    this.layoutImgBackPinCode = layoutImgBackPinCode;
    this.layoutPassFind = layoutPassFind;
    this.layoutPinCodeBottomParent = layoutPinCodeBottomParent;
    this.layoutPinCodeBottomV1 = layoutPinCodeBottomV1;
    this.layoutPinCodeBottomV2 = layoutPinCodeBottomV2;
    this.layoutPinCodeCircle = layoutPinCodeCircle;
    this.layoutPinCodeHeader = layoutPinCodeHeader;
    this.layoutPinCodeParent = layoutPinCodeParent;
    this.pinCodeStatusBarScrim = pinCodeStatusBarScrim;
    this.recyclerPinCodeKeypad = recyclerPinCodeKeypad;
    this.tvAuthCenter = tvAuthCenter;
    this.tvAuthLeft = tvAuthLeft;
    this.tvAutoLoginCheckBox = tvAutoLoginCheckBox;
    this.tvInputPinCodeTitle = tvInputPinCodeTitle;
    this.tvPinCodeFind = tvPinCodeFind;
    this.vBottomLine1 = vBottomLine1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument inflate here, so callers always pass a parent, which may be null,
   * and an attach flag.
   */
  @NonNull
  public static PinCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, which bind needs.
    // Passing parent still lets it supply layout params. If attachToParent is true while parent is
    // null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.pincode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout passes every lookup and then fails at the final
   * constructor call with ClassCastException.
   */
  @NonNull
  public static PinCodeFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last assigned value is still in scope
    // after a break.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The result is cast to the
      // variable's type, so a view with the right id but the wrong class throws ClassCastException
      // here.
      id = R.id.cbAutoLogin;
      CheckBox cbAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoLogin == null) {
        break missingId;
      }

      // Order matters for the error message. If cbAutoLogin is found but ivAuthCenter is not, id
      // holds R.id.ivAuthCenter at the break and that name is reported, even if later views are
      // missing too.
      id = R.id.ivAuthCenter;
      ImageView ivAuthCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthCenter == null) {
        break missingId;
      }

      id = R.id.ivAuthLeft;
      ImageView ivAuthLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthLeft == null) {
        break missingId;
      }

      id = R.id.ivCirclePin01;
      ImageView ivCirclePin01 = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin01 == null) {
        break missingId;
      }

      id = R.id.ivCirclePin02;
      ImageView ivCirclePin02 = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin02 == null) {
        break missingId;
      }

      id = R.id.ivCirclePin03;
      ImageView ivCirclePin03 = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin03 == null) {
        break missingId;
      }

      id = R.id.ivCirclePin04;
      ImageView ivCirclePin04 = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin04 == null) {
        break missingId;
      }

      id = R.id.ivCirclePin05;
      ImageView ivCirclePin05 = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin05 == null) {
        break missingId;
      }

      // A layout that lacks only ivCirclePin06 passes the first five circle checks and fails here.
      id = R.id.ivCirclePin06;
      ImageView ivCirclePin06 = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclePin06 == null) {
        break missingId;
      }

      id = R.id.layoutAuthCenter;
      RelativeLayout layoutAuthCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthCenter == null) {
        break missingId;
      }

      // layoutAuthClose is a ConstraintLayout, unlike the RelativeLayout auth views beside it.
      // Changing its class in the layout means changing this type as well.
      id = R.id.layoutAuthClose;
      ConstraintLayout layoutAuthClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthClose == null) {
        break missingId;
      }

      id = R.id.layoutAuthLeft;
      RelativeLayout layoutAuthLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthLeft == null) {
        break missingId;
      }

      id = R.id.layoutAutoLogin;
      LinearLayout layoutAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoLogin == null) {
        break missingId;
      }

      id = R.id.layoutAutoLoginCheckBox;
      RelativeLayout layoutAutoLoginCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoLoginCheckBox == null) {
        break missingId;
      }

      id = R.id.layoutImgBackPinCode;
      LinearLayout layoutImgBackPinCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgBackPinCode == null) {
        break missingId;
      }

      id = R.id.layoutPassFind;
      LinearLayout layoutPassFind = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassFind == null) {
        break missingId;
      }

      id = R.id.layoutPinCodeBottomParent;
      RelativeLayout layoutPinCodeBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCodeBottomParent == null) {
        break missingId;
      }

      // layoutPinCodeBottomV1 and layoutPinCodeBottomV2 are both required, and bind fails if
      // either id is absent. Only presence in the tree counts here; visibility does not.
      id = R.id.layoutPinCodeBottomV1;
      RelativeLayout layoutPinCodeBottomV1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCodeBottomV1 == null) {
        break missingId;
      }

      id = R.id.layoutPinCodeBottomV2;
      RelativeLayout layoutPinCodeBottomV2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCodeBottomV2 == null) {
        break missingId;
      }

      id = R.id.layoutPinCodeCircle;
      LinearLayout layoutPinCodeCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCodeCircle == null) {
        break missingId;
      }

      id = R.id.layoutPinCodeHeader;
      ConstraintLayout layoutPinCodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCodeHeader == null) {
        break missingId;
      }

      id = R.id.layoutPinCodeParent;
      ConstraintLayout layoutPinCodeParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCodeParent == null) {
        break missingId;
      }

      id = R.id.pinCodeStatusBarScrim;
      View pinCodeStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeStatusBarScrim == null) {
        break missingId;
      }

      // recyclerPinCodeKeypad is returned without an adapter or layout manager. This class sets
      // neither, so the caller has to supply both before items can appear.
      id = R.id.recyclerPinCodeKeypad;
      RecyclerView recyclerPinCodeKeypad = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPinCodeKeypad == null) {
        break missingId;
      }

      id = R.id.tvAuthCenter;
      TextView tvAuthCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCenter == null) {
        break missingId;
      }

      id = R.id.tvAuthLeft;
      TextView tvAuthLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthLeft == null) {
        break missingId;
      }

      id = R.id.tvAutoLoginCheckBox;
      TextView tvAutoLoginCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLoginCheckBox == null) {
        break missingId;
      }

      id = R.id.tvInputPinCodeTitle;
      TextView tvInputPinCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPinCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvPinCodeFind;
      TextView tvPinCodeFind = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeFind == null) {
        break missingId;
      }

      // This is the last of the 30 lookups; reaching the next statement means every required view
      // was found.
      id = R.id.vBottomLine1;
      View vBottomLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. rootView is the only one cast, since the others
      // already have their field types.
      return new PinCodeFragmentBinding((ConstraintLayout) rootView, cbAutoLogin, ivAuthCenter,
          ivAuthLeft, ivCirclePin01, ivCirclePin02, ivCirclePin03, ivCirclePin04, ivCirclePin05,
          ivCirclePin06, layoutAuthCenter, layoutAuthClose, layoutAuthLeft, layoutAutoLogin,
          layoutAutoLoginCheckBox, layoutImgBackPinCode, layoutPassFind, layoutPinCodeBottomParent,
          layoutPinCodeBottomV1, layoutPinCodeBottomV2, layoutPinCodeCircle, layoutPinCodeHeader,
          layoutPinCodeParent, pinCodeStatusBarScrim, recyclerPinCodeKeypad, tvAuthCenter,
          tvAuthLeft, tvAutoLoginCheckBox, tvInputPinCodeTitle, tvPinCodeFind, vBottomLine1);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is not found in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
