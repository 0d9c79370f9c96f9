package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.R;
import com.sk.benepia.data.model.BrggBottomList;
import callback.BindingClickListener;
import app.util.ValueCallback2;

/**
 * executeBindings() acts only on the full-rebind bit. Bits 1 and 2 mark the binding pending but change no view.
 * That works because onClick reads bottomList and clickHandler at click time, so the one listener
 * sees later values. A null clickHandler makes the click do nothing. mCallback1 must be assigned
 * before invalidateAll. setVariable accepts only ids 2 and 3 and returns false for any other.
 */
public class PaymentLogoBinding extends BottomListBinding implements BindingClickListener.BindingClickCallback{public static final SparseIntArray sViewsWithIds=new SparseIntArray();/* dirty bits: 1 = bottomList, 2 = clickHandler, 4 = full rebind */public long mDirtyFlags=-1L;public final View.OnClickListener mCallback1;static{sViewsWithIds.put(R.id.payment_logo_bg,1);sViewsWithIds.put(R.id.payment_logo_title,2);}public PaymentLogoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root){this(bindingComponent,root, ViewDataBinding.mapBindings(bindingComponent,root,3,null,sViewsWithIds));}public void setBottomList(@Nullable BrggBottomList bottomList){this.bottomList=bottomList;synchronized(this){mDirtyFlags|=0x1L;}notifyPropertyChanged(2);super.requestRebind();}@Override public final void onClick(int sourceId,View callbackArg0){BrggBottomList bottomList=this.bottomList;ValueCallback2 androidxDatabindingViewDataBindingSafeUnboxClickHandler=this.mViewModel;if(androidxDatabindingViewDataBindingSafeUnboxClickHandler!=null){androidxDatabindingViewDataBindingSafeUnboxClickHandler.onValue(bottomList);}}@Override public void executeBindings(){long dirtyFlags=0;synchronized(this){dirtyFlags=mDirtyFlags;mDirtyFlags=0;}if((dirtyFlags&0x4L)!=0){this.contentLayout.setOnClickListener(this.mCallback1);}}@Override public boolean hasPendingBindings(){synchronized(this){if(mDirtyFlags!=0){return true;}}return false;}@Override public boolean setVariable(int variableId,@Nullable Object variable){boolean variableSet=true;if(2==variableId){setBottomList((BrggBottomList)variable);}else if(3==variableId){setViewModel((ValueCallback2)variable);}else{variableSet=false;}return variableSet;}@Override public void setViewModel(@Nullable ValueCallback2 clickHandler){this.mViewModel=clickHandler;synchronized(this){mDirtyFlags|=0x2L;}notifyPropertyChanged(3);super.requestRebind();}public void invalidateAll(){synchronized(this){mDirtyFlags=0x4L;}requestRebind();}@SuppressWarnings("unchecked") public PaymentLogoBinding(DataBindingComponent bindingComponent,View root,Object[]bindings){super(bindingComponent,root,0,(ConstraintLayout)bindings[0],(ImageView)bindings[1],(ImageView)bindings[2]);this.contentLayout.setTag((java.lang.Object)null);setRootTag(root);this.mCallback1=new BindingClickListener(this,1);invalidateAll();}}
