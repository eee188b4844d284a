/*
 * Model event writers returned by TrackBuilder.build(), one per event kind.
 */
package com.sankuai.plugin.flutter_lx;

public interface Tracker {
    void trackModelView();
    void trackModelClick();
    void trackModelEdit();
    void trackBizOrder();
}
