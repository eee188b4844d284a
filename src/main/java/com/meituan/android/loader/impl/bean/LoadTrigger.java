/*
 * Describes what started a load with a name and four flags; all are final, and the constructor is
 * private, so instances come only from the two static factories.
 */
package com.meituan.android.loader.impl.bean;

public class LoadTrigger {
    public final String triggerName;
    public final boolean active;
    public final boolean afterLoad;
    public final boolean forced;
    public final boolean background;

    private LoadTrigger(String triggerName, boolean active, boolean afterLoad, boolean forced, boolean background) {
        this.triggerName = triggerName;
        this.active = active;
        this.afterLoad = afterLoad;
        this.forced = forced;
        this.background = background;
    }

    /**
     * Active and after-load but never forced; only the background flag follows the argument.
     */
    public static LoadTrigger createPreDownloadAfterLoad(boolean background) {
        return new LoadTrigger("PreDownloadAfterLoad", true, true, false, background);
    }

    /**
     * Active, not after-load, not forced, and never background.
     */
    public static LoadTrigger createUserTrigger() {
        return new LoadTrigger("UserTrigger", true, false, false, false);
    }
}
