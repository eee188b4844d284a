package com.sankuai.android.share.common;

/**
 * Implemented by a share listener that wants to hear when a share starts, before the channel runs.
 */
public interface ShareStartCallback {

    void onShareStart();
}
