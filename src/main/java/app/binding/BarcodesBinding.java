/*
 * Gives typed access to the eleven views of the item_branddetail_barcodes layout: two images, five
 * containers and four text views under a ConstraintLayout root. The static inflate method builds
 * the tree and hands it to bind, which finds every child by ID before it builds the holder. A
 * caller therefore gets either all twelve references non-null or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

/**
 * inflate always tells the inflater not to attach and then attaches the root itself, so layout
 * params still come from parent. When attachToParent is true, parent must be non-null or addView
 * throws. bind checks the eleven IDs in a fixed order and leaves the labeled block at the first
 * lookup that returns null, with id still holding that ID. If ivRealBarcodes is found but ivRenew
 * is not, the message names R.id.ivRenew's resource and the later IDs are never checked. The root
 * must be a ConstraintLayout or the final cast throws ClassCastException.
 */
public final class BarcodesBinding{@NonNull public final ConstraintLayout rootView;@NonNull public final ImageView realBarcodesImage;@NonNull public final ImageView renewImage;@NonNull public final LinearLayout barcodeSampleLayout;@NonNull public final RelativeLayout barcodesLayout;@NonNull public final RelativeLayout failBarcodeLayout;@NonNull public final RelativeLayout realBarcodesLayout;@NonNull public final RelativeLayout renewLayout;@NonNull public final TextView failMsgText;@NonNull public final TextView barcodesStringText;@NonNull public final TextView barcodesTimerText;@NonNull public final TextView sampleBarcodesText;public BarcodesBinding(@NonNull ConstraintLayout rootView,@NonNull ImageView realBarcodesImage,@NonNull ImageView renewImage,@NonNull LinearLayout barcodeSampleLayout,@NonNull RelativeLayout barcodesLayout,@NonNull RelativeLayout failBarcodeLayout,@NonNull RelativeLayout realBarcodesLayout,@NonNull RelativeLayout renewLayout,@NonNull TextView failMsgText,@NonNull TextView barcodesStringText,@NonNull TextView barcodesTimerText,@NonNull TextView sampleBarcodesText){this.rootView=rootView;this.realBarcodesImage=realBarcodesImage;this.renewImage=renewImage;this.barcodeSampleLayout=barcodeSampleLayout;this.barcodesLayout=barcodesLayout;this.failBarcodeLayout=failBarcodeLayout;this.realBarcodesLayout=realBarcodesLayout;this.renewLayout=renewLayout;this.failMsgText=failMsgText;this.barcodesStringText=barcodesStringText;this.barcodesTimerText=barcodesTimerText;this.sampleBarcodesText=sampleBarcodesText;}@NonNull public ConstraintLayout getRoot(){return rootView;}@NonNull public static BarcodesBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){View root=inflater.inflate(R.layout.item_branddetail_barcodes,parent,false);if(attachToParent){parent.addView(root);}return bind(root);}@NonNull public static BarcodesBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.ivRealBarcodes;ImageView realBarcodesImage=(ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(realBarcodesImage==null){break missingId;}id=R.id.ivRenew;ImageView renewImage=(ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(renewImage==null){break missingId;}id=R.id.layoutBarcodeSample;LinearLayout barcodeSampleLayout=(LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(barcodeSampleLayout==null){break missingId;}id=R.id.layoutBarcodes;RelativeLayout barcodesLayout=(RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(barcodesLayout==null){break missingId;}id=R.id.layoutFailBarcode;RelativeLayout failBarcodeLayout=(RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(failBarcodeLayout==null){break missingId;}id=R.id.layoutRealBarcodes;RelativeLayout realBarcodesLayout=(RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(realBarcodesLayout==null){break missingId;}id=R.id.layoutRenew;RelativeLayout renewLayout=(RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(renewLayout==null){break missingId;}id=R.id.tvBarcodeFailMsg;TextView failMsgText=(TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(failMsgText==null){break missingId;}id=R.id.tvBarcodesString;TextView barcodesStringText=(TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(barcodesStringText==null){break missingId;}id=R.id.tvBarcodesTimer;TextView barcodesTimerText=(TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(barcodesTimerText==null){break missingId;}id=R.id.tvSampleBarcodes;TextView sampleBarcodesText=(TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(sampleBarcodesText==null){break missingId;}return new BarcodesBinding((ConstraintLayout)rootView,realBarcodesImage,renewImage,barcodeSampleLayout,barcodesLayout,failBarcodeLayout,realBarcodesLayout,renewLayout,failMsgText,barcodesStringText,barcodesTimerText,sampleBarcodesText);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}}
