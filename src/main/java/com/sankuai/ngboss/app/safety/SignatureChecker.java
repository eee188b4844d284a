/*
 * Logs the MD5 of the app's first signing signature. It returns true unless AppEnv.PROD's code is
 * 1 and that hash differs from the fixed one; a null hash also fails that comparison.
 */
package com.sankuai.ngboss.app.safety;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.babel.cache.Logger;
import com.sankuai.ng.common.env.AppEnv;

public class SignatureChecker {

    public static boolean isSignatureValid(Context context) {
        String md5 = SignatureUtils.getSignatureMd5(context, context.getPackageName());
        Logger.i(md5);

        return AppEnv.PROD.getCode() != 1 || TextUtils.equals("638c81261479c2104ede3f2518e91725", md5);
    }
}
