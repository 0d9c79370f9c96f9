/*
 * Binds a side-menu layout whose root is a RelativeLayout. It holds close and setting containers,
 * a top container, a web view, a recycler view, a scroll view, a text view, and a nested
 * CirclePinBinding built over an included view. inflate creates the layout unattached, optionally
 * adds it to parent, then calls bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;
import com.sk.benepia.ui.webview.BenepiaWebView;
import androidx.viewbinding.ViewBindings;

public final class LeftSideMenuBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Holds a nested binding rather than a view; bind wraps the circular_progress child in it.
   */
  @NonNull
  public final CirclePinBinding circularProgress;

  @NonNull
  public final RelativeLayout imgLeftMenuClose;

  @NonNull
  public final RelativeLayout imgLeftMenuSetting;

  @NonNull
  public final ConstraintLayout layoutLeftSideTopMenuContainer;

  @NonNull
  public final BenepiaWebView leftSideMenuWebView;

  @NonNull
  public final BenepiaRecyclerView recyclerLeftSideMenu;

  @NonNull
  public final ScrollView scrollLeftSideMenu;

  @NonNull
  public final TextView tvLeftMenuUserName;

  public LeftSideMenuBinding(@NonNull RelativeLayout root,
      @NonNull CirclePinBinding circularProgress, @NonNull RelativeLayout imgLeftMenuClose,
      @NonNull RelativeLayout imgLeftMenuSetting,
      @NonNull ConstraintLayout layoutLeftSideTopMenuContainer,
      @NonNull BenepiaWebView leftSideMenuWebView,
      @NonNull BenepiaRecyclerView recyclerLeftSideMenu, @NonNull ScrollView scrollLeftSideMenu,
      @NonNull TextView tvLeftMenuUserName) {
    this.root = root;
    this.circularProgress = circularProgress;
    this.imgLeftMenuClose = imgLeftMenuClose;
    this.imgLeftMenuSetting = imgLeftMenuSetting;
    this.layoutLeftSideTopMenuContainer = layoutLeftSideTopMenuContainer;
    this.leftSideMenuWebView = leftSideMenuWebView;
    this.recyclerLeftSideMenu = recyclerLeftSideMenu;
    this.scrollLeftSideMenu = scrollLeftSideMenu;
    this.tvLeftMenuUserName = tvLeftMenuUserName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LeftSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // For a standalone menu: a null parent means no layout params come from a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the menu's own root, not parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_left_side_menu, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftSideMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circular_progress;
      // Found as a plain View. The null check comes before CirclePinBinding.bind so that call
      // never receives null.
      View circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so anything it rejects surfaces
      // before the later IDs are checked.
      CirclePinBinding binding_circularProgress = CirclePinBinding.bind(circularProgress);

      id = R.id.imgLeftMenuClose;
      RelativeLayout imgLeftMenuClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgLeftMenuClose == null) {
        break missingId;
      }

      id = R.id.imgLeftMenuSetting;
      RelativeLayout imgLeftMenuSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgLeftMenuSetting == null) {
        break missingId;
      }

      id = R.id.layoutLeftSideTopMenuContainer;
      ConstraintLayout layoutLeftSideTopMenuContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftSideTopMenuContainer == null) {
        break missingId;
      }

      id = R.id.leftSideMenuWebView;
      // The cast needs the view with this ID to be the app's own web view subclass, not a plain
      // WebView. The recycler view below has the same rule.
      BenepiaWebView leftSideMenuWebView = (BenepiaWebView) ViewBindings.findChildViewById(rootView, id);
      if (leftSideMenuWebView == null) {
        break missingId;
      }

      id = R.id.recyclerLeftSideMenu;
      BenepiaRecyclerView recyclerLeftSideMenu =
          (BenepiaRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeftSideMenu == null) {
        break missingId;
      }

      id = R.id.scrollLeftSideMenu;
      ScrollView scrollLeftSideMenu = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollLeftSideMenu == null) {
        break missingId;
      }

      id = R.id.tvLeftMenuUserName;
      TextView tvLeftMenuUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMenuUserName == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a wrong root type fails after every child
      // was found.
      return new LeftSideMenuBinding((RelativeLayout) rootView, binding_circularProgress,
          imgLeftMenuClose, imgLeftMenuSetting, layoutLeftSideTopMenuContainer, leftSideMenuWebView,
          recyclerLeftSideMenu, scrollLeftSideMenu, tvLeftMenuUserName);
    }
    // id holds the lookup that broke out. For example, it is R.id.scrollLeftSideMenu when only the
    // scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
