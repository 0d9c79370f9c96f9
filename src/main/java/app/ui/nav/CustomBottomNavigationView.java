/*
 * Navigation bar item that uses the Material library's bottom navigation item layout and default
 * margin resources, so it renders like a standard bottom navigation entry.
 */
package app.ui.nav;

import android.content.Context;

import com.google.android.material.R;

public class CustomBottomNavigationView extends com.google.android.material.navigation.NavigationBarItemView {

    public CustomBottomNavigationView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }
}
