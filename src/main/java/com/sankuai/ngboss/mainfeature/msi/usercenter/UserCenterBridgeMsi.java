/*
 * Answers getUserInfo from the mrn environment in the rms scope with the KtUserInfo held by
 * UserInfoProvider, logging it at warn level before passing it unchanged to msiContext.success.
 * Any exception is logged and turned into msiContext.fail with code 21001. The value is not
 * checked for null before it is sent.
 */
package com.sankuai.ngboss.mainfeature.msi.usercenter;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.sankuai.ng.kmp.common.info.KtUserInfo;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MsiApiContextWrapper;
import com.sankuai.ng.kmp.common.info.UserInfoProvider;

public final class UserCenterBridgeMsi implements IMsiCustomApi {
    @NotNull public static final Companion Companion = new Companion(null);

    @MsiApiMethod(env = "mrn", name = "getUserInfo", scope = "rms")
    public final void getUserInfo(@NotNull MsiApiContextWrapper msiContext) {
        try {
            KtUserInfo it = UserInfoProvider.INSTANCE.getUserInfo();
            ELog.warn("UserCenterBridgeMsi", "getUserInfo: " + it);
            msiContext.success(it);
        } catch (Exception e) {
            ELog.error("UserCenterBridgeMsi", "getUserInfo error", e);
            msiContext.fail(21001, "用户信息为空.");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
