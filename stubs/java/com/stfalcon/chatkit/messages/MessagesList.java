// Stand-in for the chatkit library (com.stfalcon.chatkit), which no registry serves: only the members this app
// calls.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

/**
 * List of messages with the newest at the bottom. Scrolling up near the oldest message asks the
 * adapter's load-more listener for the next page, once per list size.
 */
public class MessagesList extends RecyclerView {
    private static final int LOAD_MORE_THRESHOLD = 5;

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter) {
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        clearOnScrollListeners();
        addOnScrollListener(new OnScrollListener() {
            private int page;
            private int askedAtCount = -1;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int count = adapter.getItemCount();
                if (dy < 0 && count != askedAtCount
                        && layoutManager.findLastVisibleItemPosition() + LOAD_MORE_THRESHOLD >= count) {
                    askedAtCount = count;
                    adapter.onLoadMore(++page, count);
                }
            }
        });
        super.setAdapter(adapter);
    }
}
