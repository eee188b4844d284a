package com.sankuai.meituan.mtplayer.oneplayer;

import android.content.Context;

import com.meituan.android.mtplayer.video.VideoPlayerParam;

import unnamed.IdResolver;

/**
 * Adapts nothing to playback; it only reads how much of a URL's video the shared cache holds.
 */
public class OnePlayerPreload implements IdResolver {

    private Context context;

    public OnePlayerPreload(Context context, String bid) {
        this.context = context;
    }

    @Override
    public long resolveId(String url) {
        VideoPlayerParam param = new VideoPlayerParam(url);
        // Uses the same "MRNVideoCache" name that OnePlayerVodPlayer passes when caching is on.
        param.setCache(context, "MRNVideoCache");
        return param.getCachedSize();
    }
}
