package com.sankuai.ngboss.knb;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The web pages' default title bar: a horizontal bar that the web container fills with its back
 * button and the page title.
 */
public class WebViewTitleBar extends LinearLayout {

    public WebViewTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (44 * getResources().getDisplayMetrics().density));
    }
}
