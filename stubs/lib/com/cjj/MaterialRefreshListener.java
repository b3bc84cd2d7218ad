package com.cjj;

/**
 * Stands in for the MaterialRefreshLayout library's listener (the library can't be had): pulled
 * down for a refresh.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
