/*
 * A multi-choice spinner view that shows the captions of the chosen items on one text line, with
 * an optional label above it, an arrow drawable at the side and a divider drawable below. Tapping
 * it opens a multi-choice dialog over the captions. setData loads items into values, keyed by id
 * and kept in ascending id order, and into the parallel arrays list and ids, kept in input order.
 * positions holds indexes into values and is the shared selection state: applyData and the
 * dialog's OK action write it, showPopup reads it, and saved state carries it. applyStyle rebuilds
 * the children and drawables from attributes, and onMeasure and onLayout place them.
 */
package com.ralrerex.android.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentActivity;

import com.jalbetix.core.utils.IModel;
import com.jalbetix.core.utils.Is;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;
import com.rey.material.drawable.ArrowDrawable;
import com.rey.material.drawable.DividerDrawable;
import com.rey.material.util.ThemeUtil;
import com.rey.material.widget.FrameLayout;
import com.rey.material.widget.TextView;
import com.ralrerex.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class SpinnerMulti extends FrameLayout
        implements ThemeManager.OnThemeChangedListener {
    private static final int MAX_ITEMS_MEASURED = 15;

    /**
     * Created only when mArrowSize is positive. It is drawn in draw and follows the view's
     * drawable state.
     */
    private ArrowDrawable mArrowDrawable;
    private int mArrowSize;
    /**
     * Added on both sides of the arrow, so it counts twice toward the arrow's width.
     */
    private int mArrowPadding;
    /**
     * When true, the arrow turns to point up each time the dialog opens.
     */
    private boolean mArrowAnimSwitchMode;
    private DividerDrawable mDividerDrawable;
    /**
     * A divider exists only while this is positive. mDividerPadding adds extra height above it.
     */
    private int mDividerHeight;
    private int mDividerPadding;

    /**
     * Places the selected view inside the content area. init starts it at CENTER.
     */
    private int mGravity;
    /**
     * Kept here because onMeasure uses it as a lower bound.
     */
    private int mMinWidth;
    private int mMinHeight;

    private TextView mLabelView;
    private TextView mSelectedView;
    /**
     * One builder serves every dialog. applyStyle sets its title, and showPopup resets its items
     * and preselection before each show.
     */
    private SimpleDialog.Builder builder;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * When true, setEnabled passes the enabled flag on to every child.
     */
    private boolean mDisableChildrenWhenDisabled;
    private boolean mLabelEnable;
    private RecycleBin mRecycler = new RecycleBin();
    private Rect mTempRect = new Rect();
    /**
     * The most recently shown dialog. It is dismissed on detach and its visibility is saved.
     */
    private DialogFragment dialog;
    /**
     * Every item keyed by id. Index order follows ascending id, not the order given to setData, so
     * indexes into it differ from indexes into list.
     */
    private LongSparseArray<IModel> values;
    /**
     * The current choice keyed by id. A value may be null until applyData fills it from values.
     */
    private LongSparseArray<IModel> choosenValues;

    /**
     * Captions in the order given to setData. This is exactly what the dialog shows.
     */
    private String[] list;
    /**
     * Ids in the same order as list.
     */
    private long[] ids;
    private Class<? extends IModel> cls;

    private static final int INVALID_POSITION = -1;
    private int mSelectedPosition;
    /**
     * Indexes into values, not into list, of the chosen items. null means there is no choice.
     */
    private int[] positions;

    /**
     * Set from the layout direction. onLayout mirrors the arrow, label and gravity by it.
     */
    private boolean mIsRtl;

    public SpinnerMulti(Context context) {
        // The shorter constructors use the listPopupWindowStyle theme attribute as the default
        // style.
        super(context, null, R.attr.listPopupWindowStyle);
    }

    public SpinnerMulti(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.listPopupWindowStyle);
    }

    public SpinnerMulti(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mLabelEnable = false;
        mArrowAnimSwitchMode = false;

        mGravity = Gravity.CENTER;
        mDisableChildrenWhenDisabled = false;
        mSelectedPosition = INVALID_POSITION;
        mIsRtl = false;
        values = new LongSparseArray<>();
        choosenValues = new LongSparseArray<>();

        builder = (SimpleDialog.Builder) new SimpleDialog.Builder(R.style.Material_App_Dialog_Light) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // Each selected index follows list order and is mapped by id to an index into values.
                // getSelectedValues is expected to give one caption per selected index.
                positions = getSelectedIndexes();
                IModel[] value = null;
                if (positions != null) {
                    // The previous choice is replaced as a whole, never merged.
                    choosenValues.clear();
                    AtomicInteger i = new AtomicInteger();
                    value = new IModel[positions.length];
                    CharSequence[] selectedValues = getSelectedValues();
                    StringBuffer sb = new StringBuffer();
                    for (i.set(0); i.get() < selectedValues.length; i.incrementAndGet()) {
                        positions[i.get()] = values.indexOfKey(ids[positions[i.get()]]);
                        sb.append(selectedValues[i.get()]).append(i.get() == selectedValues.length - 1 ? "" : ", ");
                        value[i.get()] = values.valueAt(positions[i.get()]);
                        choosenValues.append(values.keyAt(positions[i.get()]), values.valueAt(positions[i.get()]));
                    }
                    mSelectedView.setText(StringUtils.removeEnd(sb.toString(), ", "));
                } else {
                    mSelectedView.setText("");
                    positions = null;
                    choosenValues.clear();
                }
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(
                            SpinnerMulti.this,
                            mSelectedView,
                            value);
                }
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

                super.onNegativeActionClicked(fragment);
            }
        }.positiveAction("OK")
                .negativeAction(getContext().getResources().getString(R.string.cancel));

        // ViewGroups skip draw by default. Clearing the flag lets the draw override paint the
        // arrow and divider.
        setWillNotDraw(false);

        // apply style
        if (isInEditMode())
            applyStyle(R.style.Material_Widget_Spinner);
        // Together with onInterceptTouchEvent returning true, a tap anywhere on the view opens the
        // dialog.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        super.init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Built lazily on first use, so attributes can create and configure it even when the label is
     * never added as a child. Duplicating parent state makes it show the spinner's pressed and
     * enabled look.
     */
    private android.widget.TextView getLabelView() {
        if (mLabelView == null) {
            mLabelView = new TextView(getContext());
            if (Build.VERSION.SDK_INT >= 17)
                mLabelView.setTextDirection(mIsRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mLabelView.setSingleLine(true);
            mLabelView.setDuplicateParentStateEnabled(true);
        }

        return mLabelView;
    }

    /**
     * Built lazily. applyData and the OK action write to mSelectedView directly, so this method or
     * applyStyle must have run first. End ellipsizing cuts a long caption list on its single line.
     */
    public android.widget.TextView getSelectedView() {
        if (mSelectedView == null) {
            mSelectedView = new TextView(getContext());
            if (Build.VERSION.SDK_INT >= 17)
                mSelectedView.setTextDirection(mIsRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mSelectedView.setSingleLine(true);
            mSelectedView.setGravity(Gravity.LEFT);
            mSelectedView.setEllipsize(TextUtils.TruncateAt.END);
            mSelectedView.setMaxLines(1);
            mSelectedView.setDuplicateParentStateEnabled(true);
        }

        return mSelectedView;
    }

    /**
     * The error attaches to the selected text view, which is created here if needed.
     */
    public void setError(String error) {
        getSelectedView().setError(error);
    }

    @Override
    @SuppressWarnings("ResourceType")
    protected void applyStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.applyStyle(context, attrs, defStyleAttr, defStyleRes);

        removeAllViews();

        boolean animation = true;
        Interpolator interpolator = null;
        int duration = -1;
        int dividerDuration = -1;
        ColorStateList arrowTint = null;
        ColorStateList dividerTint = null;
        ColorStateList labelTextColor = null;
        int labelTextSize = -1;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerMulti, defStyleAttr, defStyleRes);
        final int count = a.getIndexCount();
        int attr;
        // indexes into R.styleable.SpinnerMulti
        for (int i = 0; i < count; ++i) {
            attr = a.getIndex(i);

            if (attr == 20)
                mLabelEnable = a.getBoolean(attr, false);
            else if (attr == 21)
                getLabelView().setPadding(0, 0, 0, a.getDimensionPixelSize(attr, 0));
            else if (attr == 24)
                labelTextSize = a.getDimensionPixelSize(attr, 0);
            else if (attr == 23)
                labelTextColor = a.getColorStateList(attr);
            else if (attr == 22)
                getLabelView().setTextAppearance(context, a.getResourceId(attr, 0));
            else if (attr == 26)
                getSelectedView().setTextAppearance(context, a.getResourceId(attr, 0));
            else if (attr == 25)
                getSelectedView().setHeight(a.getDimensionPixelSize(attr, 0));
            else if (attr == 19) {
                // 1 to 4 map to start, middle, end and marquee. Any other value, including 0,
                // falls back to end.
                int labelEllipsize = a.getInteger(attr, 0);
                switch (labelEllipsize) {
                    case 1:
                        getLabelView().setEllipsize(TextUtils.TruncateAt.START);
                        break;
                    case 2:
                        getLabelView().setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        break;
                    case 3:
                        getLabelView().setEllipsize(TextUtils.TruncateAt.END);
                        break;
                    case 4:
                        getLabelView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        break;
                    default:
                        getLabelView().setEllipsize(TextUtils.TruncateAt.END);
                }
            } else if (attr == 18) {
                // The same string serves as the label text and as the dialog title.
                getLabelView().setText(a.getString(attr));
                builder.title(a.getString(attr));
            } else if (attr == 0)
                mGravity = a.getInt(attr, 0);
            else if (attr == 1)
                setMinimumWidth(a.getDimensionPixelOffset(attr, 0));
            else if (attr == 2)
                setMinimumHeight(a.getDimensionPixelOffset(attr, 0));
            else if (attr == 3)
                getSelectedView().setHint(a.getString(attr));
            else if (attr == 13)
                mDisableChildrenWhenDisabled = a.getBoolean(attr, false);
            else if (attr == 12)
                mArrowAnimSwitchMode = a.getBoolean(attr, false);
            else if (attr == 7)
                duration = a.getInteger(attr, 0);
            else if (attr == 11)
                mArrowSize = a.getDimensionPixelSize(attr, 0);
            else if (attr == 10)
                mArrowPadding = a.getDimensionPixelSize(attr, 0);
            else if (attr == 8)
                arrowTint = a.getColorStateList(attr);
            else if (attr == 9)
                interpolator = AnimationUtils.loadInterpolator(context, a.getResourceId(attr, 0));
            else if (attr == 6)
                animation = a.getBoolean(attr, true);
            else if (attr == 16)
                mDividerHeight = a.getDimensionPixelOffset(attr, 0);
            else if (attr == 17)
                mDividerPadding = a.getDimensionPixelOffset(attr, 0);
            else if (attr == 14)
                dividerDuration = a.getInteger(attr, 0);
            else if (attr == 15)
                dividerTint = a.getColorStateList(attr);
        }
        // Every value needed later is already copied into a field or local, so the array can be
        // returned here.
        a.recycle();

        if (labelTextColor != null)
            getLabelView().setTextColor(labelTextColor);
        // labelTextSize starts at -1, so the text size changes only when the attribute was given.
        if (labelTextSize >= 0)
            getLabelView().setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);

        // The label becomes the first child only when enabled. The selected view is always added
        // and fills the width.
        if (mLabelEnable)
            addView(getLabelView(), 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(getSelectedView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // An existing arrow is updated in place, and only the settings given this time overwrite
        // it. A size of 0 or less detaches and drops the arrow.
        if (mArrowSize > 0) {
            if (mArrowDrawable == null) {
                if (arrowTint == null)
                    arrowTint = ColorStateList.valueOf(ThemeUtil.colorControlNormal(context, Color.BLACK));
                // An unset duration becomes 0 for a new arrow. For an existing arrow it is simply
                // not applied.
                if (duration < 0) duration = 0;
                mArrowDrawable = new ArrowDrawable(ArrowDrawable.MODE_DOWN, mArrowSize, arrowTint, duration, interpolator, animation);
                mArrowDrawable.setCallback(this);
            } else {
                mArrowDrawable.setArrowSize(mArrowSize);
                mArrowDrawable.setClockwise(animation);

                if (arrowTint != null)
                    mArrowDrawable.setColor(arrowTint);
                if (duration >= 0)
                    mArrowDrawable.setAnimationDuration(duration);
                if (interpolator != null)
                    mArrowDrawable.setInterpolator(interpolator);
            }
        } else if (mArrowDrawable != null) {
            mArrowDrawable.setCallback(null);
            mArrowDrawable = null;
        }

        if (mDividerHeight > 0) {
            if (mDividerDrawable == null) {
                if (dividerDuration < 0)
                    dividerDuration = 0;

                // The default tint uses the normal control color when not pressed, and the
                // activated color when pressed and enabled.
                if (dividerTint == null) {
                    int[][] states = new int[][]{
                            new int[]{-android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}
                    };

                    int[] colors = new int[]{ThemeUtil.colorControlNormal(context, Color.BLACK), ThemeUtil.colorControlActivated(context, Color.BLACK)};
                    dividerTint = new ColorStateList(states, colors);
                }

                mDividerDrawable = new DividerDrawable(mDividerHeight, dividerTint, dividerDuration);
                mDividerDrawable.setCallback(this);
            } else {
                mDividerDrawable.setDividerHeight(mDividerHeight);
                if (dividerTint != null)
                    mDividerDrawable.setColor(dividerTint);

                if (dividerDuration >= 0)
                    mDividerDrawable.setAnimationDuration(dividerDuration);
            }
        } else if (mDividerDrawable != null) {
            // Clearing the callback stops the dropped drawable from invalidating this view.
            mDividerDrawable.setCallback(null);
            mDividerDrawable = null;
        }

        // Adds a sample child so layout previews have something to show.
        if (isInEditMode()) {
            TextView tv = new TextView(context, attrs, defStyleAttr);
            tv.setText("Item 1");
            super.addView(tv);
        }

        requestLayout();
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // Relayout happens only on a real direction change, since onLayout reads mIsRtl to choose
        // the sides.
        boolean isRtl = (layoutDirection == View.LAYOUT_DIRECTION_RTL);

        if (mIsRtl != isRtl) {
            mIsRtl = isRtl;

            if (mLabelView != null && Build.VERSION.SDK_INT >= 17)
                mLabelView.setTextDirection(mIsRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

            requestLayout();
        }
    }

    /**
     * Each argument is an item id. indexOfKey turns it into an index into values, so setData must
     * run first, and an id missing from values gives a negative index. Only positions changes: the
     * text, choosenValues and the listener are left alone.
     */
    public void setSelection(int... selection) {
        this.positions = new int[selection.length];
        int count = 0;
        for (int i : selection) {
            this.positions[count] = values.indexOfKey(i);
            count++;
        }
    }

    public LongSparseArray<IModel> getData() {
        // Returns the backing array itself, so changes made by a caller alter what positions
        // refers to.
        return values;
    }

    public void setData(Class<? extends IModel> cls, List<? extends IModel> list) {
        // positions is cleared because its indexes would refer to the old data. applyData rebuilds
        // it when a choice is already set. If two items share an id, values keeps the later one,
        // while list and ids keep both entries.
        values.clear();
        positions = null;
        this.list = new String[list.size()];
        this.ids = new long[list.size()];
        int i = 0;
        for (IModel value : list) {
            values.put(value.getId(), value);
            this.list[i] = value.getCaption();
            this.ids[i] = value.getId();
            i++;
        }
        this.cls = cls;
        if (choosenValues.size() > 0)
            applyData();
    }

    /**
     * The models are stored by id. applyData runs now if data is loaded; otherwise it waits for
     * setData.
     */
    public void setChosenData(List<? extends IModel> chosenValues) {
        this.choosenValues.clear();
        for (IModel value : chosenValues) {
            this.choosenValues.put(value.getId(), value);
        }
        if (values.size() > 0)
            applyData();
    }

    /**
     * Only ids are known here, so each value is a null placeholder that applyData fills in from
     * values.
     */
    public void setChosenDataAsLong(List<Long> chosenValues) {
        this.choosenValues.clear();
        for (Long value : chosenValues) {
            this.choosenValues.put(value, null);
        }
        if (values.size() > 0)
            applyData();
    }

    /**
     * Each int id is widened to a long key. It behaves like setChosenDataAsLong.
     */
    public void setChosenDataAsInt(List<Integer> chosenValues) {
        this.choosenValues.clear();
        for (Integer value : chosenValues) {
            this.choosenValues.put(value, null);
        }
        if (values.size() > 0)
            applyData();
    }

    /**
     * Walks choosenValues in ascending id order and skips ids that are absent from values.
     * Example: values ids {10,20,30} and choice {20,40} give positions [1] and the caption of 20.
     * When no chosen id matches, the text and positions keep their previous state. Captions follow
     * id order here but dialog order in the OK action.
     */
    private void applyData() {
        StringBuffer sb = new StringBuffer();
        List<Integer> tempPositions = new ArrayList<>();
        for (int i = 0; i < choosenValues.size(); i++) {
            long key = choosenValues.keyAt(i);
            if (values.get(key) == null) {
                continue;
            }
            IModel value = values.get(key);
            tempPositions.add(values.indexOfKey(key));
            sb.append(value.getCaption()).append(", ");
            // i indexes choosenValues in this loop, so setValueAt replaces exactly the placeholder
            // for this key.
            if (choosenValues.get(key) == null)
                choosenValues.setValueAt(i, value);
        }
        if (!Is.empty(tempPositions)) {
            mSelectedView.setText(StringUtils.removeEnd(sb.toString(), ", "));
            this.positions = new int[tempPositions.size()];
            for (int i = 0; i < tempPositions.size(); i++)
                this.positions[i] = tempPositions.get(i);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (mDisableChildrenWhenDisabled) {
            for (int i = 0, n = getChildCount(); i < n; ++i) {
                getChildAt(i).setEnabled(enabled);
            }
        }
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        mMinHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        mMinWidth = minWidth;
        super.setMinimumWidth(minWidth);
    }

    public void setGravity(int gravity) {
        if (mGravity != gravity) {
            // A gravity with no horizontal part gets START. For example, CENTER_VERTICAL becomes
            // CENTER_VERTICAL|START. The comparison happens before that adjustment.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0)
                gravity |= Gravity.START;

            mGravity = gravity;
            requestLayout();
        }
    }

    @Override
    public int getBaseline() {
        int result = -1;

        View childView = getSelectedView();
        if (childView != null) {
            int childBaseline = childView.getBaseline();
            if (childBaseline >= 0)
                result = childView.getTop() + childBaseline;
        }

        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (dialog != null && dialog.isVisible())
            dialog.dismiss();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        mOnItemSelectedListener = l;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == mArrowDrawable || who == mDividerDrawable;
    }

    private int getArrowDrawableWidth() {
        // Example: size 24 and padding 8 give 40. Without an arrow, no width is reserved.
        return mArrowDrawable != null ? mArrowSize + mArrowPadding * 2 : 0;
    }

    private int getDividerDrawableHeight() {
        // The divider's padding is added only when a divider exists.
        return mDividerHeight > 0 ? mDividerHeight + mDividerPadding : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        final int horizontalPadding = getPaddingLeft() + getPaddingRight() + getArrowDrawableWidth();
        final int verticalPadding = getPaddingTop() + getPaddingBottom() + getDividerDrawableHeight();

        int measuredChildWidth = 0, measuredChildHeight = 0;
        int maxChildWidth = 0;

        int labelWidth = 0, labelHeight = 0;
        // Only a label that was actually added has layout params, so this check decides whether
        // the label takes space.
        if (mLabelView != null && mLabelView.getLayoutParams() != null) {
            mLabelView.measure(
                    MeasureSpec.makeMeasureSpec(widthSpecSize - horizontalPadding, widthSpecMode),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            labelWidth = mLabelView.getMeasuredWidth();
            labelHeight = mLabelView.getMeasuredHeight();
        }

        View child;
        int childWidth, childHeight;
        int childWidthMeasureSpec, childHeightMeasureSpec;

        child = getSelectedView();
        if (child != null) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();

            switch (lp.width) {
                case LayoutParams.WRAP_CONTENT:
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    break;
                case LayoutParams.MATCH_PARENT:
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize - horizontalPadding, widthSpecMode);
                    break;

                default:
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                    break;
            }

            switch (lp.height) {
                case LayoutParams.WRAP_CONTENT:
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    break;
                case LayoutParams.MATCH_PARENT:
                    // The label sits above the value, so its height is taken from the space the
                    // value can fill.
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize - verticalPadding - labelHeight, heightSpecMode);
                    break;

                default:
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                    break;
            }

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            measuredChildWidth = child.getMeasuredWidth();
            measuredChildHeight = child.getMeasuredHeight();
        }

        maxChildWidth = Math.max(labelWidth, measuredChildWidth);

        // The minimums set through setMinimumWidth and setMinimumHeight act as floors before the
        // spec limits apply.
        int measuredWidth = Math.max(mMinWidth, horizontalPadding + maxChildWidth);
        int measuredHeight = Math.max(mMinHeight, verticalPadding + labelHeight + measuredChildHeight);

        switch (widthSpecMode) {
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                measuredWidth = Math.min(widthSpecSize, measuredWidth);
                break;
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSpecSize;
                break;
        }

        switch (heightSpecMode) {
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(heightSpecSize, measuredHeight);
                break;
            case MeasureSpec.EXACTLY:
                measuredHeight = heightSpecSize;
                break;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);

        // re-measure the selected view so it fills the space the final size leaves it
        if (child != null) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();

            switch (lp.width) {
                case LayoutParams.WRAP_CONTENT:
                    childWidth = child.getMeasuredWidth();
                    break;
                case LayoutParams.MATCH_PARENT:
                    childWidth = measuredWidth - horizontalPadding;
                    break;

                default:
                    childWidth = lp.width;
                    break;
            }

            switch (lp.height) {
                case LayoutParams.WRAP_CONTENT:
                    childHeight = child.getMeasuredHeight();
                    break;
                case LayoutParams.MATCH_PARENT:
                    childHeight = measuredHeight - labelHeight - verticalPadding;
                    break;

                default:
                    childHeight = lp.height;
                    break;
            }

            if (child.getMeasuredWidth() != childWidth || child.getMeasuredHeight() != childHeight)
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        int arrowWidth = getArrowDrawableWidth();
        if (mArrowDrawable != null) {
            int arrowTop = getPaddingTop() + (mLabelView == null ? 0 : mLabelView.getMeasuredHeight());
            int arrowBottom = height - getDividerDrawableHeight() - getPaddingBottom();

            if (mIsRtl)
                mArrowDrawable.setBounds(getPaddingLeft(), arrowTop, getPaddingLeft() + arrowWidth, arrowBottom);
            else
                mArrowDrawable.setBounds(getWidth() - getPaddingRight() - arrowWidth, arrowTop, getWidth() - getPaddingRight(), arrowBottom);
        }

        if (mDividerDrawable != null) {
            mDividerDrawable.setBounds(getPaddingLeft(), height - mDividerHeight - getPaddingBottom(), width - getPaddingRight(), height - getPaddingBottom());
        }

        int contentLeft = mIsRtl ? getPaddingLeft() + arrowWidth : getPaddingLeft();
        int contentRight = width - (mIsRtl ? getPaddingRight() : getPaddingRight() + arrowWidth);
        int contentTop = getPaddingTop();
        int contentBottom = height - getPaddingBottom();

        int childWidth, childHeight;
        int childTop, childLeft;
        View child;

        if (mLabelView != null) {

            if (mIsRtl) {
                mLabelView.layout(
                        contentRight - mLabelView.getMeasuredWidth(),
                        contentTop,
                        contentRight,
                        contentTop + mLabelView.getMeasuredHeight());
            } else {
                mLabelView.layout(
                        contentLeft,
                        contentTop,
                        contentLeft + mLabelView.getMeasuredWidth(),
                        contentTop + mLabelView.getMeasuredHeight());
            }
            contentTop += mLabelView.getMeasuredHeight();
        }

        child = getSelectedView();
        if (child != null) {
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            int horizontalGravity = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            // START and END are resolved against mIsRtl so that the switch below only has to
            // handle LEFT, RIGHT and center.
            if (horizontalGravity == Gravity.START)
                horizontalGravity = mIsRtl ? Gravity.RIGHT : Gravity.LEFT;
            else if (horizontalGravity == Gravity.END)
                horizontalGravity = mIsRtl ? Gravity.LEFT : Gravity.RIGHT;

            switch (horizontalGravity) {
                case Gravity.LEFT:
                    childLeft = contentLeft;
                    break;
                case Gravity.RIGHT:
                    childLeft = contentRight - childWidth;
                    break;

                case Gravity.CENTER_HORIZONTAL:
                default:
                    childLeft = contentLeft + (contentRight - contentLeft - childWidth) / 2;
                    break;
            }

            int verticalGravity = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
            switch (verticalGravity) {
                case Gravity.TOP:
                    childTop = contentTop;
                    break;
                case Gravity.BOTTOM:
                    childTop = contentBottom - childHeight;
                    break;

                case Gravity.CENTER_VERTICAL:
                default:
                    childTop = contentTop + (contentBottom - contentTop - childHeight) / 2;
                    break;
            }

            child.layout(
                    childLeft,
                    childTop,
                    childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The drawables are painted after super, so they appear on top of the children.
        super.draw(canvas);

        if (mDividerDrawable != null)
            mDividerDrawable.draw(canvas);
        if (mArrowDrawable != null)
            mArrowDrawable.draw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        // Forwarding the state lets the tints follow pressed and enabled changes.
        super.drawableStateChanged();

        if (mArrowDrawable != null)
            mArrowDrawable.setState(getDrawableState());
        if (mDividerDrawable != null)
            mDividerDrawable.setState(getDrawableState());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch stops at this view, so the children never take the click that opens the
        // dialog.
        return true;
    }

    private void showPopup() {
        // The dialog needs a fragment manager, so in any other context nothing happens. An empty
        // list also shows nothing.
        if (getContext() instanceof FragmentActivity) {
            if (Is.empty(list))
                return;
            // positions preselects the current choice in the dialog. They index values, and the
            // dialog shows list, so each is mapped by its id.
            int[] checked = null;
            if (positions != null) {
                checked = new int[positions.length];
                for (int k = 0; k < positions.length; k++)
                    checked[k] = ArrayUtils.indexOf(ids, values.keyAt(positions[k]));
            }
            builder.multiChoiceItems(list, checked);
            dialog = DialogFragment.newInstance(builder);
            dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);

            // The arrow turns up only in switch mode. onPopupDismissed turns it back down.
            if (mArrowDrawable != null && mArrowAnimSwitchMode)
                mArrowDrawable.setMode(ArrowDrawable.MODE_UP, true);
        }
    }

    private void onPopupDismissed() {
        if (mArrowDrawable != null) {
            mArrowDrawable.setMode(ArrowDrawable.MODE_DOWN, true);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The values themselves are not saved; only positions and whether the dialog was showing.
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable, cls);

        savedState.positions = this.positions;
        savedState.showDropdown = dialog != null && dialog.isVisible();

        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // positions is restored only when it was saved non-null. A later setData call resets it to
        // null.
        final SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());
        if (ss.positions != null)
            this.positions = ss.positions;

        // The dialog is reopened after the next layout pass. The listener then removes itself, so
        // it fires only once.
        if (ss.showDropdown) {
            ViewTreeObserver vto = getViewTreeObserver();
            if (vto != null) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        showPopup();

                        ViewTreeObserver vto = getViewTreeObserver();
                        if (vto != null)
                            vto.removeGlobalOnLayoutListener(this);
                    }
                });
            }
        }
    }

    /**
     * The constructor that reads a Parcel and writeToParcel must use the same order: the positions
     * array, then one byte for showDropdown. A null positions array survives the round trip as
     * null.
     */
    static class SavedState extends BaseSavedState {
        int[] positions;
        boolean showDropdown;

        SavedState(Parcelable superState, Class<? extends IModel> cls) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            this.positions = in.createIntArray();
            this.showDropdown = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeIntArray(this.positions);
            out.writeByte((byte) (this.showDropdown ? 1 : 0));
        }

        /**
         * Android needs this static creator to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    private class RecycleBin {
        private final SparseArray<View> mScrapHeap = new SparseArray<View>();

        public void put(int position, View v) {
            mScrapHeap.put(position, v);
        }

        /**
         * A view is handed out at most once, because get removes it from the heap.
         */
        View get(int position) {
            View result = mScrapHeap.get(position);
            if (result != null)
                mScrapHeap.delete(position);

            return result;
        }

        void clear() {
            mScrapHeap.clear();
        }
    }

    /**
     * Called only from the dialog's OK action. setData, the setChosenData methods and setSelection
     * never notify it. The selected array follows the dialog's row order.
     */
    public interface OnItemSelectedListener {
        /**
         * <p>Callback method to be invoked when the selection dialog is confirmed.</p>
         *
         * @param parent   The SpinnerMulti where the selection happened
         * @param view     The view showing the selected captions
         * @param selected The selected items, or null if nothing was selected
         */
        void onItemSelected(SpinnerMulti parent, View view, IModel[] selected);
    }

}
