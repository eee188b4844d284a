/*
 * Default info-window view: inflates a fixed layout into itself and exposes one text view for the
 * title and one for the snippet.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.ViewIds;
import unnamed.ViewIds8;

public class DefaultInfoWindowView extends FrameLayout {

    private TextView titleView;
    private TextView snippetView;

    public DefaultInfoWindowView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.mapsdk_default_info_window_view, this);
        titleView = findViewById(ViewIds.title);
        snippetView = findViewById(ViewIds8.snippet);
    }

    /**
     * An empty or null snippet hides its view with GONE so it takes no space; non-empty text makes
     * the view visible again.
     */
    public void setSnippet(CharSequence snippet) {
        if (TextUtils.isEmpty(snippet)) {
            snippetView.setVisibility(GONE);
        } else {
            snippetView.setVisibility(VISIBLE);
            snippetView.setText(snippet);
        }

    }

    /**
     * Unlike the snippet, an empty title only clears the text and leaves the view's visibility as
     * it is.
     */
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
    }
}
