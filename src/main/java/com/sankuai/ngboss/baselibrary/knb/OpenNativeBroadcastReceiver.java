/*
 * Turns an app broadcast into a page launch. For the openNativePage action it reads a JSON string
 * from the data extra, parses it into ActionData, and starts an ACTION_VIEW intent for its url,
 * limited to this app's package. Any exception while parsing or launching is logged through ELog
 * and swallowed, so a bad payload does not escape onReceive. The companion exposes the action
 * string for code that sends or filters this broadcast.
 */
package com.sankuai.ngboss.baselibrary.knb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.ngboss.baselibrary.knb.bean.ActionData;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils3;

public final class OpenNativeBroadcastReceiver extends BroadcastReceiver {

    @NotNull
    public static final Companion Companion = new Companion(null);

    private final String TAG = "OpenNativeBroadcastReceiver";
    private static final String ACTION_OPEN_NATIVE = "erpbosspro:openNativePage";
    private static final String DATA_KEY = "data";

    private void openNative(Context context, Intent intent) {
        try {
            String jsonStr = intent.getStringExtra(DATA_KEY);

            // A missing data extra means nothing is done and nothing is logged.
            if (jsonStr != null) {
                ELog.warn(TAG, "TitansXReceiver openNative-> data : " + jsonStr);
                ActionData actionData = JsonUtils3.fromJson(jsonStr, ActionData.class);
                // A null parse result or a null url throws here and lands in the catch below.
                Uri uri = Uri.parse(actionData.url);
                // 使用系统 API 打开本应用内的目标页面
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Limits the view intent to this app's activities; if none matches, startActivity
                // throws and the catch logs it.
                viewIntent.setPackage(context.getPackageName());
                context.startActivity(viewIntent);
            }
        } catch (Exception e) {
            ELog.error(TAG, "解析H5通知出错" + e);
        }
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // areEqual tolerates a null action, and every other action is ignored.
        if (Intrinsics.areEqual(intent.getAction(), ACTION_OPEN_NATIVE)) {
            openNative(context, intent);
        }
    }

    @NotNull
    public final String getTAG() {
        return this.TAG;
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getActionOpenNative() {
            return ACTION_OPEN_NATIVE;
        }
    }
}
