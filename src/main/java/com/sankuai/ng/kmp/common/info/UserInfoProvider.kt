package com.sankuai.ng.kmp.common.info

import com.meituan.epassport.base.datastore.AccountStore
import com.sankuai.ng.common.info.UserCenter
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
     * Builds a fresh snapshot on every call. The accountType field comes from the account type code;
     * KtUserInfo has no field for the type set by setUserType.
     */
    fun getUserInfo(): KtUserInfo {
        // accountId falls back to AccountStore's bizAcctId when the account id is zero or
        // negative.
        val center = UserCenter.getInstance2()
        return KtUserInfo(
            deviceId = center.deviceId,
            masterPosDeviceId = center.masterPosDeviceId.safe(),
            poiId = center.poiId,
            poiName = center.poiName.safe(),
            isMasterPOS = center.isMasterPos,
            crmVersion = center.crmVersion,
            rotaDailyCalculateTime = center.rotaDailyCalculateTime,
            merchantNo = center.merchantNo.safe(),
            accountId = if (center.accountId > 0) center.accountId else AccountStore.getUser().bizAcctId,
            loginToken = center.loginToken.safe(),
            staffName = center.staffName.safe(),
            // Used only when the user name is empty.
            userName = center.userName.safe().ifEmpty { AccountStore.getUser().login.safe() },
            avatar = center.avatar.safe(),
            accountType = center.accountType?.code.safe(),
            masterPosVersion = center.masterPosVersion.safe(),
            masterPosVersionCode = center.masterPosVersionCode,
            tenantId = center.tenantId,
            // UserCenter keeps no business-test flag or org id; the org id is the store's id.
            businessTest = false,
            orgType = center.orgType,
            orgId = center.poiId
        )
    }
}
