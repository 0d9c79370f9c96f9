/*
 * Concrete binding for the contact header layout. It maps tvSection by ID and takes the root
 * itself as headerLayout. Its dirty flags start with all bits set, become 0x1 when markDirty runs,
 * and drop to 0 in executeBindings, which writes nothing to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.R;

public class GiftContactHeaderBindingImpl extends GiftContactHeaderBinding {

  /**
   * tvSection goes to slot 1 and slot 0 holds the root, so mapBindings is asked for 2 slots.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tvSection, 1);
  }

  public long mDirtyFlags = -1L;

  public GiftContactHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  public GiftContactHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
    // bindings[0] is the root and must be a ConstraintLayout. Its tag is cleared before setRootTag
    // stores this binding on it.
    this.headerLayout.setTag(null);
    setRootTag(root);
      markDirty();
  }

  public void markDirty() {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      // Reading the flags under the same lock as executeBindings keeps this check consistent with
      // a rebind running on another thread.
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
