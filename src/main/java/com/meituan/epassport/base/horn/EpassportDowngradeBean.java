/*
 * Per-key flags filled by Gson from the downgrade JSON; EpassportHornConfig.isDowngraded checks
 * only androidOpen.
 */
package com.meituan.epassport.base.horn;

public class EpassportDowngradeBean {

    private boolean iosOpen;
    private boolean androidOpen;

    public boolean isIosOpen() {
        return iosOpen;
    }

    public boolean isAndroidOpen() {
        return androidOpen;
    }
}
