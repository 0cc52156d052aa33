/*
 * Shows a clickable time field, with an optional label above it, that opens a material
 * TimePickerDialog and writes the chosen time back into its text view. init seeds a lazily created
 * State with the hour after the current one, and applyStyle builds the label and time child views
 * from styled attributes. onMeasure and onLayout stack the label above the time view. A confirmed
 * dialog choice flows through setTime, which updates the shown text, the stored value and the hour
 * preselected next time, then notifies the OnTimeSelectedListener. The time view is only created
 * inside applyStyle, so measuring, layout and the forwarding setters rely on applyStyle having run
 * first.
 */
package com.ralrerex.android.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.jalbetix.core.helpers.Cast;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ThemeManager;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.widget.FrameLayout;
import com.rey.material.widget.TextView;
import com.ralrerex.android.R;
import com.ralrerex.android.utils.Const;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;

public class TimePickerFlat extends FrameLayout implements ThemeManager.OnThemeChangedListener {

    private TextView mLabelView;
    private TextView mTimeView;

    private boolean mLabelEnable;

    private int mGravity;
    private int mMinWidth;
    private int mMinHeight;
    private boolean mIsRtl;

    /**
     * Shared selection state; every access goes through getState so it is created on first use.
     */
    private State state;
    private DialogFragment dialog;

    public interface OnTimeSelectedListener {
        void onItemSelected(TimePickerFlat fl, String newValue);
    }

    /**
     * timeValue is the last string passed to setTime, hour is what the dialog preselects,
     * timeFormat is the SimpleDateFormat pattern used to format the dialog result, and dateTime is
     * the moment chosen in init.
     */
    public static class State {
        private String timeValue;
        private int hour;
        private String timeFormat = "HH:mm";
        private DateTime dateTime;
    }

    private OnTimeSelectedListener timeSelectedListener;
    private boolean mDisableChildrenWhenDisabled;
    private boolean mLabelVisible;


    public TimePickerFlat(Context context) {
        super(context);
    }

    public TimePickerFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePickerFlat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lazy creation means callers never see a null State, whichever method touches it first.
     */
    private State getState() {
        if (state == null) {
            state = new State();
        }
        return state;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Defaults are assigned before super.init, so any style handling that call triggers can
        // overwrite them.
        mLabelEnable = false;
        mGravity = Gravity.CENTER;
        mIsRtl = false;
        mDisableChildrenWhenDisabled = true;

        // Preselects the next full hour in the Const.KZ time zone; at 23:40 the hour becomes 24,
        // so the date moves forward one day and the hour wraps to 0.
        getState().dateTime = DateTime.now(Const.KZ);
        getState().hour = getState().dateTime.getHour() + 1;

        if(getState().hour >= 24) {
            getState().dateTime = getState().dateTime.plusDays(1);
            getState().hour = getState().hour - 24;
        }

        setWillNotDraw(false);

        // The whole view, not just the time text, opens the picker.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        super.init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Created on demand so that both applyStyle's attribute branches and the later addView share
     * one instance; duplicateParentState lets it mirror the parent's pressed and enabled look.
     */
    private android.widget.TextView getLabelView() {
        if(mLabelView == null) {
            mLabelView = new com.rey.material.widget.TextView(getContext());
            if (Build.VERSION.SDK_INT >= 17)
                mLabelView.setTextDirection(mIsRtl ? TEXT_DIRECTION_RTL : TEXT_DIRECTION_LTR);
            mLabelView.setSingleLine(true);
            mLabelView.setDuplicateParentStateEnabled(true);
        }

        return mLabelView;
    }

    /**
     * Shared path for dialog results and programmatic text; only the dialog passes sendEvent as
     * true, so the listener fires only on user choices.
     */
    private void setTime(String date, boolean sendEvent) {
        mTimeView.setText(date);
        getState().timeValue = date;

        System.out.println((getState() == null) + " ----- " + date);

        // Strips a leading zero and a ":00" suffix before the numeric cast, so "09:00" becomes "9"
        // and the dialog next opens on hour 9.
        getState().hour = Cast.toInt(date.replaceAll("(^0|:00)", ""), 0);

        if (timeSelectedListener != null && sendEvent)
            timeSelectedListener.onItemSelected(this, getState().timeValue);
    }

    private void showDialog() {

        // The dialog needs a support FragmentManager, so in any other context a click does
        // nothing.
        if (!(getContext() instanceof  FragmentActivity)) {
            return;
        }

        Dialog.Builder builder = new TimePickerDialog.Builder(R.style.Washapp_Dialog_TimePicker_Light, 24, 0) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // Formats the picked time with the configured pattern, so with the default "HH:mm"
                // a pick of 7:05 yields "07:05".
                TimePickerDialog time = (TimePickerDialog) fragment.getDialog();

                String date = time.getFormattedTime(new SimpleDateFormat(getState().timeFormat));
                setTime(date, true);
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        }.hour(getState().hour);

        builder.positiveAction(getContext().getResources().getString(R.string.choose)).
                negativeAction(getContext().getResources().getString(R.string.cancel));

        // Kept in a field so onDetachedFromWindow can dismiss it if the view leaves the window
        // while it is showing.
        dialog = DialogFragment.newInstance(builder);
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
    }

