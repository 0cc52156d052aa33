// Stand-in for the swipe-reveal-layout library (com.chauthai.swipereveallayout), which no registry serves: only
// the members this app calls.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds two children: the first (secondary) lies behind the second (main). Dragging the main view sideways
 * reveals the secondary one; on release it settles open or closed. The attribute dragEdge picks the side the
 * secondary view sits on: left (1, the default) or right (2).
 */
public class SwipeRevealLayout extends FrameLayout {

    private static final int DRAG_EDGE_LEFT = 1;
    private static final int DRAG_EDGE_RIGHT = 2;

    private int mDragEdge = DRAG_EDGE_LEFT;
    private View mMainView;
    private View mSecondaryView;
    private ViewDragHelper mDragHelper;
    private int mMainOffset;

    public SwipeRevealLayout(Context context) {
        super(context);
        init(null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("dragEdge".equals(attrs.getAttributeName(i))) {
                    // Only right (2) is kept; any other dragEdge value, including the top and
                    // bottom edges the library supports, falls back to left in this stub. The
                    // library's mode attribute is never read here, so the secondary view always
                    // stays still under the sliding main view, as in the library's normal mode.
                    mDragEdge = attrs.getAttributeIntValue(i, DRAG_EDGE_LEFT) == DRAG_EDGE_RIGHT
                            ? DRAG_EDGE_RIGHT : DRAG_EDGE_LEFT;
                }
            }
        }
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        int count = getChildCount();
        mMainView = count > 0 ? getChildAt(count - 1) : null;
        mSecondaryView = count > 1 ? getChildAt(count - 2) : null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        findChildren();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mSecondaryView != null && mDragEdge == DRAG_EDGE_RIGHT) {
            int width = mSecondaryView.getMeasuredWidth();
            int r = right - left - getPaddingRight();
            mSecondaryView.layout(r - width, mSecondaryView.getTop(), r, mSecondaryView.getBottom());
        }
        mMainOffset = Math.max(-range(), Math.min(range(), mMainOffset));
        if (mMainView != null && mMainOffset != 0) {
            mMainView.offsetLeftAndRight(mMainOffset);
        }
    }

    /** How far the main view moves to show the whole secondary view. */
    private int range() {
        return mSecondaryView != null ? mSecondaryView.getWidth() : 0;
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    private int openLeft() {
        return closedLeft() + (mDragEdge == DRAG_EDGE_LEFT ? range() : -range());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == mMainView && mSecondaryView != null;
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return range();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int min = Math.min(closedLeft(), openLeft());
            int max = Math.max(closedLeft(), openLeft());
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mMainOffset = left - closedLeft();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            float towardsOpen = mDragEdge == DRAG_EDGE_LEFT ? xvel : -xvel;
            boolean open;
            if (Math.abs(xvel) > mDragHelper.getMinVelocity()) {
                open = towardsOpen > 0;
            } else {
                open = Math.abs(releasedChild.getLeft() - closedLeft()) > range() / 2;
            }
            mDragHelper.settleCapturedViewAt(open ? openLeft() : closedLeft(), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }
    }
}
