package com.jalbetix.core.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads further pages as a list scrolls. onLoadMore fires at most once per growth of the item
 * count, because loading stays true until getItemCount() rises above the total seen last time.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;
    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLinearLayoutManager = layoutManager;
    }

    @Override

    public void onScrolled(RecyclerView view, int dx, int dy) {


        int firstVisibleItemPosition = this.mLinearLayoutManager.findFirstVisibleItemPosition();
        int visibleItemsCount = view.getChildCount();
        int totalItemCount = this.mLinearLayoutManager.getItemCount();




        // If the total item count has shrunk, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < this.previousTotalItemCount) {
            // Dropping to startingPageIndex means the next onLoadMore after a shrink asks for
            // startingPageIndex + 1 again.
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                // An empty list counts as waiting for data, so the first items to arrive clear
                // loading.
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (this.loading && (totalItemCount > this.previousTotalItemCount)) {
            this.loading = false;
            this.previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.

        if (!this.loading && (totalItemCount-visibleItemsCount)<=(firstVisibleItemPosition + this.visibleThreshold)) {
            // Incremented before the call, so the first request passes startingPageIndex + 1,
            // which is 1.
            this.currentPage++;
            onLoadMore(currentPage, totalItemCount);
            this.loading = true;
        }

    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount);

}
