package com.sankuai.ng.kmp.common.info

import com.meituan.epassport.base.datastore.AccountStore
import com.sankuai.ng.common.info.UserCenter2
import com.sankuai.ng.kmp.common.utils.safe

/**
 * 用户信息 KMP 门面
 *
 * 提供 getUserInfo() 获取 KtUserInfo。
 */
object UserInfoProvider {
    /**
     * -1 means unset. Until setUserType is called with 1, 2 or 3, the assist, tablet and mobile
     * flags are all false.
     */
    private var userType: Int = -1

    fun setUserType(type: Int) {
        userType = type
    }

    /**
     * Builds a fresh snapshot on every call. The userType field comes from the account type code,
     * while the three flags come from setUserType.
     */
    fun getUserInfo(): KtUserInfo {
        // accountNo falls back to AccountStore's bizAcctId when the account id is zero or
        // negative.
        return KtUserInfo(
            deviceId = safe(UserCenter2.getInstance3().getDeviceId()),
            macDeviceId = safe(UserCenter2.getInstance3().getMasterPosDeviceId()),
            poiId = safe(UserCenter2.getInstance3().getPoiId()),
            poiName = safe(UserCenter2.getInstance3().getPoiName()),
            masterPos = safe(UserCenter2.getInstance3().isMasterPos()),
            crmVersion = safe(UserCenter2.getInstance3().getCrmVersion()),
            rotaDailyCalTime = safe(UserCenter2.getInstance3().getRotaDailyCalculateTime()),
            merchantNo = safe(UserCenter2.getInstance3().getMerchantNo()),
            accountNo = if (safe(UserCenter2.getInstance3().getAccountId()) > 0)
                safe(UserCenter2.getInstance3().getAccountId())
            else AccountStore.getUser().bizAcctId,
            loginToken = safe(UserCenter2.getInstance3().getLoginToken()),
            employeeName = safe(UserCenter2.getInstance3().getStaffName()),
            nickName = safe(UserCenter2.getInstance3().getUserName()).ifEmpty {
                // Used only when the user name is empty.
                AccountStore.getUser().login
            },
            avatar = safe(UserCenter2.getInstance3().getAvatar()),
            userType = safe(UserCenter2.getInstance3().getAccountType().getCode()),
            currentPosVersion = safe(UserCenter2.getInstance3().getMasterPosVersion()),
            minMobileNgVersion = safe(UserCenter2.getInstance3().getMasterPosVersionCode()),
            tenantId = safe(UserCenter2.getInstance3().getTenantId()),
            isUserInfoLoaded = safe(UserCenter2.getInstance3().isLoaded()),
            isAssistAccount = userType == 1,
            isTablet = userType == 2,
            isMobile = userType == 3
        )
    }
}
