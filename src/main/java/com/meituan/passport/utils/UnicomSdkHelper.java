/*
 * Decides whether the new unicom SDK is used. The answer is false when unicom is disabled;
 * otherwise it is a flag picked by process and by whether a phone number is already known, and
 * each branch is logged.
 */
package com.meituan.passport.utils;

import android.text.TextUtils;

import com.sankuai.common.utils.ProcessUtils;

import unnamed.AppContextHolder2;

/**
 * 联通新sdk切流相关逻辑
 */
public class UnicomSdkHelper {
    private boolean useNewSdkWithPhone = false;
    private boolean useNewSdkWithoutPhone = false;
    private boolean unicomEnabled;

    private UnicomSdkHelper() {
    }

    /**
     * Double-checked locking on the volatile instance creates the single helper once, even when
     * threads race.
     */
    public static UnicomSdkHelper getInstance() {
        if (instance == null) {
            synchronized (UnicomSdkHelper.class) {
                if (instance == null) {
                    instance = new UnicomSdkHelper();
                }
            }
        }
        return instance;
    }

    private static volatile UnicomSdkHelper instance;

    /**
     * 是否使用中国联通新sdk
     */
    public boolean useNewUnicomSdk() {
        if (!unicomEnabled) {
            LogUtils2.log("ChangeUnicomSDKHelper.useNewUnicomSDK", "not unicom", "");
            return false;
        }
        // In the main process, the choice depends on OneKeyUtils holding a phone; in any other
        // process, the with-phone flag is returned without checking.
        if (ProcessUtils.isMainProcess(AppContextHolder2.getAppContext())) {
            String phone = OneKeyUtils.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                LogUtils2.log("ChangeUnicomSDKHelper.useNewUnicomSDK", "have phone", "");
                return useNewSdkWithPhone;
            }
            LogUtils2.log("ChangeUnicomSDKHelper.useNewUnicomSDK", "not have phone", "");
            return useNewSdkWithoutPhone;
        }
        return useNewSdkWithPhone;
    }

    public boolean isUnicomEnabled() {
        return unicomEnabled;
    }
}
