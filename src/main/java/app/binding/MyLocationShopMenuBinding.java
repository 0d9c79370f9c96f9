/*
 * Binds a view tree of buttons, images, layouts, a list and text views under a ConstraintLayout
 * root, holding each one as a typed final field. inflate builds the tree from
 * R.layout.my_location_shop_menu and passes it to bind; bind also works on a tree inflated
 * elsewhere. bind resolves twenty-two ids in a fixed order and throws a NullPointerException
 * naming the first absent one. A returned binding therefore has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

/**
 * Each instance wraps one inflated tree and holds no state beyond these references, none of which
 * can be reassigned.
 */
public final class MyLocationShopMenuBinding {
  public final ConstraintLayout rootView;

  /**
   * btnMapView through btnMapViewSearch are ImageButtons, while the two zoom controls below are
   * AppCompatButtons, matching the types that bind assigns.
   */
  public final ImageButton btnMapView;

  public final ImageButton btnMapViewDetailPOIList;

  public final ImageButton btnMapViewMyLocation;

  public final ImageButton btnMapViewSearch;

  public final AppCompatButton btnMapViewZoomIn;

  public final AppCompatButton btnMapViewZoomOut;

  public final ImageView ivMapViewBack;

  public final ImageView ivMapViewDetailPOIProximity;

  public final RelativeLayout layoutMap;

  public final LinearLayout layoutMapView;

  public final RelativeLayout layoutMapViewDetailPOI;

  public final LinearLayout layoutMapViewHeader;

  public final RelativeLayout layoutMapViewPOIList;

  public final LinearLayout layoutMapViewZoom;

  /**
   * A plain RecyclerView, unlike the lists in the other bindings here, which use a project
   * subclass.
   */
  public final RecyclerView rvPOIList;

  public final TextView tvMapViewAddress;

  public final TextView tvMapViewDetailPOIAddress;

  public final TextView tvMapViewDetailPOIName;

  public final TextView tvMapViewDetailPOIRadius;

  public final TextView tvMapViewDetailPOITelNo;

  public final TextView tvMapViewPOIEmpty;

  public final TextView tvMapViewTitle;

  /**
   * Stores the arguments unchecked. Many parameters share a type, so the compiler cannot catch two
   * TextViews passed in swapped order; bind passes them in declaration order.
   */
  public MyLocationShopMenuBinding(ConstraintLayout rootView, ImageButton btnMapView,
      ImageButton btnMapViewDetailPOIList, ImageButton btnMapViewMyLocation,
      ImageButton btnMapViewSearch, AppCompatButton btnMapViewZoomIn,
      AppCompatButton btnMapViewZoomOut, ImageView ivMapViewBack,
      ImageView ivMapViewDetailPOIProximity, RelativeLayout layoutMap, LinearLayout layoutMapView,
      RelativeLayout layoutMapViewDetailPOI, LinearLayout layoutMapViewHeader,
      RelativeLayout layoutMapViewPOIList, LinearLayout layoutMapViewZoom, RecyclerView rvPOIList,
      TextView tvMapViewAddress, TextView tvMapViewDetailPOIAddress,
      TextView tvMapViewDetailPOIName, TextView tvMapViewDetailPOIRadius,
      TextView tvMapViewDetailPOITelNo, TextView tvMapViewPOIEmpty, TextView tvMapViewTitle) {
    this.rootView = rootView;
    this.btnMapView = btnMapView;
    this.btnMapViewDetailPOIList = btnMapViewDetailPOIList;
    this.btnMapViewMyLocation = btnMapViewMyLocation;
    this.btnMapViewSearch = btnMapViewSearch;
    this.btnMapViewZoomIn = btnMapViewZoomIn;
    this.btnMapViewZoomOut = btnMapViewZoomOut;
    this.ivMapViewBack = ivMapViewBack;
    this.ivMapViewDetailPOIProximity = ivMapViewDetailPOIProximity;
    this.layoutMap = layoutMap;
    this.layoutMapView = layoutMapView;
    this.layoutMapViewDetailPOI = layoutMapViewDetailPOI;
    this.layoutMapViewHeader = layoutMapViewHeader;
    this.layoutMapViewPOIList = layoutMapViewPOIList;
    this.layoutMapViewZoom = layoutMapViewZoom;
    this.rvPOIList = rvPOIList;
    this.tvMapViewAddress = tvMapViewAddress;
    this.tvMapViewDetailPOIAddress = tvMapViewDetailPOIAddress;
    this.tvMapViewDetailPOIName = tvMapViewDetailPOIName;
    this.tvMapViewDetailPOIRadius = tvMapViewDetailPOIRadius;
    this.tvMapViewDetailPOITelNo = tvMapViewDetailPOITelNo;
    this.tvMapViewPOIEmpty = tvMapViewPOIEmpty;
    this.tvMapViewTitle = tvMapViewTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MyLocationShopMenuBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static MyLocationShopMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the call returns the new root for binding. When
    // attachToParent is true, parent must be non-null and addView then adds the root.
    View root = inflater.inflate(R.layout.my_location_shop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyLocationShopMenuBinding bind(View rootView) {
    // id holds the view looked up last, which is named in the error when it is missing.
    int id;
    // The block exits in one of two ways: by the return once all twenty-two lookups succeed, or by
    // a break that leaves id at the failed lookup. For example, if only tvMapViewTitle is missing,
    // all twenty-one earlier lookups run first and the error names tvMapViewTitle.
    missingId: {
      id = R.id.btnMapView;
      ImageButton btnMapView = ViewBindings.findChildViewById(rootView, id);
      if (btnMapView == null) {
        break missingId;
      }

      id = R.id.btnMapViewDetailPOIList;
      ImageButton btnMapViewDetailPOIList = ViewBindings.findChildViewById(rootView, id);
      if (btnMapViewDetailPOIList == null) {
        break missingId;
      }

      id = R.id.btnMapViewMyLocation;
      ImageButton btnMapViewMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMapViewMyLocation == null) {
        break missingId;
      }

      id = R.id.btnMapViewSearch;
      ImageButton btnMapViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnMapViewSearch == null) {
        break missingId;
      }

      id = R.id.btnMapViewZoomIn;
      // findChildViewById takes its result type from this assignment, so if the view under this id
      // is not an AppCompatButton, ClassCastException is thrown here instead of the missing-view
      // error.
      AppCompatButton btnMapViewZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnMapViewZoomIn == null) {
        break missingId;
      }

      id = R.id.btnMapViewZoomOut;
      AppCompatButton btnMapViewZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnMapViewZoomOut == null) {
        break missingId;
      }

