package com.rendario.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Calls the listener once when the list is scrolled down to its end while loading more is on.
 * Loading more then turns off until the caller turns it on again, usually from the is_load_more
 * flag of the next page.
 */
public class LoadMore extends RecyclerView.OnScrollListener {
    private boolean loadingMore;
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMore(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
    }

    /**
     * true means more pages exist and the next scroll to the end asks for one.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (loadingMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
            loadingMore = false;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
