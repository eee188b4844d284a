package com.android.meituan.multiprocess.init;

import com.android.meituan.multiprocess.c;

/**
 * What the app hands to the bridge when it starts.
 */
public interface a {
    void addService(c repository);

    void addServiceManager(c repository);

    void onAddTypeTransfer(b transferFactory);

    void setLog(c log);
}
