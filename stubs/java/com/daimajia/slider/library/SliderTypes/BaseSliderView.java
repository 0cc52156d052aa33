// Stand-in for the AndroidImageSlider library (com.daimajia.slider.library), whose only served build needs the
// old support libraries: only the members this app calls.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One slide: an image loaded from a url, an optional description and a click listener. Setters return the
 * slide for chaining.
 */
public abstract class BaseSliderView {

    protected Context mContext;

    private String mUrl;

    private String mDescription;

    private ScaleType mScaleType = ScaleType.Fit;

    protected OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * A new view showing the slide.
     */
    public abstract View getView();

    /**
     * Makes v report clicks to the listener and loads the image into target, sized to it: stretched (Fit) or
     * cropped to fill it (FitCenterCrop).
     */
    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(view -> {
            if (mOnSliderClickListener != null) {
                mOnSliderClickListener.onSliderClick(BaseSliderView.this);
            }
        });
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        RequestCreator request = Picasso.with(mContext).load(mUrl).fit();
        if (mScaleType == ScaleType.FitCenterCrop) {
            request.centerCrop();
        } else {
            target.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        request.into(target);
    }

    public enum ScaleType {
        Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
