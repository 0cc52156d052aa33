/*
 * Full-screen slideshow: takes image links from the "photos" intent extra, adds one slide per link
 * and cycles them automatically; the back button finishes the activity.
 */
package com.ralrerex.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.ralrerex.android.R;

import java.util.ArrayList;

public class PhotoGalleryFullscreenFragment extends Activity {

    Context mContext;
    private ArrayList<String> photos;

    public ArrayList<String> getPhotos() {
        return this.photos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The launching intent must carry a "photos" string list, since the slide loop reads it
        // with no null check.
        this.photos = getIntent().getStringArrayListExtra("photos");

        setContentView(R.layout.activity_fullscreen_view);

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        SliderLayout sliderLayout = findViewById(R.id.fullScreenGallery);
        for (String link : this.getPhotos()) {
            TextSliderView textSliderView = new TextSliderView(this);
            // Each slide gets an empty description, so the description animation shows no text.
            textSliderView
                    .description("")
                    .image(link)
                    .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);

            sliderLayout.addSlider(textSliderView);
        }

        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Cycling begins after 5000 ms and then moves every 4000 ms; with the last argument false,
        // it does not resume by itself after the user touches the slider.
        sliderLayout.startAutoCycle(5000, 4000, false);
    }

    @Override
    protected void onDestroy() {
        // Looked up again because onCreate keeps no reference; stopping the cycle cancels its
        // timer before the activity goes.
        SliderLayout sliderLayout = findViewById(R.id.fullScreenGallery);
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
        super.onDestroy();
    }
}
