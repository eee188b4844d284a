/*
 * Loads the user info from the default SharedPrefs entry SP_USER_CENTER_KEY by AES-decrypting the
 * stored string and parsing the result as JSON into a UserInfo.
 */
package com.sankuai.ng.common.info;

import com.sankuai.ng.commonutils.GsonUtils;

import unnamed.AesUtil;
import unnamed.SharedPrefs;
import unnamed.LogUtils4;

public class SharedPrefUserInfoProvider implements UserInfoProvider {

    @Override
    public UserCenter.UserInfo loadUserInfo() {
        String userInfo = SharedPrefs.getDefaultInstance().getString("SP_USER_CENTER_KEY", "");
        UserCenter.UserInfo info = null;
        try {
            String desEncrypt = AesUtil.decryptString(userInfo);
            info = GsonUtils.fromJson(desEncrypt, UserCenter.UserInfo.class);
        } catch (Exception e) {
            LogUtils4.error("Preference", "initUserInfoFromLocal  sp cause error: ", e);
        }
        return info;
    }
}
