package com.sankuai.android.share.common;

import android.content.Context;

import com.sankuai.android.share.ShareTextCache;

/**
 * Gets the share module ready before a channel runs: the channels leave their result texts in
 * ShareTextCache, which stores nothing until it is initialized.
 */
public class ShareInitializer {

    public static void init(Context context) {
        ShareTextCache.init();
    }
}
