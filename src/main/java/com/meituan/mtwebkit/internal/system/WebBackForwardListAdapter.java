/*
 * Takes a one-time snapshot of a platform back/forward list: the constructor copies the current
 * index and wraps every history item, after which all getters read only the snapshot, so later
 * navigation in the WebView is not reflected here.
 */
package com.meituan.mtwebkit.internal.system;

import android.webkit.WebBackForwardList;

import com.meituan.mtwebkit.MTWebBackForwardList;
import com.meituan.mtwebkit.MTWebHistoryItem;

import java.util.ArrayList;
import java.util.List;

class WebBackForwardListAdapter extends MTWebBackForwardList{
    private final List<WebHistoryItemAdapter> historyItems;
    private final int currentIndex;

    public WebBackForwardListAdapter(WebBackForwardList list){
        currentIndex = list.getCurrentIndex();
        historyItems = new ArrayList<>(list.getSize());
        for(int i=0; i<list.getSize(); i++){
            historyItems.add(new WebHistoryItemAdapter(list.getItemAtIndex(i)));
        }
    }

    @Override
    public MTWebHistoryItem getCurrentItem() {
        // An empty snapshot gives null; otherwise the stored index still passes the bounds check
        // in getItemAtIndex, so an out-of-range index also gives null.
        if(getSize() == 0) return null;
        return getItemAtIndex(getCurrentIndex());
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public MTWebHistoryItem getItemAtIndex(int index) {
        if (index < 0 || index >= getSize()) return null;
        return historyItems.get(index);
    }

    @Override
    public int getSize() {
        return historyItems.size();
    }

    @Override
    protected MTWebBackForwardList clone() {
        return null;
    }
}
