// Stand-in for the editcodeview library (com.bigbangbutton.editcodeview), which no registry serves: only the
// members this app calls.
package com.bigbangbutton.editcodeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a code of codeLength digits (the attribute codeLength, 4 by default), drawn as one underlined
 * cell per digit. Once the last digit is typed the code goes to the EditCodeListener.
 */
public class EditCodeView extends AppCompatEditText {

    private static final int DEFAULT_CODE_LENGTH = 4;

    private int mCodeLength = DEFAULT_CODE_LENGTH;
    private EditCodeListener mEditCodeListener;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EditCodeView(Context context) {
        super(context);
        init(null);
    }

    public EditCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("codeLength".equals(attrs.getAttributeName(i))) {
                    mCodeLength = Math.max(1, attrs.getAttributeIntValue(i, DEFAULT_CODE_LENGTH));
                }
            }
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCodeLength)});
        setCursorVisible(false);
        setLongClickable(false);
        setGravity(Gravity.CENTER);
        setBackground(null);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == mCodeLength && mEditCodeListener != null) {
                    mEditCodeListener.onCodeReady(s.toString());
                }
            }
        });
    }

    public void setEditCodeListener(EditCodeListener editCodeListener) {
        mEditCodeListener = editCodeListener;
    }

    public void clearCode() {
        setText("");
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Typing always goes to the end of the code.
        int end = getText() != null ? getText().length() : 0;
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each digit gets a square cell of twice the text size, so the whole code shows as it is typed.
        float cell = getTextSize() * 2;
        int width = getPaddingLeft() + getPaddingRight() + Math.round(cell * mCodeLength);
        int height = getPaddingTop() + getPaddingBottom() + Math.round(cell);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cells are drawn in view coordinates, wherever the text's own layout has scrolled to.
        int saved = canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        CharSequence code = getText() != null ? getText() : "";
        float left = getPaddingLeft();
        float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mCodeLength;
        float gap = width / 8f;
        float lineY = getHeight() - getPaddingBottom() - mLinePaint.getStrokeWidth();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (getPaddingTop() + lineY) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < mCodeLength; i++) {
            float cellLeft = left + i * width;
            boolean current = isFocused() && i == Math.min(code.length(), mCodeLength - 1);
            mLinePaint.setColor(current ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawLine(cellLeft + gap, lineY, cellLeft + width - gap, lineY, mLinePaint);
            if (i < code.length()) {
                String digit = String.valueOf(code.charAt(i));
                float x = cellLeft + (width - textPaint.measureText(digit)) / 2f;
                canvas.drawText(digit, x, baseline, textPaint);
            }
        }
        canvas.restoreToCount(saved);
    }
}
