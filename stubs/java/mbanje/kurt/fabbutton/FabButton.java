// Stand-in for the fabbutton library (mbanje.kurt.fabbutton), which no registry serves: only the members this app
// calls.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A round floating action button: a circle in the theme's accent colour with the icon of android:src in its
 * middle.
 */
public class FabButton extends FrameLayout {

    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.colorAccent};

    public FabButton(Context context) {
        super(context);
        init(null);
    }

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, ATTRS);
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(a.getDrawable(0));
        int color = a.getColor(1, 0xFF448AFF);
        a.recycle();

        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        setBackground(circle);
        setClickable(true);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
