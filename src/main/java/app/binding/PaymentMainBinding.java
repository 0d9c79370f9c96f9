package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Indexes 1 to 8 in sViewsWithIds are slots in the 9-entry array from mapBindings. Slot 0 holds
 * the root, so the size must stay one above the highest index. The super call reads slots out of
 * index order, so each cast must match its slot. hasPendingBindings() reports pending work while any dirty bit is
 * set. executeBindings() clears the bits and binds nothing.
 */
public class PaymentMainBinding extends MainPaymentOnFooterBinding{public static final SparseIntArray sViewsWithIds=new SparseIntArray();public long mDirtyFlags=-1L;static{sViewsWithIds.put(com.sk.benepia.R.id.recyclerMainPaymentContainer,1);sViewsWithIds.put(com.sk.benepia.R.id.ivMainPaymentLogo,2);sViewsWithIds.put(com.sk.benepia.R.id.ivMainPaymentAddLogo,3);sViewsWithIds.put(com.sk.benepia.R.id.expandRecyclerMainPaymentContainer,4);sViewsWithIds.put(com.sk.benepia.R.id.divide_line,5);sViewsWithIds.put(com.sk.benepia.R.id.expandRecyclerMainPayment,6);sViewsWithIds.put(com.sk.benepia.R.id.paymentDropDownMenuLayout,7);sViewsWithIds.put(com.sk.benepia.R.id.paymentDropDownMenu,8);}public PaymentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root){this(bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent,root,9,null,sViewsWithIds));}@SuppressWarnings("unchecked") public PaymentMainBinding(DataBindingComponent bindingComponent,View root,Object[]bindings){super(bindingComponent,root,0,(android.view.View)bindings[5],(com.sk.benepia.ui.recyclerview.BenepiaRecyclerView)bindings[6],(androidx.constraintlayout.widget.ConstraintLayout)bindings[4],(android.widget.ImageView)bindings[3],(android.widget.ImageView)bindings[2],(androidx.constraintlayout.widget.ConstraintLayout)bindings[0],(android.widget.ImageView)bindings[8],(androidx.constraintlayout.widget.ConstraintLayout)bindings[7],(androidx.constraintlayout.widget.ConstraintLayout)bindings[1]);this.paymentDropDownMenuLayout.setTag((java.lang.Object)null);setRootTag(root);invalidateAll();}public void invalidateAll(){synchronized(this){mDirtyFlags=0x1L;}requestRebind();}@Override public boolean hasPendingBindings(){synchronized(this){if(mDirtyFlags!=0){return true;}}return false;}@Override public void executeBindings(){synchronized(this){mDirtyFlags=0;}}}