      id = R.id.ivMapViewBack;
      ImageView ivMapViewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMapViewBack == null) {
        break missingId;
      }

      id = R.id.ivMapViewDetailPOIProximity;
      ImageView ivMapViewDetailPOIProximity = ViewBindings.findChildViewById(rootView, id);
      if (ivMapViewDetailPOIProximity == null) {
        break missingId;
      }

      id = R.id.layoutMap;
      // layoutMap and the other containers are found separately from their children; every id is
      // searched under rootView whether or not it sits inside one of these layouts.
      RelativeLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layoutMapView;
      LinearLayout layoutMapView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapView == null) {
        break missingId;
      }

      id = R.id.layoutMapViewDetailPOI;
      RelativeLayout layoutMapViewDetailPOI = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapViewDetailPOI == null) {
        break missingId;
      }

      id = R.id.layoutMapViewHeader;
      LinearLayout layoutMapViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapViewHeader == null) {
        break missingId;
      }

      id = R.id.layoutMapViewPOIList;
      RelativeLayout layoutMapViewPOIList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapViewPOIList == null) {
        break missingId;
      }

      id = R.id.layoutMapViewZoom;
      LinearLayout layoutMapViewZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapViewZoom == null) {
        break missingId;
      }

      id = R.id.rvPOIList;
      // Only the list view is found here; bind does not touch its adapter or layout manager.
      RecyclerView rvPOIList = ViewBindings.findChildViewById(rootView, id);
      if (rvPOIList == null) {
        break missingId;
      }

      id = R.id.tvMapViewAddress;
      // The TextViews from tvMapViewAddress onward are bound in the same way; none of their text
      // is read or set here.
      TextView tvMapViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapViewAddress == null) {
        break missingId;
      }

      id = R.id.tvMapViewDetailPOIAddress;
      TextView tvMapViewDetailPOIAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapViewDetailPOIAddress == null) {
        break missingId;
      }

      id = R.id.tvMapViewDetailPOIName;
      TextView tvMapViewDetailPOIName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapViewDetailPOIName == null) {
        break missingId;
      }

      id = R.id.tvMapViewDetailPOIRadius;
      TextView tvMapViewDetailPOIRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvMapViewDetailPOIRadius == null) {
        break missingId;
      }

      id = R.id.tvMapViewDetailPOITelNo;
      TextView tvMapViewDetailPOITelNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMapViewDetailPOITelNo == null) {
        break missingId;
      }

      id = R.id.tvMapViewPOIEmpty;
      TextView tvMapViewPOIEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMapViewPOIEmpty == null) {
        break missingId;
      }

      id = R.id.tvMapViewTitle;
      TextView tvMapViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapViewTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed.
      return new MyLocationShopMenuBinding((ConstraintLayout) rootView, btnMapView,
          btnMapViewDetailPOIList, btnMapViewMyLocation, btnMapViewSearch, btnMapViewZoomIn,
          btnMapViewZoomOut, ivMapViewBack, ivMapViewDetailPOIProximity, layoutMap, layoutMapView,
          layoutMapViewDetailPOI, layoutMapViewHeader, layoutMapViewPOIList, layoutMapViewZoom,
          rvPOIList, tvMapViewAddress, tvMapViewDetailPOIAddress, tvMapViewDetailPOIName,
          tvMapViewDetailPOIRadius, tvMapViewDetailPOITelNo, tvMapViewPOIEmpty, tvMapViewTitle);
    }
    // getResourceName resolves the id through the root's resources, giving a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
