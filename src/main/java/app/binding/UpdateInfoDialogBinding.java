/*
 * Binds a dialog layout by finding ten required child views by id under a LinearLayout root and
 * keeping them in final fields. The one-argument inflate() delegates with no parent and no attach.
 * The three-argument form inflates detached, attaches by hand if asked, then calls bind(). bind()
 * checks the ids in a fixed order inside a labeled block, breaking at the first null so the
 * exception names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

public final class UpdateInfoDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dialogRequiredUpdateInfoConfirm;

  @NonNull
  public final AppCompatButton dialogSelectionUpdateInfoCancel;

  @NonNull
  public final AppCompatButton dialogSelectionUpdateInfoConfirm;

  @NonNull
  public final TextView dialogUpdateInfoContent1;

  @NonNull
  public final TextView dialogUpdateInfoContent2;

  @NonNull
  public final TextView dialogUpdateInfoContent3;

  @NonNull
  public final TextView dialogUpdateInfoContent4;

  @NonNull
  public final TextView dialogUpdateInfoTitle;

  @NonNull
  public final LinearLayout requiredUpdateButtonContainer;

  @NonNull
  public final LinearLayout selectionUpdateButtonContainer;

  /**
   * Stores the views as given. bind() is what ensures none of them is null.
   */
  public UpdateInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dialogRequiredUpdateInfoConfirm,
      @NonNull AppCompatButton dialogSelectionUpdateInfoCancel,
      @NonNull AppCompatButton dialogSelectionUpdateInfoConfirm,
      @NonNull TextView dialogUpdateInfoContent1, @NonNull TextView dialogUpdateInfoContent2,
      @NonNull TextView dialogUpdateInfoContent3, @NonNull TextView dialogUpdateInfoContent4,
      @NonNull TextView dialogUpdateInfoTitle, @NonNull LinearLayout requiredUpdateButtonContainer,
      @NonNull LinearLayout selectionUpdateButtonContainer) {
    this.rootView = rootView;
    this.dialogRequiredUpdateInfoConfirm = dialogRequiredUpdateInfoConfirm;
    this.dialogSelectionUpdateInfoCancel = dialogSelectionUpdateInfoCancel;
    this.dialogSelectionUpdateInfoConfirm = dialogSelectionUpdateInfoConfirm;
    this.dialogUpdateInfoContent1 = dialogUpdateInfoContent1;
    this.dialogUpdateInfoContent2 = dialogUpdateInfoContent2;
    this.dialogUpdateInfoContent3 = dialogUpdateInfoContent3;
    this.dialogUpdateInfoContent4 = dialogUpdateInfoContent4;
    this.dialogUpdateInfoTitle = dialogUpdateInfoTitle;
    this.requiredUpdateButtonContainer = requiredUpdateButtonContainer;
    this.selectionUpdateButtonContainer = selectionUpdateButtonContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind() received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static UpdateInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With attachToParent false, the attach branch never dereferences the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root stays detached until the check below.
    View root = inflater.inflate(R.layout.dialog_update_info, parent, false);
    // A true flag needs a non-null parent despite @Nullable, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateInfoDialogBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the missing view.
    int id;
    // Success falls through to the return inside the block. Any break jumps past it to the
    // exception.
    missingId: {
      id = R.id.dialogRequiredUpdateInfoConfirm;
      // Casting happens before the null test; null casts to null. A view of the wrong type throws
      // ClassCastException rather than the missing-view message.
      AppCompatButton dialogRequiredUpdateInfoConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogRequiredUpdateInfoConfirm == null) {
        break missingId;
      }

      id = R.id.dialogSelectionUpdateInfoCancel;
      AppCompatButton dialogSelectionUpdateInfoCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectionUpdateInfoCancel == null) {
        break missingId;
      }

      id = R.id.dialogSelectionUpdateInfoConfirm;
      AppCompatButton dialogSelectionUpdateInfoConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectionUpdateInfoConfirm == null) {
        break missingId;
      }

      id = R.id.dialogUpdateInfoContent1;
      TextView dialogUpdateInfoContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateInfoContent1 == null) {
        break missingId;
      }

      id = R.id.dialogUpdateInfoContent2;
      TextView dialogUpdateInfoContent2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateInfoContent2 == null) {
        break missingId;
      }

      id = R.id.dialogUpdateInfoContent3;
      TextView dialogUpdateInfoContent3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateInfoContent3 == null) {
        break missingId;
      }

      id = R.id.dialogUpdateInfoContent4;
      TextView dialogUpdateInfoContent4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateInfoContent4 == null) {
        break missingId;
      }

      id = R.id.dialogUpdateInfoTitle;
      TextView dialogUpdateInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateInfoTitle == null) {
        break missingId;
      }

      id = R.id.requiredUpdateButtonContainer;
      LinearLayout requiredUpdateButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (requiredUpdateButtonContainer == null) {
        break missingId;
      }

      // Last of the ten lookups; passing this check means every required view was found.
      id = R.id.selectionUpdateButtonContainer;
      LinearLayout selectionUpdateButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectionUpdateButtonContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException after all lookups have succeeded.
      return new UpdateInfoDialogBinding((LinearLayout) rootView, dialogRequiredUpdateInfoConfirm,
          dialogSelectionUpdateInfoCancel, dialogSelectionUpdateInfoConfirm,
          dialogUpdateInfoContent1, dialogUpdateInfoContent2, dialogUpdateInfoContent3,
          dialogUpdateInfoContent4, dialogUpdateInfoTitle, requiredUpdateButtonContainer,
          selectionUpdateButtonContainer);
    }
    // For example, if selectionUpdateButtonContainer is absent, id holds
    // R.id.selectionUpdateButtonContainer, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
