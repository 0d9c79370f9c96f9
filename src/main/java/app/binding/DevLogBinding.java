/*
 * Holds typed references to the views of a log panel, found in a view tree that was already
 * inflated. bind looks up six children by id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. Otherwise it passes the views, with the
 * root cast to ConstraintLayout, to the constructor, whose final fields never change after that.
 * MainBinding.bind calls bind on the view it finds under R.id.devLogMain.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.log.LogDeleteButton;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

public final class DevLogBinding {
  /**
   * The view given to bind, after the cast; this class has no getRoot, so callers read this field
   * directly.
   */
  public final ConstraintLayout rootView;

  public final LogDeleteButton btnLogDelete;

  public final ImageButton collapseBtnDevSetting;

  public final ConstraintLayout devLogView;

  public final ConstraintLayout devSettingLayout;

  public final BenepiaRecyclerView logRecyclerView;

  public final SwitchCompat switchDevServerSetting;

  public DevLogBinding(ConstraintLayout rootView, LogDeleteButton btnLogDelete,
      ImageButton collapseBtnDevSetting, ConstraintLayout devLogView,
      ConstraintLayout devSettingLayout, BenepiaRecyclerView logRecyclerView,
      SwitchCompat switchDevServerSetting) {
    this.rootView = rootView;
    this.btnLogDelete = btnLogDelete;
    this.collapseBtnDevSetting = collapseBtnDevSetting;
    this.devLogView = devLogView;
    this.devSettingLayout = devSettingLayout;
    this.logRecyclerView = logRecyclerView;
    this.switchDevServerSetting = switchDevServerSetting;
  }

  public static DevLogBinding bind(View rootView) {
    // id holds the view looked up last, which is named in the error when it is missing.
    int id;
    // Each failed lookup breaks out of this block, and the block ends in a return, so the code
    // after it runs only when a view is missing. For example, if devLogView and logRecyclerView
    // are both absent, id is left at R.id.devLogView and only that name is reported.
    missingId: {
      id = R.id.btnLogDelete;
      // findChildViewById takes its result type from this assignment, so a view of another type
      // under this id throws ClassCastException here instead of reaching the missing-view error.
      LogDeleteButton btnLogDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnLogDelete == null) {
        break missingId;
      }

      id = R.id.collapseBtnDevSetting;
      ImageButton collapseBtnDevSetting = ViewBindings.findChildViewById(rootView, id);
      if (collapseBtnDevSetting == null) {
        break missingId;
      }

      id = R.id.devLogView;
      ConstraintLayout devLogView = ViewBindings.findChildViewById(rootView, id);
      if (devLogView == null) {
        break missingId;
      }

      id = R.id.devSettingLayout;
      ConstraintLayout devSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (devSettingLayout == null) {
        break missingId;
      }

      id = R.id.logRecyclerView;
      BenepiaRecyclerView logRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (logRecyclerView == null) {
        break missingId;
      }

      id = R.id.switchDevServerSetting;
      SwitchCompat switchDevServerSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchDevServerSetting == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing child is reported before a root of the
      // wrong type can fail here.
      return new DevLogBinding((ConstraintLayout) rootView, btnLogDelete, collapseBtnDevSetting,
          devLogView, devSettingLayout, logRecyclerView, switchDevServerSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
