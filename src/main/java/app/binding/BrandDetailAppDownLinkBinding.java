/*
 * Binds the item_branddetail_app_down_link layout: two LinearLayout rows and a divider view under
 * a ConstraintLayout root, found once by bind and kept as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

/**
 * inflate inflates without attaching and then calls parent.addView itself when attachToParent is
 * true, which needs a non-null parent. bind looks up layoutAppDownLoad, layoutGotoWebSite and
 * vAppDownLoadDivider in that order. The divider is taken as a plain View, so any view type under
 * that ID is accepted, while the other two must be LinearLayouts. The first ID not found ends the
 * search, and its resource name goes into a NullPointerException.
 */
public final class BrandDetailAppDownLinkBinding{@NonNull public final ConstraintLayout rootView;@NonNull public final LinearLayout appDownLoadLayout;@NonNull public final LinearLayout gotoWebSiteLayout;@NonNull public final View appDownLoadDivider;public BrandDetailAppDownLinkBinding(@NonNull ConstraintLayout rootView,@NonNull LinearLayout appDownLoadLayout,@NonNull LinearLayout gotoWebSiteLayout,@NonNull View appDownLoadDivider){this.rootView=rootView;this.appDownLoadLayout=appDownLoadLayout;this.gotoWebSiteLayout=gotoWebSiteLayout;this.appDownLoadDivider=appDownLoadDivider;}@NonNull public ConstraintLayout getRoot(){return rootView;}@NonNull public static BrandDetailAppDownLinkBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){View root=inflater.inflate(R.layout.item_branddetail_app_down_link,parent,false);if(attachToParent){parent.addView(root);}return bind(root);}@NonNull public static BrandDetailAppDownLinkBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.layoutAppDownLoad;LinearLayout appDownLoadLayout=(LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(appDownLoadLayout==null){break missingId;}id=R.id.layoutGotoWebSite;LinearLayout gotoWebSiteLayout=(LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(gotoWebSiteLayout==null){break missingId;}id=R.id.vAppDownLoadDivider;View appDownLoadDivider=androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(appDownLoadDivider==null){break missingId;}return new BrandDetailAppDownLinkBinding((ConstraintLayout)rootView,appDownLoadLayout,gotoWebSiteLayout,appDownLoadDivider);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}}
