/*
 * Concrete data binding for a row with a checkbox, an avatar image, an initial, and name and phone
 * texts. It maps those views into an array by ID and hands them, cast to their types, to the
 * GiftContactItemBinding constructor. A dirty-flag word marks one pending rebind until
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sk.benepia.R;

public class ContactSelectItemBinding extends GiftContactItemBinding {

  /**
   * Maps each view ID to its slot in the bindings array. Slot 0 is reserved for the root, so
   * mapBindings is asked for 7 slots for six IDs.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutProfile, 1);
    sViewsWithIds.put(R.id.imgAvatar, 2);
    sViewsWithIds.put(R.id.tvInitial, 3);
    sViewsWithIds.put(R.id.cbSelect, 4);
    sViewsWithIds.put(R.id.tvName, 5);
    sViewsWithIds.put(R.id.tvPhone, 6);
  }

  public long mDirtyFlags = -1L;

  public final ConstraintLayout mboundView0;

  public ContactSelectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  public ContactSelectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The casts must match the table above: bindings[1] is the FrameLayout from layoutProfile
      // and bindings[4] the CheckBox from cbSelect. A mismatch throws ClassCastException.
      super(bindingComponent, root, 0
      , (CheckBox) bindings[4]
      , (ShapeableImageView) bindings[2]
      , (FrameLayout) bindings[1]
      , (TextView) bindings[3]
      , (TextView) bindings[5]
      , (TextView) bindings[6]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on root so it can be recovered from the view later.
    setRootTag(root);
    markDirty();
  }

    /**
     * Sets the flags to a nonzero value and requests a rebind; hasPendingBindings stays true until
     * executeBindings resets them to 0.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
