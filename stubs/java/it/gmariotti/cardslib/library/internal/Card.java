// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;

import it.gmariotti.cardslib.library.internal.base.BaseCard;

/**
 * A card: an inner layout filled by setupInnerViewElements, with an optional header and expand area, a click
 * listener and a swipe listener. A CardView shows it.
 */
public class Card extends BaseCard {

    protected CardHeader mCardHeader;

    protected CardExpand mCardExpand;

    protected ViewToClickToExpand viewToClickToExpand;

    protected boolean mIsExpanded;

    protected boolean mIsClickable;

    protected boolean mIsSwipeable;

    protected OnCardClickListener mOnClickListener;

    protected OnSwipeListener mOnSwipeListener;

    public Card(Context context) {
        super(context);
    }

    public Card(Context context, int innerLayout) {
        super(context, innerLayout);
    }

    public void addCardHeader(CardHeader cardHeader) {
        mCardHeader = cardHeader;
    }

    public CardHeader getCardHeader() {
        return mCardHeader;
    }

    public void addCardExpand(CardExpand cardExpand) {
        mCardExpand = cardExpand;
    }

    public CardExpand getCardExpand() {
        return mCardExpand;
    }

    public void setViewToClickToExpand(ViewToClickToExpand viewToClickToExpand) {
        this.viewToClickToExpand = viewToClickToExpand;
    }

    public ViewToClickToExpand getViewToClickToExpand() {
        return viewToClickToExpand;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setExpanded(boolean expanded) {
        mIsExpanded = expanded;
    }

    /**
     * A listener makes the whole card clickable; null makes it not clickable.
     */
    public void setOnClickListener(OnCardClickListener onClickListener) {
        mOnClickListener = onClickListener;
        mIsClickable = onClickListener != null;
    }

    public OnCardClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public boolean isClickable() {
        return mIsClickable;
    }

    /**
     * A listener makes the card swipeable in a CardRecyclerView; a swiped card leaves the list.
     */
    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
        mIsSwipeable = onSwipeListener != null;
    }

    public OnSwipeListener getOnSwipeListener() {
        return mOnSwipeListener;
    }

    public boolean isSwipeable() {
        return mIsSwipeable;
    }

    /**
     * Called once the card has been swiped away.
     */
    public void onSwipeCard() {
        if (mOnSwipeListener != null) {
            mOnSwipeListener.onSwipe(this);
        }
    }

    /**
     * Despite its name, true when the two cards differ in the inner layout of the card, its header or its
     * expand area, so a view showing oldCard must rebuild them for newCard. False when either is null.
     */
    public static boolean equalsInnerLayout(Card oldCard, Card newCard) {
        if (oldCard == null || newCard == null) {
            return false;
        }
        if (oldCard.getInnerLayout() != newCard.getInnerLayout()) {
            return true;
        }
        if (differ(oldCard.getCardHeader(), newCard.getCardHeader())) {
            return true;
        }
        return differ(oldCard.getCardExpand(), newCard.getCardExpand());
    }

    private static boolean differ(BaseCard a, BaseCard b) {
        if (a == null || b == null) {
            return a != b;
        }
        return a.getInnerLayout() != b.getInnerLayout();
    }

    public interface OnCardClickListener {
        void onClick(Card card, View view);
    }

    public interface OnSwipeListener {
        void onSwipe(Card card);
    }
}
