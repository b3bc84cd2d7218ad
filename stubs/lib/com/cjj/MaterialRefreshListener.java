package com.cjj;

/**
 * Stands in for the MaterialRefreshLayout library's listener (the library can't be had): pulled
 * down for a refresh, or scrolled to the content's end for more.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * Not asked again until MaterialRefreshLayout.finishRefreshLoadMore.
     */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
