/*
 * Inflates a refresh menu in a dark or light variant and turns its item into a progress indicator
 * while work runs. The item is held only through a weak reference set by setMenuItem, so until
 * that call, or once the item is collected, startLoading and stopLoading do nothing.
 */
package com.brinerex.menuitem;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

public class RefreshMenuItemHelper {
    private WeakReference<MenuItem> item;

    /**
     * Returns true so a caller can pass it straight back from its own onCreateOptionsMenu.
     */
    public boolean onCreateOptionsMenu(MenuInflater inflater, Menu menu, boolean darkTheme){
        if (darkTheme)
            inflater.inflate(R.menu.refresh_menu_holo_dark, menu);
        else
            inflater.inflate(R.menu.refresh_menu_holo_light, menu);

        return true;
    }

    public void setMenuItem(MenuItem item){
        this.item = new WeakReference<>(item);
    }

    public void startLoading(){
        MenuItem menuItem = item != null ? item.get() : null;
        if (menuItem != null) {
            menuItem.setActionView(R.layout.menu_item_action_refresh);
            menuItem.expandActionView();
        }
    }

    public void stopLoading(){
        MenuItem menuItem = item != null ? item.get() : null;
        if (menuItem != null) {
            menuItem.collapseActionView();
            menuItem.setActionView(null);
        }

    }
}
