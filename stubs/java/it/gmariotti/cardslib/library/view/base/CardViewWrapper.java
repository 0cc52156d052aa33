// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.view.base;

import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;

/**
 * What a list adapter needs from a view that shows a Card.
 */
public interface CardViewWrapper {

    void setCard(Card card);

    Card getCard();

    /**
     * True makes the next setCard rebuild the inner views instead of reusing them.
     */
    void setForceReplaceInnerLayout(boolean forceReplaceInnerLayout);

    /**
     * True when the view was shown before, so setCard may reuse the inner views it already holds.
     */
    void setRecycle(boolean isRecycle);

    void setOnExpandListAnimatorListener(OnExpandListAnimatorListener listener);

    /**
     * Told when the card's expand area opens or closes, so a list can keep the card in sight.
     */
    interface OnExpandListAnimatorListener {

        void onExpandStart(CardViewWrapper viewCard, View expandingLayout);

        void onCollapseStart(CardViewWrapper viewCard, View expandingLayout);
    }
}
