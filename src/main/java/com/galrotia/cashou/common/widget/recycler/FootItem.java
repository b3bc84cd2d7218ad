/*
 * Abstract footer contract: subclasses create the footer view once and rebind it for each state
 * code, reading the public text and margin fields that callers set.
 */
package com.galrotia.cashou.common.widget.recycler;

import android.view.View;
import android.view.ViewGroup;

public abstract class FootItem {


    public boolean bottomMargin;

    public CharSequence loadingText;

    public CharSequence endText;

    public CharSequence pullToLoadText;


    public abstract void onBindData(View view, int state);

    public abstract View onCreateView(ViewGroup parent);

    public abstract void seBottomViewClickListener(View view,  View.OnClickListener listener);
}
