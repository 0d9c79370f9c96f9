/*
 * Binds a section with a header title inside its own ConstraintLayout, a menu row and a
 * BenepiaRecyclerView, all under a ConstraintLayout root. Only bind is offered, so the caller must
 * pass an already inflated tree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

/**
 * bind resolves layoutCompanyHeader, layoutCompanyMenu, rvCompany and tvCompanyHeaderTitle in that
 * order. It stops at the first one that is absent and throws a NullPointerException with that ID's
 * resource name, so a tree that lacks rvCompany fails there even if the title exists. Each view
 * found is cast to its field type, and the root is cast to ConstraintLayout. A view of another
 * class under a matching ID therefore throws ClassCastException instead.
 */
public final class CompanyBinding{@NonNull public final ConstraintLayout rootView;@NonNull public final ConstraintLayout companyHeaderLayout;@NonNull public final LinearLayout companyMenuLayout;@NonNull public final BenepiaRecyclerView companyRecyclerView;@NonNull public final TextView companyHeaderTitle;public CompanyBinding(@NonNull ConstraintLayout rootView,@NonNull ConstraintLayout companyHeaderLayout,@NonNull LinearLayout companyMenuLayout,@NonNull BenepiaRecyclerView companyRecyclerView,@NonNull TextView companyHeaderTitle){this.rootView=rootView;this.companyHeaderLayout=companyHeaderLayout;this.companyMenuLayout=companyMenuLayout;this.companyRecyclerView=companyRecyclerView;this.companyHeaderTitle=companyHeaderTitle;}@NonNull public ConstraintLayout getRoot(){return rootView;}@NonNull public static CompanyBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.layoutCompanyHeader;ConstraintLayout companyHeaderLayout=(ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(companyHeaderLayout==null){break missingId;}id=R.id.layoutCompanyMenu;LinearLayout companyMenuLayout=(LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(companyMenuLayout==null){break missingId;}id=R.id.rvCompany;BenepiaRecyclerView companyRecyclerView=(BenepiaRecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(companyRecyclerView==null){break missingId;}id=R.id.tvCompanyHeaderTitle;TextView companyHeaderTitle=(TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(companyHeaderTitle==null){break missingId;}return new CompanyBinding((ConstraintLayout)rootView,companyHeaderLayout,companyMenuLayout,companyRecyclerView,companyHeaderTitle);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}}
