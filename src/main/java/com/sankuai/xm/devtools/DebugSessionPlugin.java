/*
 * A panel plugin shows a debug icon with the name "Debug 控件". Clicking it copies a one-line
 * description of the current session and its session parameters to the clipboard through
 * AppMockManager.
 */
package com.sankuai.xm.devtools;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.sankuai.xm.imui.common.panel.plugin.Plugin;

import unnamed.AppMockManager;
import unnamed.ClassMappingRegistry;
import unnamed.Drawables;
import unnamed.SessionCenter;

public class DebugSessionPlugin extends Plugin implements ClassMappingRegistry.RegistrableMarker {
    public DebugSessionPlugin(@NonNull Context context) {
        super(context);
    }

    // 复制当前会话信息到剪贴板
    @Override
    protected void onPluginClick() {
        // Both parts are read from the SessionCenter singleton at click time, so the copied text
        // reflects whichever session is active at that moment.
        String result = SessionCenter.getInstance().getCurrentSession().describe() + ", 会话参数 = " + SessionCenter.getInstance().getSessionParams().toString();
        AppMockManager.copyToClipboard("当前会话信息：" + result);
    }

    public DebugSessionPlugin(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPluginIcon() {
        return Drawables.xm_sdk_plugin_debug_selector;
    }

    @NonNull
    @Override
    protected CharSequence getPluginName() {
        return "Debug 控件";
    }
}
