// Stand-in for the AndroidImageSlider library (com.daimajia.slider.library), whose only served build needs the
// old support libraries: only the members this app calls.
package com.daimajia.slider.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows slides in a pager with a row of dots for the current page. It can turn pages by itself
 * (startAutoCycle); a touch stops that, for good or, with autoRecover, until 6 s after the finger is lifted.
 */
public class SliderLayout extends RelativeLayout {

    private static final long RECOVER_DELAY = 6000;

    private ViewPagerEx mViewPager;
    private final SlideAdapter mAdapter = new SlideAdapter();
    private LinearLayout mIndicator;
    private BaseAnimationInterface mCustomAnimation;
    private final List<ViewPagerEx.OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mSliderDuration = 4000;
    private boolean mAutoCycle;
    private boolean mAutoRecover;
    private boolean mCyclePosted;
    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            mCyclePosted = false;
            moveNextPosition();
            postCycle(mSliderDuration);
        }
    };

    public SliderLayout(Context context) {
        super(context);
        init();
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mViewPager = new ViewPagerEx(getContext());
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new PageListener());

        mIndicator = new LinearLayout(getContext());
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(mIndicator);
        setPresetIndicator(PresetIndicators.Center_Bottom);
    }

    public void addSlider(BaseSliderView slider) {
        mAdapter.add(slider);
        updateIndicator();
    }

    public void setPresetTransformer(Transformer transformer) {
        mViewPager.setPageTransformer(true, transformer == Transformer.Accordion ? new AccordionTransformer() : null);
    }

    /**
     * Center_Bottom: the dots sit centred along the bottom edge.
     */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        mIndicator.setLayoutParams(params);
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        mCustomAnimation = animation;
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    /**
     * Turns to the next page (after the last, the first) delay ms from now and then every duration ms.
     */
    public void startAutoCycle(long delay, long duration, boolean autoRecover) {
        mHandler.removeCallbacks(mCycle);
        mCyclePosted = false;
        mSliderDuration = duration;
        mAutoRecover = autoRecover;
        mAutoCycle = true;
        postCycle(delay);
    }

    public void stopAutoCycle() {
        stopCycle();
        mAutoCycle = false;
    }

    private void postCycle(long delay) {
        if (!mCyclePosted) {
            mCyclePosted = true;
            mHandler.postDelayed(mCycle, delay);
        }
    }

    private void stopCycle() {
        mHandler.removeCallbacks(mCycle);
        mCyclePosted = false;
    }

    private void moveNextPosition() {
        int count = mAdapter.getCount();
        if (count > 1) {
            // After the last page this stub turns back to the first with a smooth scroll backwards
            // over every page, and swiping stops at either end; the library instead wraps its
            // adapter so pages keep moving forward without end.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoCycle) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopCycle();
                mAutoCycle = mAutoRecover;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                postCycle(RECOVER_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoCycle) {
            postCycle(mSliderDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCycle();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updateIndicator() {
        int count = mAdapter.getCount();
        while (mIndicator.getChildCount() < count) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicator.addView(dot, params);
        }
        while (mIndicator.getChildCount() > count) {
            mIndicator.removeViewAt(mIndicator.getChildCount() - 1);
        }
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(circle);
        }
        mIndicator.setVisibility(count > 1 ? VISIBLE : GONE);
    }

    public enum Transformer {
        Accordion
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        private int mShown;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (ViewPagerEx.OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
                l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateIndicator();
            if (mCustomAnimation != null) {
                mCustomAnimation.onPrepareNextItemShowInScreen(mAdapter.viewAt(position));
            }
            for (ViewPagerEx.OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
                l.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mCustomAnimation != null) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCustomAnimation.onPrepareCurrentItemLeaveScreen(mAdapter.viewAt(mShown));
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int current = mViewPager.getCurrentItem();
                    if (current != mShown) {
                        mCustomAnimation.onCurrentItemDisappear(mAdapter.viewAt(mShown));
                        mCustomAnimation.onNextItemAppear(mAdapter.viewAt(current));
                    }
                    mShown = current;
                }
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                mShown = mViewPager.getCurrentItem();
            }
            for (ViewPagerEx.OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
                l.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Pages do not slide: the leaving page folds towards one edge while the next unfolds from the other.
     */
    private static class AccordionTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View page, float position) {
            float width = page.getWidth();
            page.setTranslationX(-width * position);
            page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
            page.setPivotX(position < 0 ? 0 : width);
            page.setScaleX(position < 0 ? 1f + position : 1f - position);
        }
    }

    private static class SlideAdapter extends PagerAdapter {

        private final List<BaseSliderView> mSlides = new ArrayList<>();
        private final SparseArray<View> mViews = new SparseArray<>();

        void add(BaseSliderView slider) {
            mSlides.add(slider);
            notifyDataSetChanged();
        }

        View viewAt(int position) {
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            return mSlides.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mSlides.get(position).getView();
            container.addView(view);
            mViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            if (mViews.get(position) == object) {
                mViews.remove(position);
            }
        }
    }
}
