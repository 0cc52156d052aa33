// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.internal.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Common part of a card and its header and expand areas: a context and an optional inner layout.
 */
public abstract class BaseCard {

    protected Context mContext;

    /** Layout resource of the inner view; 0 or less means none. */
    protected int mInnerLayout;

    public BaseCard(Context context) {
        this(context, 0);
    }

    public BaseCard(Context context, int innerLayout) {
        mContext = context;
        mInnerLayout = innerLayout;
    }

    public Context getContext() {
        return mContext;
    }

    public int getInnerLayout() {
        return mInnerLayout;
    }

    /**
     * Inflates the inner layout, adds it to parent and hands it to setupInnerViewElements. Returns null when
     * there is no inner layout.
     */
    public View getInnerView(Context context, ViewGroup parent) {
        if (mInnerLayout <= 0) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(mInnerLayout, parent, false);
        parent.addView(view);
        setupInnerViewElements(parent, view);
        return view;
    }

    /**
     * Fills the inner view; called with a fresh view and again when a recycled view is reused.
     */
    public void setupInnerViewElements(ViewGroup parent, View view) {
    }
}
