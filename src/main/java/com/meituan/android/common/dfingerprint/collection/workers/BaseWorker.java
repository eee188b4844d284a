/*
 * Base for the collection workers: it holds an optional manager, an application context and a
 * shared "unknown" fallback string. Exceptions passed to report are forwarded to DFPLog.error.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.content.Context;

import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;
import com.meituan.android.common.dfingerprint.utils.log.DFPLog;

public class BaseWorker {


    protected IDFPManager mManager;

    String UNKNOWN = "unknown";
    protected Context mContext;

    /*package*/ BaseWorker(IDFPManager manager) {
        // A null argument leaves mContext null, so subclass methods that use it must check it
        // first.
        if (manager == null) return;
        mManager = manager;
        mContext = manager.getContext();
    }

    /*package*/ BaseWorker(Context context) {
        if (context == null) return;
        mContext = context.getApplicationContext();
    }


    /**
     * 统一异常上报
     */
    public void report(Throwable throwable){
        DFPLog.error(throwable);
    }
}
