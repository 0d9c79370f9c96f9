/*
 * Declares the shared shape of a data-bound bottom-list item: a ConstraintLayout root layout,
 * three images and a title, plus bottomList and clickHandler values for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.data.model.BrggBottomList;
import app.util.ValueCallback2;

/**
 * The view fields are final and set once by the constructor, while bottomList and clickHandler
 * stay public and mutable. Subclasses must supply setClickHandler.
 */
public abstract class BrggBottomBindingBase extends ViewDataBinding{@NonNull public final ConstraintLayout rootLayout;@NonNull public final ImageView firstImage;@NonNull public final ImageView secondImage;public BrggBottomList bottomList;public ValueCallback2 clickHandler;@NonNull public final TextView titleText;@NonNull public final ImageView thirdImage;public BrggBottomBindingBase(Object _bindingComponent,View _root,int _localFieldCount,ConstraintLayout rootLayout,ImageView firstImage,ImageView secondImage,TextView titleText,ImageView thirdImage){super(_bindingComponent,_root,_localFieldCount);this.rootLayout=rootLayout;this.firstImage=firstImage;this.secondImage=secondImage;this.titleText=titleText;this.thirdImage=thirdImage;}public abstract void setClickHandler(@Nullable ValueCallback2 clickHandler);}
