package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import l0.i_2;
import menuitem.ExtendedMenuItem;

/**
 * Caches wrappers so one ExtendedMenuItem always maps to the same wrapper instance. The maps are
 * created lazily.
 */
public abstract class MenuWrapper {
    public final Context context;
    public i_2 wrappedItems;
    public i_2 wrappedSubMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        // Any other MenuItem is returned unchanged and not cached.
        if (menuItem instanceof ExtendedMenuItem) {
            ExtendedMenuItem extendedMenuItem = (ExtendedMenuItem) menuItem;
            if (this.wrappedItems == null) {
                this.wrappedItems = new i_2();
            }
            MenuItem menuItem2 = (MenuItem) this.wrappedItems.get(extendedMenuItem);
            if (menuItem2 != null) {
                return menuItem2;
            }
            MenuItem menuItem3 = new MenuItemWrapper(this.context, extendedMenuItem);
            this.wrappedItems.put(extendedMenuItem, menuItem3);
            return menuItem3;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        // Submenus pass through unwrapped, and wrappedSubMenus is only ever cleared.
        return subMenu;
    }

    public final void removeGroup(int i) {
        i_2 arrayMap = this.wrappedItems;
        if (arrayMap == null) {
            return;
        }
        for (int i2 = 0; i2 < arrayMap.size(); i2++) {
            if (((ExtendedMenuItem) this.wrappedItems.g(i2)).getGroupId() == i) {
                this.wrappedItems.j(i2);
                // Step back so the entry shifted into this index is checked. The size is reread on
                // each pass.
                i2--;
            }
        }
    }

    public final void removeItem(int i) {
        i_2 arrayMap = this.wrappedItems;
        if (arrayMap == null) {
            return;
        }
        for (int i2 = 0; i2 < arrayMap.size(); i2++) {
            if (((ExtendedMenuItem) this.wrappedItems.g(i2)).getItemId() == i) {
                this.wrappedItems.j(i2);
                // Only the first matching entry is removed.
                return;
            }
        }
    }

    public final void clearCaches() {
        i_2 arrayMap = this.wrappedItems;
        if (arrayMap != null) {
            arrayMap.clear();
        }
        i_2 arrayMap2 = this.wrappedSubMenus;
        if (arrayMap2 != null) {
            arrayMap2.clear();
        }
    }
}
