// Stand-in for the AndroidImageSlider library (com.daimajia.slider.library), whose only served build needs the
// old support libraries: only the members this app calls.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A slide showing its image over the whole page and its description in a dark strip along the bottom.
 */
public class TextSliderView extends BaseSliderView {

    /** Tag of the description view, for the slider's animations. */
    public static final String DESCRIPTION_TAG = "description_layout";

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout root = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView description = new TextView(mContext);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                mContext.getResources().getDisplayMetrics());
        description.setPadding(pad, pad, pad, pad);
        description.setTextColor(Color.WHITE);
        description.setBackgroundColor(0x77000000);
        description.setTag(DESCRIPTION_TAG);
        String text = getDescription();
        description.setText(text);
        description.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        root.addView(description, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        bindEventAndShow(root, image);
        return root;
    }
}
