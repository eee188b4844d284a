package com.meituan.passport;

import android.content.Context;

import com.dianping.titans.utils.StorageUtil;

/**
 * The masked phone number of the carrier pre-log-in as other processes read it: the main process
 * keeps the number in memory and stores it under "Channel.Account.SIMMaskMobile"
 * (PreLoginManager.saveSimMaskMobile), where this reads it.
 */
public final class PhoneCache {

    private PhoneCache() {
    }

    /**
     * The stored masked number, or "" when none is stored or there is no context.
     */
    public static String getSecurityPhone(Context context, String packageName) {
        if (context == null) {
            return "";
        }
        String phone = StorageUtil.getSharedValue(context, "Channel.Account.SIMMaskMobile");
        return phone == null ? "" : phone;
    }
}
