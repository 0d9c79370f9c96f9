/*
 * Binds the view_snack_bar_refresh layout: a message text view, a confirm text view and a CardView
 * under a ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

/**
 * The confirm button is held as a TextView, so the view under btnConfirm must be a TextView or a
 * subclass of it. inflate never lets the inflater attach; it adds the root to parent itself when
 * attachToParent is true, so a null parent with true throws. bind looks up btnConfirm, cardView
 * and tvMessage in that order and reports the first missing ID by its resource name.
 */
public final class SnackBarRefreshBinding{@NonNull public final ConstraintLayout rootView;@NonNull public final TextView confirmButton;@NonNull public final CardView cardView;@NonNull public final TextView messageText;public SnackBarRefreshBinding(@NonNull ConstraintLayout rootView,@NonNull TextView confirmButton,@NonNull CardView cardView,@NonNull TextView messageText){this.rootView=rootView;this.confirmButton=confirmButton;this.cardView=cardView;this.messageText=messageText;}@NonNull public ConstraintLayout getRoot(){return rootView;}@NonNull public static SnackBarRefreshBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){View root=inflater.inflate(R.layout.view_snack_bar_refresh,parent,false);if(attachToParent){parent.addView(root);}return bind(root);}@NonNull public static SnackBarRefreshBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.btnConfirm;TextView confirmButton=(TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(confirmButton==null){break missingId;}id=R.id.cardView;CardView cardView=(CardView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(cardView==null){break missingId;}id=R.id.tvMessage;TextView messageText=(TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(messageText==null){break missingId;}return new SnackBarRefreshBinding((ConstraintLayout)rootView,confirmButton,cardView,messageText);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}}
