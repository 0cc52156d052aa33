// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

import it.gmariotti.cardslib.library.internal.base.BaseCard;

/**
 * Header of a card: an optional inner layout and a button that expands or collapses the card.
 */
public class CardHeader extends BaseCard {

    protected boolean mIsButtonExpandVisible;

    public CardHeader(Context context) {
        super(context);
    }

    public CardHeader(Context context, int innerLayout) {
        super(context, innerLayout);
    }

    public boolean isButtonExpandVisible() {
        return mIsButtonExpandVisible;
    }

    public void setButtonExpandVisible(boolean visible) {
        mIsButtonExpandVisible = visible;
    }
}
