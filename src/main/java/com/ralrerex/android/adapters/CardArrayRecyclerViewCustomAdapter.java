/*
 * Binds cards from the list into recycled card views by repeating the parent adapter's bind steps
 * itself and adding a touch listener. On every touch event the listener asks the card view's
 * parent chain not to intercept touches, so an enclosing scrolling container does not take over
 * the gesture. Expand and collapse animation is wired only for cards that can expand.
 */
package com.ralrerex.android.adapters;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.BaseRecyclerViewAdapter;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;
import it.gmariotti.cardslib.library.view.CardView;
import it.gmariotti.cardslib.library.view.base.CardViewWrapper;

import java.util.List;

public class CardArrayRecyclerViewCustomAdapter extends CardArrayRecyclerViewAdapter {

    public CardArrayRecyclerViewCustomAdapter(Context context, List<Card> cards) {
        super(context, cards);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.CardViewHolder cardViewHolder, int i) {

        CardViewWrapper cardView = cardViewHolder.mCardView;
        Card mCard = getItem(i);

        // A holder without a card view is left unbound.
        if (cardView != null) {

            // Replace inner layout
            cardView.setForceReplaceInnerLayout(Card.equalsInnerLayout(cardView.getCard(), mCard));
            // The holder's recycled flag tells the card view whether it is reusing an existing
            // layout.
            cardView.setRecycle(cardViewHolder.recycled);
            cardView.setCard(mCard);
            ((CardView) cardView).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // This request is repeated on each event because a parent may intercept again
                    // on the next gesture.
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    System.out.println("skdnflk");
                    // Returning false leaves the event unconsumed, so the card's own click and
                    // expand handling still run.
                    return false;
                }
            });

            // The card needs the animation only if it has a visible header expand button or a
            // dedicated view to click to expand.
            if ((mCard.getCardHeader() != null && mCard.getCardHeader().isButtonExpandVisible()) || mCard.getViewToClickToExpand() != null) {
                setupExpandCollapseListAnimation(cardView);
            }
        }
    }
}
