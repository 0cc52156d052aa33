// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.prototypes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.internal.Card;

/**
 * A card made of list items. The app only implements its item contract (ListObject), so only the item
 * interfaces are here.
 */
public abstract class CardWithList extends Card {

    public CardWithList(Context context) {
        super(context);
    }

    public CardWithList(Context context, int innerLayout) {
        super(context, innerLayout);
    }

    /**
     * One item of the list, identified by getObjectId, belonging to its parent card.
     */
    public interface ListObject {

        String getObjectId();

        Card getParentCard();

        void setOnItemClickListener(OnItemClickListener onItemClickListener);

        OnItemClickListener getOnItemClickListener();

        boolean isSwipeable();

        void setSwipeable(boolean isSwipeable);

        OnItemSwipeListener getOnItemSwipeListener();

        void setOnItemSwipeListener(OnItemSwipeListener onItemSwipeListener);
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position, ListObject object);
    }

    public interface OnItemSwipeListener {
        void onItemSwipe(ListObject object, boolean dismissRight);
    }
}
