/*
 * Keeps a per-instance cache from each SupportMenuItem to the MenuItemWrapperICS built for it, so
 * repeated wrap calls return the same wrapper. Callers can drop entries by group id, by item id or
 * all at once. Items that are not SupportMenuItem pass through unwrapped and uncached, and
 * sub-menus are returned as given. The removal methods match on the ids of the cached keys, and
 * they do nothing until the first wrap has created the map.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.ArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

/**
 * Caches wrappers so one SupportMenuItem always maps to the same wrapper instance. The maps are
 * created lazily.
 */
public abstract class MenuWrapper {
    public final Context context;
    public ArrayMap<SupportMenuItem, MenuItem> wrappedItems;
    public ArrayMap<SupportSubMenu, SubMenu> wrappedSubMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem extendedMenuItem = (SupportMenuItem) menuItem;
            if (this.wrappedItems == null) {
                this.wrappedItems = new ArrayMap<>();
            }
            // A hit returns the earlier wrapper, so listeners and state set on it stay with the
            // item.
            MenuItem menuItem2 = (MenuItem) this.wrappedItems.get(extendedMenuItem);
            if (menuItem2 != null) {
                return menuItem2;
            }
            MenuItem menuItem3 = new MenuItemWrapperICS(this.context, extendedMenuItem);
            this.wrappedItems.put(extendedMenuItem, menuItem3);
            return menuItem3;
        }
        // Plain MenuItems are returned as is and never enter the cache.
        return menuItem;
    }

    /**
     * Returns the argument unchanged and adds nothing to wrappedSubMenus.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        return subMenu;
    }

    public final void removeGroup(int i) {
        ArrayMap<SupportMenuItem, MenuItem> arrayMap = this.wrappedItems;
        if (arrayMap == null) {
            return;
        }
        // Stepping i2 back after removeAt keeps the index on the entry that shifted into the freed
        // slot, and size() is re-read each pass. With groups [1,1,2] and removeGroup(1), index 0
        // is removed twice, leaving [2], which is then kept.
        for (int i2 = 0; i2 < arrayMap.size(); i2++) {
            if (((SupportMenuItem) this.wrappedItems.keyAt(i2)).getGroupId() == i) {
                this.wrappedItems.removeAt(i2);
                i2--;
            }
        }
    }

    public final void removeItem(int i) {
        ArrayMap<SupportMenuItem, MenuItem> arrayMap = this.wrappedItems;
        if (arrayMap == null) {
            return;
        }
        // Only the first entry with a matching item id is removed before returning.
        for (int i2 = 0; i2 < arrayMap.size(); i2++) {
            if (((SupportMenuItem) this.wrappedItems.keyAt(i2)).getItemId() == i) {
                this.wrappedItems.removeAt(i2);
                return;
            }
        }
    }

    /**
     * Both maps are emptied but kept allocated, so later wraps reuse them.
     */
    public final void clearCaches() {
        ArrayMap<SupportMenuItem, MenuItem> arrayMap = this.wrappedItems;
        if (arrayMap != null) {
            arrayMap.clear();
        }
        ArrayMap<SupportSubMenu, SubMenu> arrayMap2 = this.wrappedSubMenus;
        if (arrayMap2 != null) {
            arrayMap2.clear();
        }
    }
}
