/*
 * Feeds a ViewPager one page for each DriverSlides constant, taken in declaration order. The
 * position selects the enum value for both the inflated layout and the page title. The page view
 * doubles as the page key: instantiateItem returns it, isViewFromObject matches it by identity,
 * and destroyItem removes it from the pager.
 */
package com.ralrerex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ralrerex.android.pojo.DriverSlides;

public class DriverSlideAdapter extends PagerAdapter {

    private Context mContext;

    public DriverSlideAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        DriverSlides slides = DriverSlides.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with attachToRoot false and then calling addView makes the returned layout the
        // same view the pager holds.
        ViewGroup layout = (ViewGroup) inflater.inflate(slides.getLayoutResId(), collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return DriverSlides.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        DriverSlides slides = DriverSlides.values()[position];
        return mContext.getString(slides.getTitleResId());
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison matches because the key object is the page view.
        return view == o;
    }
}
