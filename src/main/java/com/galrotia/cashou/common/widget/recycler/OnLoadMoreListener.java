/*
 * Single no-argument callback for asking for more items; implementers do the loading.
 */
package com.galrotia.cashou.common.widget.recycler;

public interface OnLoadMoreListener {
    void onLoadMore();
}
