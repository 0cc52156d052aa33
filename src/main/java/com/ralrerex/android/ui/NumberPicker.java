/*
 * Provides a compound view for stepping an integer between a minimum and a maximum, using a minus
 * button, a number display and a plus button, with an optional text label above them. init builds
 * the two button views and wires their clicks to a shared Counter. applyStyle reads the XML
 * attributes, clamps the starting value into range, and adds the label, number view and buttons as
 * children. onMeasure sizes the view from the label and the fixed dp control size, and onLayout
 * puts the label on top and the three controls in one row below it, placed by gravity and layout
 * direction. Each click updates the Counter, refreshes the number text and reports the value to an
 * optional OnNumChangedListener.
 */
package com.ralrerex.android.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rey.material.app.ThemeManager;
import com.ralrerex.android.R;

/**
 * Extends the material library FrameLayout, but onLayout places every child itself instead of
 * stacking them as a frame would.
 */
public class NumberPicker extends com.rey.material.widget.FrameLayout implements ThemeManager.OnThemeChangedListener {

    /**
     * Created lazily by getLabelView, and only when a label attribute is present, so onMeasure and
     * onLayout treat null as having no label.
     */
    private TextView mLabelView;

    /**
     * Size of each of the three controls in dp; every use converts it with dpToPx, and onLayout
     * lays out three of these widths side by side.
     */
    private int controlWidth = 60; // dp
    private int controlHeight = 30; // dp

    private String iconPlus = "cmd-plus";
    private String iconMinus = "cmd-minus";

    private ImageView mPlusView;
    private ImageView mMinusView;
    private TextView mNumView;

    /**
     * Only when this is true does applyStyle add the label as a child.
     */
    private boolean mLabelEnable;

    /**
     * Horizontal placement of the control row in onLayout; setGravity adds START when no
     * horizontal bits are given, but applyStyle assigns the styled value unchanged.
     */
    private int mGravity;

    /**
     * Updated by onRtlPropertiesChanged; onLayout uses it to resolve START and END, and the label
     * and number views use it for their text direction.
     */
    private boolean mIsRtl;

    private boolean mDisableChildrenWhenDisabled;
    private boolean mLabelVisible;
    private NumberPicker.OnNumChangedListener numChangedListener;

    /**
     * Holds the value and its bounds; it may be null until getCounter creates it, so reads should
     * go through that accessor.
     */
    protected Counter counter;

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Goes through getCounter, so before any styling this returns 0 from a freshly created
     * Counter.
     */
    public int getNum() {
        return this.getCounter().num;
    }

    public NumberPicker.Counter getCounter() {
        if(counter == null){
            counter = new NumberPicker.Counter();
        }
        return counter;
    }



    /**
     * Resets the flags and builds the plus and minus views. applyStyle adds both views as
     * children, so they must exist before it runs, which is why they are created before the call
     * to super.init.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        mLabelEnable = false;
        mGravity = Gravity.CENTER;
        mIsRtl = false;
        mDisableChildrenWhenDisabled = true;

        // ViewGroups skip onDraw by default; clearing this flag lets this view draw itself.
        setWillNotDraw(false);


        mPlusView = new ImageView(getContext());
        mPlusView.setAdjustViewBounds(true);
        mPlusView.setScaleType(ImageView.ScaleType.CENTER);
        mPlusView.setImageDrawable(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_plus).colorRes(R.color.colorAccent).sizeDp(20));
        // Lets the button mirror the picker's pressed and enabled state instead of tracking its
        // own.
        mPlusView.setDuplicateParentStateEnabled(true);
        mPlusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Counter stops at numMax, so at the upper bound the value stays the same, but
                // the text is still rewritten and the listener is still called with the unchanged
                // value.
                getCounter().increment();
                getNumView().setText(getCounter().num + "");
                if (NumberPicker.this.numChangedListener != null) {
                    NumberPicker.this.numChangedListener.onNumChanged(NumberPicker.this, NumberPicker.this.getCounter().num);
                }
            }
        });

        mMinusView = new ImageView(getContext());
        mMinusView.setImageDrawable(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_minus).sizeDp(16));
        mMinusView.setScaleType(ImageView.ScaleType.CENTER);
        mMinusView.setDuplicateParentStateEnabled(true);
        mMinusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the plus handler: at numMin the value stays the same, and the listener
                // is still notified.
                getCounter().decrement();
                getNumView().setText(getCounter().num+"");
                if (NumberPicker.this.numChangedListener != null) {
                    NumberPicker.this.numChangedListener.onNumChanged(NumberPicker.this, NumberPicker.this.getCounter().num);
                }
            }
        });

        super.init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Creates the number display once, with a bottom border and centered text. onMeasure and
     * onLayout use the field directly, so this must already have run, as it does in applyStyle,
     * before the first measure pass.
     */
    private TextView getNumView() {
        if (this.mNumView == null) {
            this.mNumView = new com.rey.material.widget.TextView(this.getContext());
            mNumView.setBackgroundResource(R.drawable.border_bottom);
            this.mNumView.setGravity(Gravity.CENTER);
            this.mNumView.setDuplicateParentStateEnabled(true);
        }

        return this.mNumView;
    }

