/*
 * Compares the app's signature MD5 from PackageSignatures with a fixed value, but only when the
 * PROD environment code is 1; any other code passes.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ng.common.env.AppEnv;

public class BuildVerifier {

    /**
     * 验证签名是否合法
     */
    public static boolean verifySignature(Context context){
        String string = PackageSignatures.getSignatureMd5(context, context.getPackageName());
        Md5Utils2.md5HexOf(string);
        final String proValue = "638c81261479c2104ede3f2518e91725";
        final int environmentType = AppEnv.PROD.getCode();
        boolean verifyResult = environmentType != 1 || proValue.equals(string);
        return verifyResult;
    }
}
