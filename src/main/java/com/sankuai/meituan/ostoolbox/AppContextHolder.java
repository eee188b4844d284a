package com.sankuai.meituan.ostoolbox;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppContextHolder {
    public static Context appContext;
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    volatile boolean initialized = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setApplication(Application application) {
        appContext = application;
    }
}
