// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.recyclerview.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import it.gmariotti.cardslib.library.internal.Card;

/**
 * Adapter over a list of cards. Changes made through add, addAll, remove and clear are announced to the list.
 */
public class CardArrayRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    protected final List<Card> mCards = new ArrayList<>();

    /**
     * cards may be null for an empty list; the adapter keeps its own copy.
     */
    public CardArrayRecyclerViewAdapter(Context context, List<Card> cards) {
        super(context);
        if (cards != null) {
            mCards.addAll(cards);
        }
    }

    @Override
    public Card getItem(int position) {
        return mCards.get(position);
    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    public void add(Card card) {
        mCards.add(card);
        notifyItemInserted(mCards.size() - 1);
    }

    public void addAll(Collection<? extends Card> cards) {
        int start = mCards.size();
        mCards.addAll(cards);
        notifyItemRangeInserted(start, cards.size());
    }

    public boolean remove(Card card) {
        int position = mCards.indexOf(card);
        if (position < 0) {
            return false;
        }
        mCards.remove(position);
        notifyItemRemoved(position);
        return true;
    }

    public void clear() {
        int count = mCards.size();
        mCards.clear();
        notifyItemRangeRemoved(0, count);
    }
}
