package com.galrotia.cashou.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The WebView of the second web screen, for outside pages such as the shop: a CashouWebView that
 * can also be zoomed.
 */
public class CashouWebTwoView extends CashouWebView {

    public CashouWebTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
    }
}