    /**
     * Converts with the system display density and truncates, for example 60 dp at density 2.0
     * gives 120 px and at density 1.5 gives 90 px.
     */
    public int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Inverse of dpToPx, also truncated: 90 px at density 2.0 gives 45 dp.
     */
    public int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Builds the label once as a single-line text view; text direction follows mIsRtl only on API
     * 17 and later, where setTextDirection exists.
     */
    private TextView getLabelView() {
        if(mLabelView == null) {
            mLabelView = new com.rey.material.widget.TextView(getContext());

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                mLabelView.setTextDirection(mIsRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

            mLabelView.setSingleLine(true);
            mLabelView.setDuplicateParentStateEnabled(true);
        }

        return mLabelView;
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // Work is done only when the direction actually flips, so repeated calls with the same
        // direction trigger no relayout.
        boolean b = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        if(mIsRtl != b) {
            mIsRtl = b;
            if (mLabelView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                mLabelView.setTextDirection(mIsRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

            if (mNumView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                mNumView.setTextDirection(mIsRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

            requestLayout();
        }
    }

    public void setOnNumChangedListener(NumberPicker.OnNumChangedListener lstnr) {
        this.numChangedListener = lstnr;
    }

    /**
     * Forces a horizontal component: Gravity.TOP has no horizontal bits, so it becomes TOP |
     * START, which onLayout resolves to LEFT or RIGHT by direction.
     */
    public void setGravity(int gravity) {
        if(mGravity != gravity) {
            mGravity = gravity;

            if ((mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0)
                mGravity |= Gravity.START;

            requestLayout();
        }
    }

    private void setNum(int num) {
        this.getCounter().num = num;
    }

    /**
     * Writes the value straight into the Counter without clamping it to numMin or numMax, updates
     * the text, and does not call the OnNumChangedListener.
     */
    public void setNumber(int num) {
        this.getCounter().num = num;
        ((TextView) this.getNumView()).setText("" + this.getCounter().num);
    }

    protected void applyStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.applyStyle(context, attrs, defStyleAttr, defStyleRes);

        // Clears earlier children so that styling the view again does not add the label, number
        // view and buttons a second time.
        this.removeAllViews();

        System.out.println("OOOOO OOOOOOO \u0421\u0421\u0421\u0421\u0421\u0421\u0421\u0421\u0421");

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker, defStyleAttr, defStyleRes);
        // Visits only the attributes actually set. Each branch matches a styleable index and
        // either applies the value at once to the label or number view, or keeps it in a local for
        // use after the loop.
        int n = array.getIndexCount();
        ColorStateList labelColorStateList = null;
        int labelTextSize = -1;
        ColorStateList stpColorStateList = null;
        int numTextSize = -1;
        int pvdDrawable = -1;
        // i, max and min default to 0, so when none of them is set the picker stays at 0 and both
        // buttons do nothing.
        int i = 0;
        int max = 0;
        int min = 0;

        for(int i1 = 0; i1 < n; ++i1) {
            int index = array.getIndex(i1);
            if (index == 7) {
                mLabelEnable = array.getBoolean(index, false);
            } else if (index == 8) {
                this.getLabelView();
                // Only the bottom padding of the label comes from this dimension.
                this.mLabelView.setPadding(0, 0, 0, array.getDimensionPixelSize(index, 0));
            } else if (index == 11) {
                labelTextSize = array.getDimensionPixelSize(index, 0);
            } else if (index == 10) {
                labelColorStateList = array.getColorStateList(index);
            } else if (index == 9) {
                this.getLabelView().setTextAppearance(context, array.getResourceId(index, 0));
            } else if (index == 6) {
                this.setEllipsize(this.getLabelView(), array.getInteger(index, 0));
            } else if (index == 5) {
                this.getLabelView().setText(array.getString(index));
            } else if (index == 0) {
                this.mGravity = array.getInt(index, 0);
            } else if (index == 1) {
                this.setMinimumWidth(array.getDimensionPixelOffset(index, 0));
            } else if (index == 2) {
                this.setMinimumHeight(array.getDimensionPixelOffset(index, 0));
            } else if (index == 13) {
                this.getNumView();
                this.mNumView.setPadding(0, 0, 0, array.getDimensionPixelSize(index, 0));
            } else if (index == 16) {
                numTextSize = array.getDimensionPixelSize(index, 0);
            } else if (index == 15) {
                stpColorStateList = array.getColorStateList(index);
            } else if (index == 14) {
                this.getNumView().setTextAppearance(context, array.getResourceId(index, 0));
            } else if (index == 4) {
                pvdDrawable = array.getDimensionPixelSize(index, 0);
            } else if (index == 3) {
                array.getColorStateList(index);
            } else if(index == 12){
            i = array.getInteger(index, 0);
        } else if(index == 17){
            max = array.getInteger(index, 0);
        } else if(index == 18) {
            min = array.getInteger(index, 0);
        }
        }

        // Recycling must follow the last read from the array, since its values are invalid
        // afterwards.
        array.recycle();
        // Colors and sizes are applied after the loop, so they override any text appearance set
        // inside it no matter which order the attributes came in.
        if (labelColorStateList != null) {
            this.getLabelView().setTextColor(labelColorStateList);
        }

        if (labelTextSize >= 0) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value already returned by
            // getDimensionPixelSize.
            this.getLabelView().setTextSize(0, (float)labelTextSize);
        }



        if(mLabelEnable) {
            // Inserted first with wrap-content params, and those params are also what makes
            // onMeasure include the label.
            this.addView(this.getLabelView(), 0, new android.view.ViewGroup.LayoutParams(-2, -2));
        }

        if (stpColorStateList != null) {
            this.getNumView().setTextColor(stpColorStateList);
        }

        System.out.println("+++++ " + numTextSize + " === " + pvdDrawable);

        if (numTextSize >= 0) {
            this.getNumView().setTextSize(0, (float)numTextSize);
        }
        // Clamps the start value, for example with min 1 and max 10, a value of 0 becomes 1 and a
        // value of 15 becomes 10.
        if(i < min){
            i = min;
        }else if(i > max){
            i = max;
        }

        try {
            this.getCounter().num = i;
            this.getCounter().numMax = max;
            this.getCounter().numMin = min;
        }catch (Exception e){
            e.printStackTrace();
        }

            ((TextView)this.getNumView()).setText("" + i);


        // Children are added in the order number, plus, minus, each controlWidth by controlHeight
        // in pixels; onLayout, not this child order, puts them on screen as minus, number, plus.
        this.addView(this.getNumView(), new android.view.ViewGroup.LayoutParams(dpToPx(controlWidth), dpToPx(controlHeight)));
        this.addView(this.mPlusView, new android.view.ViewGroup.LayoutParams(dpToPx(controlWidth), dpToPx(controlHeight)));
        this.addView(this.mMinusView, new android.view.ViewGroup.LayoutParams(dpToPx(controlWidth), dpToPx(controlHeight)));


        this.requestLayout();
    }

    /**
     * Maps the styled ellipsize value: 1 is START, 2 is MIDDLE, 4 is MARQUEE, and 0, 3 and any
     * other value become END.
     */
    private void setEllipsize(TextView textView, int n) {
        switch(n) {
            default:
            case 0:
            case 3:
                textView.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 1:
                textView.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case 2:
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case 4:
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }

    }

    /**
     * Measures the label first, then derives this view's size from the label size and one control
     * size, and finally measures each control at exactly controlWidth by controlHeight.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Removes horizontal padding from the width spec so the label is measured against the
        // content width.
        if(mWidthMode != MeasureSpec.UNSPECIFIED)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidthSize - this.getPaddingLeft() - this.getPaddingRight(), mWidthMode);

        int unspecifiedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The label is measured only after it has layout params, which it gets only when
        // applyStyle adds it.
        boolean shouldMeasureLabelView = mLabelView != null && mLabelView.getLayoutParams() != null;

        if (shouldMeasureLabelView) {
            mLabelView.measure(widthMeasureSpec, unspecifiedSpec);
            w = mLabelView.getMeasuredWidth();
            h = mLabelView.getMeasuredHeight();
        }

        // calculate view width
        {
            int controlWidthPx = dpToPx(controlWidth);

            switch (mWidthMode) {
                case MeasureSpec.UNSPECIFIED: // UNSPECIFIED
                    // With no label, no padding and density 2.0, this gives max(0, 120) = 120 px.
                    mWidthSize = Math.max(w, Math.max(controlWidthPx, 0)) + this.getPaddingLeft() + this.getPaddingRight();
                    break;
                case MeasureSpec.AT_MOST:
                    mWidthSize = Math.min(mWidthSize, Math.max(w, Math.max(controlWidthPx, 0)) + this.getPaddingLeft() + this.getPaddingRight());
                    break;
                case MeasureSpec.EXACTLY:
                    break;
                default:
                    mWidthSize = 0;
                    break;
            }

            // Content width inside the padding, which the label is then made to fill exactly.
            w = mWidthSize - this.getPaddingLeft() - this.getPaddingRight();
        }

        int labelWidthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);

        // Measures the label again at the final width so its wrapped height is correct.
        if (shouldMeasureLabelView && mLabelView.getWidth() != w) {
            mLabelView.measure(labelWidthSpec, unspecifiedSpec);
            h = mLabelView.getMeasuredHeight();
        }

        switch (mHeightMode) {
            case MeasureSpec.UNSPECIFIED:
                // Label height plus one control row plus vertical padding; with no label at
                // density 2.0 this gives 60 px.
                mHeightSize = h + dpToPx(controlHeight) + 0 + this.getPaddingTop() + this.getPaddingBottom();
                break;

            case MeasureSpec.AT_MOST:
                mHeightSize = Math.min(mHeightSize, h + dpToPx(controlHeight) + 0 + this.getPaddingTop() + this.getPaddingBottom());
                break;

            case MeasureSpec.EXACTLY:
                break;

            default:
                mHeightSize = 0;
                break;
        }

        int height = mHeightSize;
        int width = labelWidthSpec;
        this.setMeasuredDimension(mWidthSize, height);

        this.getPaddingTop();
        this.getPaddingBottom();

        if(dpToPx(controlWidth) * 3 > width) {
            width = width / 3;
        } else {
            width = dpToPx(controlWidth);
        }

        // Each control gets an exact pixel size, independent of the measured size of the picker.
        mNumView.measure(MeasureSpec.makeMeasureSpec(dpToPx(controlWidth), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dpToPx(controlHeight), MeasureSpec.EXACTLY));
        mPlusView.measure(MeasureSpec.makeMeasureSpec(dpToPx(controlWidth), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dpToPx(controlHeight), MeasureSpec.EXACTLY));
        mMinusView.measure(MeasureSpec.makeMeasureSpec(dpToPx(controlWidth), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dpToPx(controlHeight), MeasureSpec.EXACTLY));
    }

    /**
     * Places the label across the top of the content area, then the control row below it, shifted
     * horizontally by gravity.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        System.out.println("OOOOO OOOOOOO BBBBBBB");

        int pl = this.getPaddingLeft();
        // w and pb are the right and bottom edges of the content area, not widths or heights.
        int w = right - left - this.getPaddingRight();
        int pt = this.getPaddingTop();
        int pb = bottom - top - this.getPaddingBottom();

        if(mLabelView != null) {
            mLabelView.layout(pl, pt, w, pt + mLabelView.getMeasuredHeight());
            pt += mLabelView.getMeasuredHeight();
        }

        // Total width of the row: three controls side by side.
        int pvWidth2 = dpToPx(controlWidth) * 3;
        // START and END are turned into absolute sides, so the same gravity mirrors under RTL.
        int h_gravity = mGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        if(h_gravity == Gravity.START)
            h_gravity = mIsRtl ? Gravity.RIGHT : Gravity.LEFT;
        else if(h_gravity == Gravity.END)
            h_gravity = mIsRtl ? Gravity.LEFT : Gravity.RIGHT;

        switch (h_gravity) {
            case Gravity.LEFT:
                break;
            case Gravity.RIGHT:
                pl = w - pvWidth2;
                break;
            case Gravity.CENTER_HORIZONTAL:
            default:
                // Centers the row, for example with width 400, no padding and density 2.0, the row
                // is 360 wide and pl becomes (400 - 0 - 360) / 2 = 20.
                pl += ((w - pl - pvWidth2) / 2);
                break;
        }

        // Each control runs from pt to the bottom of the content area rather than being limited to
        // controlHeight, and the left-to-right order is minus, number, plus in both directions.
        mMinusView.layout(pl, pt, pl + dpToPx(controlWidth), pb);
        mNumView.layout(pl + dpToPx(controlWidth), pt, pl + dpToPx(controlWidth) * 2, pb);
        mPlusView.layout(pl + dpToPx(controlWidth) * 2, pt, pl + dpToPx(controlWidth) * 3, pb);


    }

    /**
     * Holds the current value and its inclusive bounds; the outer class writes the fields
     * directly, and only the click handlers call the stepping methods.
     */
    public static class Counter {
        private int num;
        private int numMax;
        private int numMin;

        public Counter() {
        }

        /**
         * Steps up by one unless already at or above numMax; with num 5 and numMax 5 the value
         * stays 5.
         */
        private void increment() {
            if(this.num >= this.numMax) {
                ;
            } else {
                ++this.num;
            }
        }

        /**
         * Steps down by one unless already at or below numMin.
         */
        private void decrement() {
            if(this.num <= this.numMin) {
                ;
            } else {
                --this.num;
            }
        }
    }
    /**
     * Called after each plus or minus click with the Counter's value, whether or not the value
     * changed.
     */
    public interface OnNumChangedListener {
        void onNumChanged(NumberPicker numberPicker, int num);
    }
}
