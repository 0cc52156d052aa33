// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

import it.gmariotti.cardslib.library.internal.base.BaseCard;

/**
 * Area shown below the card's content while the card is expanded.
 */
public class CardExpand extends BaseCard {

    public CardExpand(Context context) {
        super(context);
    }

    public CardExpand(Context context, int innerLayout) {
        super(context, innerLayout);
    }
}
