/*
 * Abstract item whose subclasses inflate a view and fill it from the icon and text fields.
 */
package com.galrotia.cashou.common.widget.recycler;

import android.view.View;
import android.view.ViewGroup;

public abstract class EmptyItem {
    int mEmptyIconRes = -1;
    CharSequence mEmptyText;

    abstract void onBindData(View view);

    abstract View onCreateView(ViewGroup parent);
}
