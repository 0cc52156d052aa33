/*
 * Adapts any object into a cardslib list item tied to a parent card, keeping the click listener,
 * swipe listener and swipe flag for CardWithList to read. The wrapped object is exposed through
 * getObject, and its id string comes from IHaveId when the object implements it.
 */
package com.ralrerex.android.pojo;

import com.jalbetix.core.utils.IHaveId;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.prototypes.CardWithList;

public class CustomListObject<T> implements CardWithList.ListObject {

    private T obj;
    private Card parentCard;

    /**
     * Listener invoked when the list item is clicked
     */
    protected CardWithList.OnItemClickListener mOnItemClickListener;

    /**
     * Listener invoked when the list item is swiped
     */
    protected CardWithList.OnItemSwipeListener mOnItemSwipeListener;


    /**
     * Whether the list item can be swiped
     */
    protected boolean mItemSwipeable = false;

    public CustomListObject(Card parentCard, T obj) {
        this.parentCard = parentCard;
        this.obj = obj;
    }

    @Override
    public String getObjectId() {
        // IHaveId objects give their getId() as text; anything else goes through string
        // concatenation, so a null obj yields "null" rather than throwing.
        return obj instanceof IHaveId ? ((IHaveId) obj).getId() + "" : obj + "";
    }

    public T getObject() {
        return obj;
    }

    @Override
    public Card getParentCard() {
        return parentCard;
    }

    @Override
    public void setOnItemClickListener(CardWithList.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Does the same as setOnItemClickListener but returns this, so creating the item and attaching
     * the listener can be chained in one expression.
     */
    public CustomListObject<T> withOnItemClickListener(CardWithList.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public CardWithList.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public boolean isSwipeable() {
        return mItemSwipeable;
    }

    @Override
    public void setSwipeable(boolean isSwipeable) {
        mItemSwipeable = isSwipeable;
    }

    @Override
    public CardWithList.OnItemSwipeListener getOnItemSwipeListener() {
        return mOnItemSwipeListener;
    }

    @Override
    public void setOnItemSwipeListener(CardWithList.OnItemSwipeListener onItemSwipeListener) {
        // Setting a swipe listener also turns swiping on; a later setSwipeable(false) turns it off
        // again while keeping the listener.
        mItemSwipeable = true;
        mOnItemSwipeListener = onItemSwipeListener;
    }
}
