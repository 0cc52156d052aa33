/*
 * Contract for views that take a page-switch listener and a switch icon passed as an int.
 */
package com.jalbetix.core.utils;

public interface ICanControlViewSwitch {
    void setPageListener(IOnSwitchPageListener pageListener);
    void setViewSwitchIcon(int icon);
}
