/*
 * Contract for cards that hold a SwipeRevealLayout and can toggle or enable swiping.
 */
package com.ralrerex.android.utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public interface ISwipeCard {

    void setSwipeLayout(SwipeRevealLayout aLayout);

    void toggleSwipe();

    void swipeEnabled(boolean aEnable);

}
