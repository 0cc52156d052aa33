// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.recyclerview.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;
import it.gmariotti.cardslib.library.view.CardView;
import it.gmariotti.cardslib.library.view.base.CardViewWrapper;

/**
 * RecyclerView adapter whose rows each show one Card in a CardViewWrapper. A row is the layout set with
 * setRowLayoutId (its card view has the id list_cardId, or is the first card view in it), or else a CardView
 * made in code.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewAdapter.CardViewHolder> {

    protected Context mContext;

    protected int mRowLayoutId;

    protected CardRecyclerView mCardRecyclerView;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract Card getItem(int position);

    public void setRowLayoutId(int rowLayoutId) {
        mRowLayoutId = rowLayoutId;
    }

    public void setCardRecyclerView(CardRecyclerView cardRecyclerView) {
        mCardRecyclerView = cardRecyclerView;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row;
        if (mRowLayoutId != 0) {
            row = LayoutInflater.from(parent.getContext()).inflate(mRowLayoutId, parent, false);
        } else {
            // With no row layout set, this stub builds a bare CardView in code; the cardslib
            // adapter instead inflates its own default row layout.
            row = new CardView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new CardViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder cardViewHolder, int position) {
        CardViewWrapper cardView = cardViewHolder.mCardView;
        Card card = getItem(position);
        if (cardView != null) {
            cardView.setForceReplaceInnerLayout(Card.equalsInnerLayout(cardView.getCard(), card));
            cardView.setRecycle(cardViewHolder.recycled);
            cardView.setCard(card);
            if ((card.getCardHeader() != null && card.getCardHeader().isButtonExpandVisible())
                    || card.getViewToClickToExpand() != null) {
                setupExpandCollapseListAnimation(cardView);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull CardViewHolder holder) {
        holder.recycled = true;
    }

    /**
     * Once a card of the list opens its expand area, the list scrolls so that the whole card is in sight.
     */
    protected void setupExpandCollapseListAnimation(CardViewWrapper cardView) {
        cardView.setOnExpandListAnimatorListener(new CardViewWrapper.OnExpandListAnimatorListener() {
            @Override
            public void onExpandStart(CardViewWrapper viewCard, View expandingLayout) {
                final RecyclerView list = mCardRecyclerView;
                if (list == null || !(viewCard instanceof View)) {
                    return;
                }
                final View card = (View) viewCard;
                list.post(() -> {
                    View item = list.findContainingItemView(card);
                    if (item == null) {
                        return;
                    }
                    if (item.getBottom() > list.getHeight()) {
                        list.smoothScrollBy(0, Math.min(item.getBottom() - list.getHeight(), item.getTop()));
                    }
                });
            }

            @Override
            public void onCollapseStart(CardViewWrapper viewCard, View expandingLayout) {
            }
        });
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public final CardViewWrapper mCardView;

        /** True once the row has been recycled, so its card view may reuse its inner views. */
        public boolean recycled = false;

        public CardViewHolder(View view) {
            super(view);
            mCardView = findCardView(view);
        }

        private static CardViewWrapper findCardView(View view) {
            if (view instanceof CardViewWrapper) {
                return (CardViewWrapper) view;
            }
            Context context = view.getContext();
            int id = context.getResources().getIdentifier("list_cardId", "id", context.getPackageName());
            View byId = id != 0 ? view.findViewById(id) : null;
            if (byId instanceof CardViewWrapper) {
                return (CardViewWrapper) byId;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    CardViewWrapper found = findCardView(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
