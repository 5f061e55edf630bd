/*
 * A scroll listener that asks for the next page of data as the user nears the end of a
 * RecyclerView. Subclasses implement onLoadMore. The constructor stores the layout manager in the
 * one field matching its type, and onScrolled reads the counts from whichever field is set. The
 * loading flag and previousTotal gate requests so that only one is in flight at a time. Call
 * resetState when the list contents are replaced so that page counting starts again.
 */
package com.symera.innomaint.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Only allocated for a staggered grid, sized to its span count, and passed as the output
     * buffer to findFirstVisibleItemPositions.
     */
    private int[] lastPositions;
    /**
     * Holds the first visible adapter position found on each scroll; it is what the threshold test
     * measures from.
     */
    private int lastVisibleItem;
    /**
     * Starts true, so no page is requested until the item count first rises above previousTotal.
     */
    private boolean loading;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Item count recorded when the last requested load was seen to complete; a larger count marks
     * the next completion.
     */
    private int previousTotal;
    private int totalItemCount;
    private int visibleItemCount;
    private final int visibleThreshold;
    private int startingPageIndex;
    private int currentPage;

    public EndlessRecyclerViewScrollListener(RecyclerView.LayoutManager layoutManager) {
        loading = true;
        visibleThreshold = 5;
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");

        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass; in the
        // other order a grid would be stored in the linear field.
        if (layoutManager instanceof GridLayoutManager) {
            this.gridLayoutManager = (GridLayoutManager) layoutManager;
        } else if (layoutManager instanceof LinearLayoutManager) {
            this.linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            this.staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            if (staggeredGridLayoutManager == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            this.lastPositions = new int[spanCount];
        } else {
            // Any other layout manager type is rejected here, so onScrolled always has exactly one
            // field set.
            throw new IllegalArgumentException("Selected LayoutManager has not supported");
        }
    }

    /**
     * startingPageIndex is never assigned, so currentPage starts at 0 and the first call receives
     * page 1.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);

    /**
     * Setting loading to true with previousTotal at 0 makes the next non-empty item count count as
     * a finished load, which re-enables requests.
     */
    public final void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotal = 0;
        this.loading = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);

        // This is the number of child views currently attached to the RecyclerView.
        this.visibleItemCount = recyclerView.getChildCount();
        int firstVisibleItem = 0;
        if (this.linearLayoutManager != null) {
            LinearLayoutManager linearLayoutManager = this.linearLayoutManager;
            if (linearLayoutManager == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.totalItemCount = linearLayoutManager.getItemCount();
            linearLayoutManager = this.linearLayoutManager;
            if (linearLayoutManager == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            this.lastVisibleItem = firstVisibleItem;
        } else if (this.gridLayoutManager != null) {
            GridLayoutManager gridLayoutManager = this.gridLayoutManager;
            if (gridLayoutManager == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.totalItemCount = gridLayoutManager.getItemCount();
            gridLayoutManager = this.gridLayoutManager;
            if (gridLayoutManager == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
            this.lastVisibleItem = firstVisibleItem;
        } else if (this.staggeredGridLayoutManager != null) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = this.staggeredGridLayoutManager;
            if (staggeredGridLayoutManager == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.totalItemCount = staggeredGridLayoutManager.getItemCount();
            staggeredGridLayoutManager = this.staggeredGridLayoutManager;
            if (staggeredGridLayoutManager == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Only the first span's position is used for the threshold test.
            int[] positions = staggeredGridLayoutManager.findFirstVisibleItemPositions(this.lastPositions);
            firstVisibleItem = positions[0];
            this.lastVisibleItem = firstVisibleItem;
        }

        recyclerView.computeVerticalScrollOffset();
        // The item count grew since the last request, so the previous load has finished
        if (this.loading && this.totalItemCount > this.previousTotal) {
            this.loading = false;
            this.previousTotal = this.totalItemCount;
        }

        // Request the next page once the end of the list is within the threshold
        if (!this.loading && this.totalItemCount - this.visibleItemCount <= this.lastVisibleItem + this.visibleThreshold) {
            int nextPage = this.currentPage + 1;
            this.currentPage = nextPage;
            this.onLoadMore(nextPage, this.totalItemCount);
            // Blocks further requests until the item count grows past previousTotal on a later
            // scroll.
            this.loading = true;
        }

    }
}