    private android.widget.TextView getDateView() {
        if(mTimeView == null) {
            mTimeView = new com.rey.material.widget.TextView(getContext());
            if (Build.VERSION.SDK_INT >= 17)
                mTimeView.setTextDirection(mIsRtl ? TEXT_DIRECTION_RTL : TEXT_DIRECTION_LTR);
            mTimeView.setSingleLine(true);
            mTimeView.setDuplicateParentStateEnabled(true);
        }

        return mTimeView;
    }

    @Override
    protected void applyStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.applyStyle(context, attrs, defStyleAttr, defStyleRes);

        // Clears children first so re-applying a style does not add the label and time view a
        // second time.
        removeAllViews();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimePickerFlat, defStyleAttr, defStyleRes);
        final int N = a.getIndexCount();
        ColorStateList dateTextColor = null;
        ColorStateList labelTextColor = null;
        // -1 marks a size as not set, so an explicit 0 from the attributes is still applied.
        int textSize = -1;
        int labelTextSize = -1;
        // attribute indices within R.styleable.TimePickerFlat
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            // Padding, text appearance, ellipsize and text are applied to the child views as soon
            // as their attributes are read; colours and sizes are only collected here.
            if(attr == 10)
            {
                mLabelEnable = a.getBoolean(attr, false);
            }
            else if(attr == 11)
            {
                getLabelView().setPadding(0, 0, 0, a.getDimensionPixelSize(attr, 0));
            }
            else if(attr == 14)
            {
                labelTextSize = a.getDimensionPixelSize(attr, 0);
            }
            else if(attr == 13)
            {
                labelTextColor = a.getColorStateList(attr);
            }
            else if(attr == 12)
            {
                getLabelView().setTextAppearance(context, a.getResourceId(attr, 0));
            }
            else if(attr == 9)
            {
                setEllipsize(getLabelView(), a.getInteger(attr, 0));
            }
            else if(attr == 8)
            {
                getLabelView().setText(a.getString(attr));
            }
            else if(attr == 0)
            {
                mGravity = a.getInt(attr, 0);
            }
            else if(attr == 1)
            {
                setMinimumWidth(a.getDimensionPixelOffset(attr, 0));
            }
            else if(attr == 2)
            {
                setMinimumHeight(a.getDimensionPixelOffset(attr, 0));
            }
            else if(attr == 4)
            {
                getDateView().setPadding(0, 0, 0, a.getDimensionPixelSize(attr, 0));
            }
            else if(attr == 7)
            {
                textSize = a.getDimensionPixelSize(attr, 0);
            }
            else if(attr == 6)
            {
                dateTextColor = a.getColorStateList(attr);
            }
            else if(attr == 5)
            {
                getDateView().setTextAppearance(context, a.getResourceId(attr, 0));
            }
            else if(attr == 3)
            {
                setEllipsize(getDateView(), a.getInteger(attr, 0));
            }
            else if(attr == 15)
            {
                getDateView().setText(a.getString(attr));
            }
            else if(attr == 16)
            {
                // Replaces the "HH:mm" default pattern used when the dialog result is formatted.
                getState().timeFormat = a.getString(attr);
            }
        }

        // The TypedArray is recycled once every index has been read and before the collected
        // values are used.
        a.recycle();

        // Colours and sizes are applied after the loop, so they take effect regardless of where
        // their attributes appear relative to a text appearance.
        if(labelTextColor != null)
            getLabelView().setTextColor(labelTextColor);

        if(labelTextSize >= 0)
            getLabelView().setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);

        // Index 0 keeps the label first among the children, ahead of the time view that is always
        // added below.
        if(mLabelEnable)
            addView(getLabelView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if(dateTextColor != null)
            getDateView().setTextColor(dateTextColor);

        if(textSize >= 0)
            getDateView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        addView(getDateView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        requestLayout();
    }

    /**
     * Maps 1 to START, 2 to MIDDLE, 3 to END and 4 to MARQUEE; any other value, including the 0
     * default, falls back to END.
     */
    private void setEllipsize(android.widget.TextView v, int style)
    {
        switch (style)
        {
            case 1:
                v.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case 2:
                v.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case 3:
                v.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 4:
                v.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                break;
            default:
                v.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        boolean rtl = layoutDirection == LAYOUT_DIRECTION_RTL;

        // Acts only on an actual direction change, so repeated callbacks do not trigger extra
        // layouts.
        if(mIsRtl != rtl)
        {
            mIsRtl = rtl;
            if(mLabelView != null)
            {
                // setTextDirection exists only from API 17, hence the version check; views not
                // created yet pick up mIsRtl when they are built.
                if (Build.VERSION.SDK_INT >= 17)
                    mLabelView.setTextDirection(mIsRtl ? TEXT_DIRECTION_RTL : TEXT_DIRECTION_LTR);
            }

            if(mTimeView != null)
            {
                if (Build.VERSION.SDK_INT >= 17)
                    mTimeView.setTextDirection(mIsRtl ? TEXT_DIRECTION_RTL : TEXT_DIRECTION_LTR);
            }

            requestLayout();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // init sets this flag to true, so the label and time view follow the parent's enabled
        // state.
        if(mDisableChildrenWhenDisabled)
        {
            final int N = getChildCount();
            for(int i=0; i<N;++i)
                getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        // The value is recorded locally as well as passed to the framework.
        mMinHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        mMinWidth = minWidth;
        super.setMinimumWidth(minWidth);
    }

    public void setGravity(int gravity)
    {
        if(mGravity != gravity) {
            // Adds START when no horizontal bits are set, so Gravity.CENTER_VERTICAL becomes
            // CENTER_VERTICAL | START while CENTER is kept unchanged.
            mGravity = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0 ? gravity | Gravity.START : gravity;
            requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (dialog != null && dialog.isVisible())
            dialog.dismiss();
    }

    /**
     * Returns the value set through setTime, which can differ from getDate when the text was set
     * with a BufferType.
     */
    public String getTime() {
        return getState().timeValue;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener lstnr) {
        timeSelectedListener = lstnr;
    }

    public void setError(String text)
    {
        getDateView().setError(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);

        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured against the width left after horizontal padding.
        if(wMode != MeasureSpec.UNSPECIFIED)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(wSize - getPaddingLeft() - getPaddingRight(), wMode);

        // Size 0 with mode 0 is an UNSPECIFIED spec, so each child first reports its natural
        // height.
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, 0);

        int w = 0;
        int h = 0;

        int lw = 0;
        int lh = 0;

        // The label counts only once addView has given it layout params, that is, when the label
        // is enabled in the style.
        boolean hasLabelView = mLabelView != null && mLabelView.getLayoutParams() != null;

        if(hasLabelView)
        {

            mLabelView.measure(widthMeasureSpec, childHeightMeasureSpec);

            lw = mLabelView.getMeasuredWidth();
            lh = mLabelView.getMeasuredHeight();
        }

        mTimeView.measure(widthMeasureSpec, childHeightMeasureSpec);

        w = mTimeView.getMeasuredWidth();
        h = mTimeView.getMeasuredHeight();

        int hvLineHeight = 0;

        switch (wMode)
        {
            case MeasureSpec.AT_MOST:
                // Widest child plus padding, capped by the parent; with a 120px label, an 80px
                // time view, 8px padding each side and a 200px limit, the width is min(200, 136) =
                // 136.
                contentWidth = Math.min(wSize, Math.max(lw, Math.max(w, 0)) + getPaddingLeft() + getPaddingRight());
                break;
            case MeasureSpec.UNSPECIFIED:
                contentWidth = Math.max(lw, Math.max(w, 0)) + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.EXACTLY:
                contentWidth = wSize;
                break;
        }

        int childWidth = contentWidth - getPaddingLeft() - getPaddingRight();

        final int exactlyChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

        // Re-measures the label at the final exact width so a wrapped label reports its real
        // height.
        if(hasLabelView && mLabelView.getWidth() != childWidth) {
            mLabelView.measure(exactlyChildWidthMeasureSpec, childHeightMeasureSpec);

            lh = mLabelView.getMeasuredHeight();
        }

        switch (hMode)
        {
            case MeasureSpec.AT_MOST:
                // The time view and label heights are stacked with vertical padding; hvLineHeight
                // is always 0 here.
                contentHeight = Math.min(hSize, h + lh + hvLineHeight + getPaddingTop() + getPaddingBottom());
                break;
            case MeasureSpec.UNSPECIFIED:
                contentHeight = h + lh + hvLineHeight + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                contentHeight = hSize;
                break;
        }

        setMeasuredDimension(contentWidth, contentHeight);

        // With an exact 100px height, 4px top and bottom padding and a 20px label, the time view
        // is given exactly 72px.
        hSize = contentHeight - lh - hvLineHeight - getPaddingTop() - getPaddingBottom();

        // re-measure time view to fill the remaining space
        if(mTimeView.getMeasuredWidth() != childWidth || mTimeView.getMeasuredHeight() != hSize)
        mTimeView.measure(exactlyChildWidthMeasureSpec, MeasureSpec.makeMeasureSpec(hSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int contentLeft = getPaddingLeft();
        int contentRight = right - left - getPaddingRight();
        int contentTop = getPaddingTop();
        int contentBottom = bottom - top - getPaddingBottom();


        // place label
        if(mLabelView != null) {
            // The label takes the full content width at its measured height, and the time view
            // fills everything below it.
            mLabelView.layout(contentLeft, contentTop, contentRight, contentTop + mLabelView.getMeasuredHeight());
            contentTop += mLabelView.getMeasuredHeight();
        }

        // place time view
        mTimeView.layout(contentLeft, contentTop, contentRight, contentBottom);
    }

    /**
     * Does nothing when the label is disabled; INVISIBLE keeps the label's space, so hiding it
     * does not shift the time view.
     */
    private void setLabelVisible(boolean visible, boolean animated)
    {
        if(!mLabelEnable)
            return;

        if(mLabelVisible != visible)
        {
            mLabelVisible = visible;
            mLabelView.setVisibility(visible? VISIBLE: INVISIBLE);
        }
    }

    public String getDate() {
        // Reads the displayed text directly, returning an empty string when the view has no text.
        return mTimeView.getText() != null? mTimeView.getText().toString() : "";
    }

    public void setEllipsize(TextUtils.TruncateAt at)
    {
        mTimeView.setEllipsize(at);
    }

    /**
     * Changes only the displayed text; the stored time value and hour are left as they were.
     */
    public void setTime(CharSequence text, android.widget.TextView.BufferType type)
    {
        mTimeView.setText(text, type);
    }

    public void setTime(CharSequence v)
    {
        // A null value is turned into an empty string, and no listener event is sent.
        setTime(v != null? v.toString() : "", false);
    }

    /**
     * The remaining setters forward straight to the time view.
     */
    public void setHorizontallyScrolling(boolean whether)
    {
        mTimeView.setHorizontallyScrolling(whether);
    }

    public void setLines(int lines)
    {
        mTimeView.setLines(lines);
    }
    public void setMaxLines(int lines)
    {
        mTimeView.setMaxLines(lines);
    }
    public void setSingleLine()
    {
        mTimeView.setSingleLine();
    }
}
