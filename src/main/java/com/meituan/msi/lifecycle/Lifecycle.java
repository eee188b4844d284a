package com.meituan.msi.lifecycle;

/**
 * Host lifecycle steps a manager follows.
 */
public interface Lifecycle {

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
