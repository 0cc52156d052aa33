// Stand-in for the AndroidImageSlider library (com.daimajia.slider.library), whose only served build needs the
// old support libraries: only the members this app calls.
package com.daimajia.slider.library.Animations;

import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.TextSliderView;

/**
 * Hides a slide's description while the page changes and slides it up into view once the new slide is shown.
 */
public class DescriptionAnimation implements BaseAnimationInterface {

    private static final long DURATION = 400;

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
        hide(current);
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        hide(next);
    }

    @Override
    public void onCurrentItemDisappear(View view) {
    }

    @Override
    public void onNextItemAppear(View view) {
        TextView description = description(view);
        if (description == null || description.length() == 0) {
            return;
        }
        description.setVisibility(View.VISIBLE);
        description.setTranslationY(description.getHeight());
        description.animate().translationY(0).setDuration(DURATION).start();
    }

    private static void hide(View slide) {
        TextView description = description(slide);
        if (description != null && description.length() > 0) {
            description.animate().cancel();
            description.setVisibility(View.INVISIBLE);
        }
    }

    private static TextView description(View slide) {
        View view = slide != null ? slide.findViewWithTag(TextSliderView.DESCRIPTION_TAG) : null;
        return view instanceof TextView ? (TextView) view : null;
    }
}
