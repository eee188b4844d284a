/*
 * Sends click statistics for the dish-editing screens through StatisticTracker.trackClick. Each
 * track method chooses one of two event codes by the static useAltCodes flag. sendEvent pairs that
 * code with a page code chosen by the same flag, so the two codes in a call always come from the
 * same set. The flag starts as true and is shared by every caller until setUseAltCodes changes it,
 * so set it before the events it should govern.
 */
package com.sankuai.ngboss.mainfeature.dish.update;

import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;

public class DishUpdateTracker {

    /**
     * One static value covers all callers, and each send reads it again at call time, so a change
     * applies to every later event.
     */
    private static boolean useAltCodes = true;

    static void setUseAltCodes(boolean value) {
        useAltCodes = value;
    }

    static void trackEditEntry() {
        sendEvent(useAltCodes ? "b_eco_ng010340_mc" : "b_eco_ng010392_mc");
    }

    static void trackEditSave() {
        sendEvent(useAltCodes ? "b_eco_ng010329_mc" : "b_eco_ng010381_mc");
    }

    static void trackEditCancel() {
        sendEvent(useAltCodes ? "b_eco_ng010326_mc" : "b_eco_ng010378_mc");
    }

    static void trackEditDelete() {
        sendEvent(useAltCodes ? "b_eco_ng010327_mc" : "b_eco_ng010379_mc");
    }

    static void trackAddItem() {
        sendEvent(useAltCodes ? "b_eco_ng010342_mc" : "b_eco_ng010394_mc");
    }

    static void trackSelectItem() {
        sendEvent(useAltCodes ? "b_eco_ng010341_mc" : "b_eco_ng010393_mc");
    }

    static void trackSwitchTab() {
        sendEvent(useAltCodes ? "b_eco_ng010337_mc" : "b_eco_ng010389_mc");
    }

    static void trackFilter() {
        sendEvent(useAltCodes ? "b_eco_ng010336_mc" : "b_eco_ng010388_mc");
    }

    static void trackSort() {
        sendEvent(useAltCodes ? "b_eco_ng010328_mc" : "b_eco_ng010380_mc");
    }

    static void trackBatchOpen() {
        sendEvent(useAltCodes ? "b_eco_ng010324_mc" : "b_eco_ng010376_mc");
    }

    /**
     * Sends only when shown is true; a false argument reports nothing at all.
     */
    static void trackPromptShown(boolean shown) {
        if (shown) {
            sendEvent(useAltCodes ? "b_eco_ng010323_mc" : "b_eco_ng010375_mc");
        }
    }

    public static void trackExport() {
        sendEvent(useAltCodes ? "b_eco_ng010325_mc" : "b_eco_ng010377_mc");
    }

    public static void trackImport() {
        sendEvent(useAltCodes ? "b_eco_ng010334_mc" : "b_eco_ng010386_mc");
    }

    public static void trackPublish() {
        sendEvent(useAltCodes ? "b_eco_ng010333_mc" : "b_eco_ng010385_mc");
    }

    public static void trackRevert() {
        sendEvent(useAltCodes ? "b_eco_ng010335_mc" : "b_eco_ng010387_mc");
    }

    public static void trackConfirm() {
        sendEvent(useAltCodes ? "b_eco_ng010338_mc" : "b_eco_ng010390_mc");
    }

    public static void trackCancelConfirm() {
        sendEvent(useAltCodes ? "b_eco_ng010339_mc" : "b_eco_ng010391_mc");
    }

    public static void trackRetry() {
        sendEvent(useAltCodes ? "b_eco_ng010343_mc" : "b_eco_ng010395_mc");
    }

    public static void trackClose() {
        sendEvent(useAltCodes ? "b_eco_ng010344_mc" : "b_eco_ng010396_mc");
    }

    /**
     * Page code attached to every event, chosen by the same flag as the event code so the pair
     * stays consistent.
     */
    private static String currentEventCode() {
        return useAltCodes ? "c_eco_ng010109" : "c_eco_ng010122";
    }

    private static void sendEvent(String code) {
        StatisticTracker.trackClick(code, currentEventCode());
    }

    /**
     * Does nothing: useAltCodes and all other state are left unchanged, and the same holds for the
     * other two reset methods.
     */
    static void resetEditState() {
        // no-op
    }

    static void resetSelectState() {
        // no-op
    }

    public static void resetFilterState() {
        // no-op
    }
}
