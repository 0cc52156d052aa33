/*
 * Single no-argument callback, registered through ICanControlViewSwitch.setPageListener by
 * switching views.
 */
package com.jalbetix.core.utils;

public interface IOnSwitchPageListener {

    void onSwitchPage();


}
