// Stand-in for the loading-button-android library (br.com.simplepass.loading_button_lib), which no registry
// serves: only the members this app calls.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that turns into a spinning progress ring (startAnimation), then into a filled circle with an icon
 * (doneLoadingAnimation), and back into the button with its text (revertAnimation).
 */
public class CircularProgressButton extends AppCompatButton {

    private enum State { IDLE, PROGRESS, DONE }

    private static final long TURN_MILLIS = 1000;

    private State mState = State.IDLE;
    private CharSequence mSavedText;
    private int mDoneFillColor;
    private Bitmap mDoneBitmap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final Rect mDst = new Rect();

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides the text and shows the progress ring. Does nothing unless the button shows its text.
     */
    public void startAnimation() {
        if (mState != State.IDLE) {
            return;
        }
        mSavedText = getText();
        setText("");
        mState = State.PROGRESS;
        invalidate();
    }

    /**
     * Shows bitmap on a circle filled with fillColor (0 for none) in place of the ring. Does
     * nothing unless the ring is shown, so text set on the idle button stays.
     */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (mState == State.IDLE) {
            return;
        }
        mDoneFillColor = fillColor;
        mDoneBitmap = bitmap;
        mState = State.DONE;
        invalidate();
    }

    /**
     * Back to the button with its text.
     */
    public void revertAnimation() {
        if (mState == State.IDLE) {
            return;
        }
        mState = State.IDLE;
        mDoneBitmap = null;
        setText(mSavedText);
        invalidate();
    }

    /**
     * Sets the text shown by the button; while the ring or the icon is shown, the text waits for
     * revertAnimation.
     */
    public void setButtonText(CharSequence text) {
        if (mState == State.IDLE) {
            setText(text);
        } else {
            mSavedText = text;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mState == State.IDLE) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.max(size, 0) / 2f;
        if (mState == State.PROGRESS) {
            float stroke = Math.max(radius / 6f, 2f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(getCurrentTextColor());
            mOval.set(cx - radius + stroke, cy - radius + stroke, cx + radius - stroke, cy + radius - stroke);
            float start = (SystemClock.uptimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
            canvas.drawArc(mOval, start, 270f, false, mPaint);
            postInvalidateOnAnimation();
        } else {
            if (mDoneFillColor != 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mDoneFillColor);
                canvas.drawCircle(cx, cy, radius, mPaint);
            }
            if (mDoneBitmap != null) {
                int half = (int) (radius * 0.6f);
                mDst.set((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
                canvas.drawBitmap(mDoneBitmap, null, mDst, null);
            }
        }
    }
}
