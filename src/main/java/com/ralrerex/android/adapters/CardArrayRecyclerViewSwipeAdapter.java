/*
 * Lets cards that implement ISwipeCard control the swipe-reveal layout around their card view. The
 * parent adapter binds each card first. The card view's parent is then searched for the view with
 * id swipe, and that layout is handed to the card so it can open or close the swipe itself.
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

public class CardArrayRecyclerViewSwipeAdapter extends CardArrayRecyclerViewAdapter {

    public CardArrayRecyclerViewSwipeAdapter(Context context, List<Card> cards) {
        super(context, cards);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.CardViewHolder cardViewHolder, int i) {
        // The parent bind must run first so that mCardView holds this position's card before it is
        // checked.
        super.onBindViewHolder(cardViewHolder, i);

        //Now prepare swipe
        if (cardViewHolder.mCardView instanceof CardView) {
            CardView cv = (CardView) cardViewHolder.mCardView;
            // The cast assumes the view with this id is a SwipeRevealLayout. findViewById returns
            // null if the parent has no such view, and that null is then passed to the card.
            SwipeRevealLayout list_swipe = (SwipeRevealLayout) ((View) cv.getParent()).findViewById(R.id.swipe);
            if (cardViewHolder.mCardView.getCard() instanceof ISwipeCard) {
                ((ISwipeCard) cardViewHolder.mCardView.getCard()).setSwipeLayout(list_swipe);
            }
        }
    }
}
