/*
 * Wraps the dialog_push_noti layout, which has a LinearLayout root and five required child views,
 * in an object with one final field per view. inflate builds the view tree and passes its root to
 * bind. bind looks up each child by id and either returns a filled binding or throws, naming the
 * first id it could not find. getRoot hands back the root so a caller can use it as the dialog's
 * content.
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
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class DialogPushNotiBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dialogPushCancel;

  @NonNull
  public final AppCompatButton dialogPushConfirm;

  @NonNull
  public final TextView dialogPushSettingGuide;

  @NonNull
  public final TextView dialogPushTitle;

  @NonNull
  public final LinearLayout selectionPushButtonContainer;

  public DialogPushNotiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dialogPushCancel, @NonNull AppCompatButton dialogPushConfirm,
      @NonNull TextView dialogPushSettingGuide, @NonNull TextView dialogPushTitle,
      @NonNull LinearLayout selectionPushButtonContainer) {
    this.rootView = rootView;
    this.dialogPushCancel = dialogPushCancel;
    this.dialogPushConfirm = dialogPushConfirm;
    this.dialogPushSettingGuide = dialogPushSettingGuide;
    this.dialogPushTitle = dialogPushTitle;
    this.selectionPushButtonContainer = selectionPushButtonContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushNotiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushNotiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root rather than the
    // parent, and that root is what bind needs. Attaching is done by hand below. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_push_noti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushNotiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on any break id names the view that was missing and
    // the code after the block reports it. On success the method returns from inside the block.
    missingId: {
      id = R.id.dialogPushCancel;
      AppCompatButton dialogPushCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPushCancel == null) {
        break missingId;
      }

      id = R.id.dialogPushConfirm;
      AppCompatButton dialogPushConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogPushConfirm == null) {
        break missingId;
      }

      id = R.id.dialogPushSettingGuide;
      TextView dialogPushSettingGuide = ViewBindings.findChildViewById(rootView, id);
      if (dialogPushSettingGuide == null) {
        break missingId;
      }

      id = R.id.dialogPushTitle;
      TextView dialogPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPushTitle == null) {
        break missingId;
      }

      id = R.id.selectionPushButtonContainer;
      LinearLayout selectionPushButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionPushButtonContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogPushNotiBinding((LinearLayout) rootView, dialogPushCancel,
          dialogPushConfirm, dialogPushSettingGuide, dialogPushTitle, selectionPushButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
