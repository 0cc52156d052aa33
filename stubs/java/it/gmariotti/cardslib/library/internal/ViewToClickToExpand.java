// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.internal;

import android.view.View;

/**
 * The view whose click expands or collapses a card, usually one from the card's inner layout.
 */
public class ViewToClickToExpand {

    private View mViewToClick;

    public static ViewToClickToExpand builder() {
        return new ViewToClickToExpand();
    }

    public ViewToClickToExpand setupView(View viewToClick) {
        mViewToClick = viewToClick;
        return this;
    }

    public View getViewToClick() {
        return mViewToClick;
    }
}
