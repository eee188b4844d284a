/*
 * Gives static access to A/B experiment values held in one shared IHpLauncherAB instance; each
 * read refreshes that instance first and returns 0 or false while it is null.
 */
package com.meituan.android.ptlauncher.interfaces;

public class HpLauncherAbFacade {
    private static volatile IHpLauncherAB launcherAb;

    public static int getAbInt(String key) {
        refreshConfig();
        if (launcherAb != null) {
            return launcherAb.getInt(key);
        }
        return 0;
    }
    public static void refreshConfig(){
        if (launcherAb != null){
            launcherAb.refresh();
        }
    }
    public static boolean getAbBoolean(String key) {
        refreshConfig();
        if (launcherAb != null) {
            return launcherAb.getBoolean(key);
        }
        return false;
    }

}
