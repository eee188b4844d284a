/*
 * Reports whether the app that would handle an Intent is signed with the same certificates as the
 * calling app, comparing the two by UID.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * 检查Intent签名类
 */
public class IntentSignatureChecker {
    /**
     * 检查响应的activity的签名与当前应用的签名是否一致
     *
     * @return true:一致，false:不一致或者没有响应的activity
     */
    public static boolean hasMatchingSignature(Context context, Intent intent) {
        boolean match = false;
        PackageManager pm = context.getPackageManager();
        // When no activity matches, info is null and the method returns false without checking
        // signatures.
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info != null) {
            int uidReceiver = info.activityInfo.applicationInfo.uid;
            int uidCaller = context.getApplicationInfo().uid;
            int result = pm.checkSignatures(uidCaller, uidReceiver);
            // Any result other than SIGNATURE_MATCH leaves the answer false.
            if (result == PackageManager.SIGNATURE_MATCH) {
                match = true;
            }
        }
        return match;
    }
}
