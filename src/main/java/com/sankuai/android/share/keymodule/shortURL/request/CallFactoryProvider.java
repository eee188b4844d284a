package com.sankuai.android.share.keymodule.shortURL.request;

import android.content.Context;

import com.sankuai.android.share.util.ShareCallFactoryUtils;
import com.sankuai.meituan.retrofit2.raw.a.a_2;

public class CallFactoryProvider {

    private static a_2 callFactory;

    /**
     * Created on first use and then shared by every caller for the life of the process.
     */
    public static a_2 getCallFactory(Context context) {

        if (CallFactoryProvider.callFactory == null) {
            synchronized (CallFactoryProvider.class) {
                if (CallFactoryProvider.callFactory == null) {
                    CallFactoryProvider.callFactory = ShareCallFactoryUtils.getCallFactory();
                }
            }
        }
        return CallFactoryProvider.callFactory;
    }
}
