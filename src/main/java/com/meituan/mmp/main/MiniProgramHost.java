/*
 * Gives framework code access to the hosting mini-program context: its Activity, pages by index,
 * the runtime PageManager, AppConfig and DevTools. It also starts activities whose results come
 * back to an IApiCallback.
 */
package com.meituan.mmp.main;

import android.app.Activity;
import android.content.Intent;

import com.meituan.mmp.lib.PageManager;
import com.meituan.mmp.lib.config.AppConfig;
import com.meituan.mmp.lib.devtools.DevTools;
import com.meituan.mmp.lib.page.Page;

/**
 * 这里存放 MP 宿主框架的 context
 */
public interface MiniProgramHost {

    Activity getActivity();

    Page getPage(int index);

    void startActivityForResult(Intent intent, int requestCode, IApiCallback callback);

    PageManager getAppRuntime();

    AppConfig getConfig();

    DevTools getDevTools();
}
