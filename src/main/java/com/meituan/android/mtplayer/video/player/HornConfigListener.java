/*
 * Remote-config callback that parses the pushed JSON into MtPlayerAsyncConfig and installs it on
 * the owning AsyncModeChecker. The swap and init run under the same class lock that
 * isAsyncBusiness takes, so lookups never see a config whose business set is not yet filled. An
 * offline or empty result, or a parse that throws, clears the config, so AsyncModeChecker then
 * reports no business as async.
 */
package com.meituan.android.mtplayer.video.player;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mtplayer.video.entity.MtPlayerAsyncConfig;
import com.meituan.android.mtplayer.video.utils.DebugLog;
import com.meituan.android.mtplayer.video.utils.PlayerLogger;

class HornConfigListener implements HornCallback {
    AsyncModeChecker owner;

    @Override
    public void onChanged(boolean isOnline, String result) {
        synchronized (AsyncModeChecker.class) {
            if (isOnline && !TextUtils.isEmpty(result)) {
                try {
                    DebugLog.info("MtPlayerConfig", "initHornConfig:" + result);
                    PlayerLogger.logMessage("mtplayer_async_mode_config", result);
                    final Gson gson = new Gson();
                    owner.asyncConfig = gson.fromJson(result, MtPlayerAsyncConfig.class);
                    // Must follow parsing to fill businessSet; if parsing yields null this call
                    // throws, and the catch clears the config.
                    owner.asyncConfig.init();
                } catch (Exception ex) {
                    owner.asyncConfig = null;
                }
            } else {
                owner.asyncConfig = null;
            }
        }
    }
}
