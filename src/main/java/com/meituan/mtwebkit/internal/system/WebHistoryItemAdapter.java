/*
 * Wraps a single platform history entry so favicon, URLs and title are read live from the wrapped
 * WebHistoryItem; WebBackForwardListAdapter builds one per entry when it takes its snapshot.
 */
package com.meituan.mtwebkit.internal.system;

import android.graphics.Bitmap;
import android.webkit.WebHistoryItem;

import com.meituan.mtwebkit.MTWebHistoryItem;

class WebHistoryItemAdapter extends MTWebHistoryItem {
    private WebHistoryItem historyItem;

    WebHistoryItemAdapter(WebHistoryItem historyItem) {
        this.historyItem = historyItem;
    }

    @Override
    public Bitmap getFavicon() {
        return historyItem.getFavicon();
    }

    @Override
    public int getId() {
        return -1;
    }

    @Override
    public String getOriginalUrl() {
        return historyItem.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        return historyItem.getTitle();
    }

    @Override
    public String getUrl() {
        return historyItem.getUrl();
    }

    @Override
    protected MTWebHistoryItem clone() {
        return null;
    }
}
