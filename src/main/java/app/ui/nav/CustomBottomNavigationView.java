package app.ui.nav;

import android.content.Context;

import app.resources.h_2;

public class CustomBottomNavigationView extends com.google.android.material.navigation.a_2 {

    public CustomBottomNavigationView(Context context) {
        super(context);
    }

    /**
     * These overrides pick the item layout and default margin resources the base view reads.
     */
    @Override
    public int getItemLayoutResId() {
        return h_2.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return r9.d_2.design_bottom_navigation_margin;
    }
}
