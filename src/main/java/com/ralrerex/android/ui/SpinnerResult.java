package com.ralrerex.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalbetix.core.utils.IModel;
import com.jalbetix.core.utils.Is;

/**
 * A field that shows a value chosen elsewhere, e.g. a city picked on a selector screen that the
 * screen opens from this view's click listener. A model is shown by its caption, or by its name
 * when it has none; with no value the hint shows.
 */
public class SpinnerResult extends AppCompatTextView {

    public interface OnItemSelectedListener {
        void onItemSelected(SpinnerResult parent, View view, Object item);
    }

    private OnItemSelectedListener onItemSelectedListener;
    private Object result;

    public SpinnerResult(Context context) {
        super(context);
    }

    public SpinnerResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * True once a listener is set, e.g. from the layout.
     */
    public boolean isOnItemSelectedListener() {
        return onItemSelectedListener != null;
    }

    /**
     * Shows the value. A value different from the shown one clears the error, as the user has
     * made a new choice. With notify the listener hears of it.
     */
    public void setResult(Object result, boolean notify) {
        if (result != null && !result.equals(this.result)) {
            setError(null);
        }
        this.result = result;
        setText(captionOf(result));

        if (notify && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, this, result);
        }
    }

    private static String captionOf(Object result) {
        if (result == null) {
            return "";
        }
        if (result instanceof IModel) {
            IModel model = (IModel) result;
            return Is.empty(model.getCaption()) ? model.getName() : model.getCaption();
        }
        return result.toString();
    }
}
