/*
 * Thin wrappers over the Horn config library: one call toggles its debug mode, and the other
 * registers a listener for a config key. Registration wraps the listener in a Horn callback that
 * drops failed updates. Before passing a payload on, the callback turns a null payload into an
 * empty string.
 */
package com.sankuai.meituan.mapfoundation.cloudcontrol;

import unnamed.CloudConfigListener;
import android.content.Context;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.Map;

/**
 * 描述: Horn设置
 */
public final class HornConfig {

    /**
     * 打开调试模式
     */
    public static void setDebug(final Context context,final String debugTag, final boolean debugMode) {
        Horn.debug(context, debugTag, debugMode);
    }

    /**
     * 初始化配置监听
     *
     * @param cloudKey        名
     * @param cloudConfigListener 监听
     * @param hornCONFIG       配置
     */
    public static void registerListener(final String cloudKey, final CloudConfigListener cloudConfigListener, final Map<String, Object> hornCONFIG) {
        // Any exception from building or registering the callback is swallowed, so callers get no
        // signal when registration fails.
        try {
            final HornCallback hornCallback = new HornCallback() {
                @Override
                public void onChanged(final boolean success, final String cloudConfig) {
                    // The listener only ever sees payloads from successful updates.
                    if (!success) return;
                    final String realCloudConfig = cloudConfig == null ? "" : cloudConfig;
                    // A null listener is allowed, and successful updates are then discarded.
                    if (cloudConfigListener != null) {
                        cloudConfigListener.cloudConfig(realCloudConfig);
                    }
                }
            };
            // A null config map selects the Horn overload without extra options.
            if (hornCONFIG == null) {
                Horn.register(cloudKey, hornCallback);
            } else {
                Horn.register(cloudKey, hornCallback, hornCONFIG);
            }
        } catch (final Exception e) {
            //ignore
        }
    }
}
