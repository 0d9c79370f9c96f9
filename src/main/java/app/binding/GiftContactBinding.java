/*
 * Typed view-binding holder for the gift_contact layout. inflate builds the view tree, and bind
 * looks up every required child by ID. bind either returns a holder with all of them or throws,
 * naming the first one it could not find. Both inflate overloads funnel into bind, so its checks
 * run for every holder they create. The holder keeps only view references and no other state, and
 * callers read the public fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;
import com.sk.benepia.ui.textview.BenepiaClearEditText;

/**
 * Unchanged after construction: every field is final and set once by the constructor, normally
 * through bind.
 */
public final class GiftContactBinding {
  /**
   * The inflated root itself, cast from the view passed to bind, and the value getRoot returns.
   */
  public final CoordinatorLayout rootView;

  public final AppCompatButton btnConfirmGiftContact;

  public final BenepiaClearEditText etSearchGiftContact;

  public final Guideline guide22;

  public final ImageView ivEmpty;

  public final ImageView ivProgress;

  public final ImageView ivSearch;

  public final RelativeLayout layoutBtnBack;

  public final RelativeLayout layoutBtnClose;

  public final LinearLayout layoutBtnConfirmGiftContact;

  public final ConstraintLayout layoutBtnReset;

  public final ConstraintLayout layoutEmpty;

  public final ConstraintLayout layoutEtSearchGiftContact;

  public final ConstraintLayout layoutHeader;

  public final ConstraintLayout layoutRoot;

  public final ConstraintLayout layoutSubMenu;

  public final FrameLayout progressOverlay;

  public final BenepiaRecyclerView rvContacts;

  public final BenepiaRecyclerView rvSelected;

  public final TextView tvCount;

  public final TextView tvEmpty;

  public final TextView tvReset;

  /**
   * Stores the references without checking them; bind is the path that guarantees none is null, so
   * a direct caller takes on that duty.
   */
  public GiftContactBinding(CoordinatorLayout rootView, AppCompatButton btnConfirmGiftContact,
      BenepiaClearEditText etSearchGiftContact, Guideline guide22, ImageView ivEmpty,
      ImageView ivProgress, ImageView ivSearch, RelativeLayout layoutBtnBack,
      RelativeLayout layoutBtnClose, LinearLayout layoutBtnConfirmGiftContact,
      ConstraintLayout layoutBtnReset, ConstraintLayout layoutEmpty,
      ConstraintLayout layoutEtSearchGiftContact, ConstraintLayout layoutHeader,
      ConstraintLayout layoutRoot, ConstraintLayout layoutSubMenu, FrameLayout progressOverlay,
      BenepiaRecyclerView rvContacts, BenepiaRecyclerView rvSelected, TextView tvCount,
      TextView tvEmpty, TextView tvReset) {
    this.rootView = rootView;
    this.btnConfirmGiftContact = btnConfirmGiftContact;
    this.etSearchGiftContact = etSearchGiftContact;
    this.guide22 = guide22;
    this.ivEmpty = ivEmpty;
    this.ivProgress = ivProgress;
    this.ivSearch = ivSearch;
    this.layoutBtnBack = layoutBtnBack;
    this.layoutBtnClose = layoutBtnClose;
    this.layoutBtnConfirmGiftContact = layoutBtnConfirmGiftContact;
    this.layoutBtnReset = layoutBtnReset;
    this.layoutEmpty = layoutEmpty;
    this.layoutEtSearchGiftContact = layoutEtSearchGiftContact;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.layoutSubMenu = layoutSubMenu;
    this.progressOverlay = progressOverlay;
    this.rvContacts = rvContacts;
    this.rvSelected = rvSelected;
    this.tvCount = tvCount;
    this.tvEmpty = tvEmpty;
    this.tvReset = tvReset;
  }

  /**
   * Returns the same root that bind received, typed as the layout's root class.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no parent layout params.
   */
  public static GiftContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Shared path for both overloads; the one-argument form passes a null parent and false.
   */
  public static GiftContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the explicit
    // addView below attaches only when asked.
    View view = inflater.inflate(R.layout.gift_contact, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    // Binding runs after any attach, so a failed lookup throws with the view already added to
    // parent.
    return bind(view);
  }

  /**
   * Looks up the twenty-one required child views in a fixed order; all of them must be present for
   * a holder to be returned, and the first absent one stops the walk.
   */
  public static GiftContactBinding bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    // Labeled block: any null lookup breaks out to the throw below and skips the constructor; only
    // reaching the return inside means every view was found.
    missingId: {
      id = R.id.btnConfirmGiftContact;
      // findChildViewById searches the children of rootView, not rootView itself, and the result
      // type comes from the assignment, so a view of another class under this ID fails with
      // ClassCastException rather than giving null.
      AppCompatButton btnConfirmGiftContact = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmGiftContact == null) {
        break missingId;
      }

      id = R.id.etSearchGiftContact;
      BenepiaClearEditText etSearchGiftContact = ViewBindings.findChildViewById(rootView, id);
      if (etSearchGiftContact == null) {
        break missingId;
      }

      id = R.id.guide22;
      Guideline guide22 = ViewBindings.findChildViewById(rootView, id);
      if (guide22 == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutBtnBack;
      RelativeLayout layoutBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnBack == null) {
        break missingId;
      }

      id = R.id.layoutBtnClose;
      RelativeLayout layoutBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnClose == null) {
        break missingId;
      }

      id = R.id.layoutBtnConfirmGiftContact;
      LinearLayout layoutBtnConfirmGiftContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnConfirmGiftContact == null) {
        break missingId;
      }

      id = R.id.layoutBtnReset;
      ConstraintLayout layoutBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnReset == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutEtSearchGiftContact;
      ConstraintLayout layoutEtSearchGiftContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutEtSearchGiftContact == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layoutSubMenu;
      ConstraintLayout layoutSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubMenu == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      BenepiaRecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.rvSelected;
      BenepiaRecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      // Example: if this lookup returns null, id still holds R.id.tvCount, the eighteen earlier
      // results are dropped, and the exception message ends with the resource name for tvCount.
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout; any other root class passes all the lookups yet
      // fails here with ClassCastException.
      return new GiftContactBinding((CoordinatorLayout) rootView, btnConfirmGiftContact,
          etSearchGiftContact, guide22, ivEmpty, ivProgress, ivSearch, layoutBtnBack,
          layoutBtnClose, layoutBtnConfirmGiftContact, layoutBtnReset, layoutEmpty,
          layoutEtSearchGiftContact, layoutHeader, layoutRoot, layoutSubMenu, progressOverlay,
          rvContacts, rvSelected, tvCount, tvEmpty, tvReset);
    }
    // Converts the id saved just before the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that guard against a
    // malformed layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
