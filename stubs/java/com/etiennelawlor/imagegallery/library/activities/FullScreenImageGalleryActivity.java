// Stand-in for the ImageGallery library (com.etiennelawlor.imagegallery), which no registry serves: only the
// members this app calls.
package com.etiennelawlor.imagegallery.library.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;

import java.util.ArrayList;

/**
 * Pages through the image addresses of the KEY_IMAGES extra from the KEY_POSITION one; the images
 * are loaded by the loader set once with {@link #setFullScreenImageLoader}.
 */
public class FullScreenImageGalleryActivity extends AppCompatActivity {
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    private static FullScreenImageGalleryAdapter.FullScreenImageLoader fullScreenImageLoader;

    public static void setFullScreenImageLoader(FullScreenImageGalleryAdapter.FullScreenImageLoader loader) {
        fullScreenImageLoader = loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra(KEY_IMAGES);
        FullScreenImageGalleryAdapter adapter =
                new FullScreenImageGalleryAdapter(images != null ? images : new ArrayList<>());
        adapter.setFullScreenImageLoader(fullScreenImageLoader);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra(KEY_POSITION, 0));
        setContentView(viewPager);
    }
}
