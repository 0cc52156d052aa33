// Stand-in for the ImageGallery library (com.etiennelawlor.imagegallery), which no registry serves: only the
// members this app calls.
package com.etiennelawlor.imagegallery.library.adapters;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One full-screen page per image address; the pages are filled by a {@link FullScreenImageLoader}.
 */
public class FullScreenImageGalleryAdapter extends PagerAdapter {
    private final List<String> images;
    private FullScreenImageLoader fullScreenImageLoader;

    public FullScreenImageGalleryAdapter(List<String> images) {
        this.images = images;
    }

    public void setFullScreenImageLoader(FullScreenImageLoader loader) {
        this.fullScreenImageLoader = loader;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(container.getContext());
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        page.addView(imageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (fullScreenImageLoader != null) {
            fullScreenImageLoader.loadFullScreenImage(imageView, images.get(position),
                    container.getResources().getDisplayMetrics().widthPixels, page);
        }
        container.addView(page, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface FullScreenImageLoader {
        void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bglinearLayout);
    }
}
