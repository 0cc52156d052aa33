/*
 * After the parent adapter binds a card, hands any card implementing ISwipeCard the swipe-reveal
 * layout that wraps its card view. The layout is found by the id swipe within the card view's
 * parent, so each item layout needs that wrapper for the card to receive a non-null layout.
 */
package com.ralrerex.android.adapters;

import android.content.Context;
import android.view.View;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.ralrerex.android.R;
import com.ralrerex.android.utils.ISwipeCard;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.BaseRecyclerViewAdapter;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;
import it.gmariotti.cardslib.library.view.CardView;

import java.util.List;

public class RubricArrayAdapter extends CardArrayRecyclerViewAdapter {


    public RubricArrayAdapter(Context context, List<Card> cards) {
        super(context, cards);
    }


    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.CardViewHolder cardViewHolder, int i) {
        // The base bind runs first so the holder's card view already shows the card for this
        // position.
        super.onBindViewHolder(cardViewHolder, i);

        //Now prepare swipe
        if (cardViewHolder.mCardView instanceof CardView) {
            CardView cv = (CardView) cardViewHolder.mCardView;
            // The found view is assigned straight to SwipeRevealLayout. A missing swipe view
            // yields null, which is still passed to the card.
            SwipeRevealLayout list_swipe = ((View) cv.getParent()).findViewById(R.id.swipe);
            if (cardViewHolder.mCardView.getCard() instanceof ISwipeCard) {
                ((ISwipeCard) cardViewHolder.mCardView.getCard()).setSwipeLayout(list_swipe);
            }
        }
    }
}
