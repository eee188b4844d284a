/*
 * Sink for tracking events; when one is installed, TrackUtils sends page and click events here
 * instead of Statistics.
 */
package com.meituan.epassport.base.track;

public interface TrackAdapter {

    /**
     * 页面开始
     */
    void onPageStart(String pageDesc, String cid);

    /**
     * 点击事件
     */
    void onClick(String pageDesc, String cid, String targetId);

    /**
     * 页面结束
     */
    void onPageEnd(String pageDesc, String cid);

    /**
     * 页面曝光
     */
    void onView(String pageDesc, String targetId, String cid);
}
