// Stand-in for the AndroidImageSlider library (com.daimajia.slider.library), whose only served build needs the
// old support libraries: only the members this app calls.
package com.daimajia.slider.library.Animations;

import android.view.View;

/**
 * Animates the views of the slides while the slider changes page.
 */
public interface BaseAnimationInterface {

    void onPrepareCurrentItemLeaveScreen(View current);

    void onPrepareNextItemShowInScreen(View next);

    void onCurrentItemDisappear(View view);

    void onNextItemAppear(View view);
}
