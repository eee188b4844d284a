/*
 * Bridges the app to the Sniffer reporting library. init registers a config whose user, city and
 * apk hash values are pulled from the provider each time Sniffer asks for them. The two report
 * methods unpack a SnifferServiceModel into Sniffer's normal or smell calls.
 */
package com.sankuai.meituan.mapfoundation.sniffer;

import android.content.Context;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.SnifferConfig;

/**
 * Sniffer 初始化与上报
 */
public class SnifferHelper {

    /**
     * 初始化
     *
     * @param context         上下文
     * @param snifferInfoProvider 信息提供
     */
    public static void init(Context context, final SnifferInfoProvider snifferInfoProvider) {
        // The provider must be non-null, because each getter dereferences it when Sniffer calls
        // it, not during init.
        Sniffer.init(context, new SnifferConfig() {
            @Override
            public String getUserId() {
                // Null becomes an empty string; the provider getter is called twice here, so it
                // should return the same value both times.
                return null == snifferInfoProvider.getUserId() ? "" : snifferInfoProvider.getUserId();
            }

            @Override
            public String getCityId() {
                return null == snifferInfoProvider.getCityId() ? "" : snifferInfoProvider.getCityId();
            }

            @Override
            public String getApkHash() {
                return null == snifferInfoProvider.getApkHash() ? "" : snifferInfoProvider.getApkHash();
            }
        });
    }

    /**
     * 普通log
     *
     * @param tag   关键字
     * @param model SnifferServiceModel
     */
    public static void reportNormal(String tag, SnifferServiceModel model) {
        // A null model is ignored, and normal logs do not pass the model's describe field.
        if (model == null) return;
        Sniffer.normal(tag, model.module, model.type, model.log, model.weight, model.map);
    }

    /**
     * smell异常
     *
     * @param tag   关键字
     * @param model SnifferServiceModel
     */
    public static void reportSmell(String tag, SnifferServiceModel model) {
        if (model == null) return;
        // Unlike reportNormal, this call also passes the describe text.
        Sniffer.smell(tag, model.module, model.type, model.describe, model.log, model.weight, model.map);
    }

}
