// Stand-in for the cardslib library (it.gmariotti.cardslib), which no registry serves: only the members this app
// calls.
package it.gmariotti.cardslib.library.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.internal.BaseRecyclerViewAdapter;
import it.gmariotti.cardslib.library.recyclerview.internal.CardArrayRecyclerViewAdapter;

/**
 * RecyclerView for card adapters. The attribute list_card_layout_resourceID, when set, names the row layout
 * handed to the adapter. Swipeable cards (those with an OnSwipeListener) can be swiped out of the list.
 */
public class CardRecyclerView extends RecyclerView {

    protected int mRowLayoutId;

    public CardRecyclerView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public CardRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CardRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("list_card_layout_resourceID".equals(attrs.getAttributeName(i))) {
                    mRowLayoutId = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        new ItemTouchHelper(new SwipeCallback()).attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof BaseRecyclerViewAdapter) {
            BaseRecyclerViewAdapter cardAdapter = (BaseRecyclerViewAdapter) adapter;
            cardAdapter.setCardRecyclerView(this);
            if (mRowLayoutId != 0) {
                cardAdapter.setRowLayoutId(mRowLayoutId);
            }
        }
        super.setAdapter(adapter);
    }

    private Card cardAt(ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        Adapter adapter = getAdapter();
        if (position == NO_POSITION || !(adapter instanceof BaseRecyclerViewAdapter)) {
            return null;
        }
        return ((BaseRecyclerViewAdapter) adapter).getItem(position);
    }

    private class SwipeCallback extends ItemTouchHelper.SimpleCallback {

        SwipeCallback() {
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            Card card = cardAt(viewHolder);
            return card != null && card.isSwipeable() ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder,
                              @NonNull ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            Card card = cardAt(viewHolder);
            if (card == null) {
                return;
            }
            if (getAdapter() instanceof CardArrayRecyclerViewAdapter) {
                ((CardArrayRecyclerViewAdapter) getAdapter()).remove(card);
            }
            card.onSwipeCard();
        }
    }
}
