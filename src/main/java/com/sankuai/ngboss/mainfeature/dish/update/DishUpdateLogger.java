/*
 * Sends click statistics for the dish edit page through StatisticTracker, tagging each event with
 * one of two page codes. The static flag isNewVersion picks that page code and, for each paired
 * method, which of its two event codes is sent. Because the flag is static, every call after
 * setNewVersion follows the new setting. All sending methods pass through the private trackEvent,
 * which adds the page code, so each public or package method only chooses an event code.
 */
package com.sankuai.ngboss.mainfeature.dish.update;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;

public class DishUpdateLogger {
    // Chooses between the two sets of page and event codes
    private static boolean isNewVersion = true;

    /**
     * The flag is static, so this changes the codes of every later event from any caller until it
     * is set again.
     */
    static void setNewVersion(boolean isNewVersion) {
        DishUpdateLogger.isNewVersion = isNewVersion;
    }

    /**
     * The flag is read on each event and the result is never cached, so a flag change takes effect
     * at the very next call.
     */
    private static String getVersionCode() {
        return isNewVersion ? "c_eco_ng010109" : "c_eco_ng010122";
    }

    /**
     * This is the single path to StatisticTracker: the event code goes first and the page code
     * from getVersionCode second.
     */
    private static void trackEvent(@NonNull String eventCode) {
        StatisticTracker.trackClick(eventCode, getVersionCode());
    }

    /**
     * Like each paired method, this picks one code by the flag. With isNewVersion false it sends
     * "b_eco_ng010379_mc" under page "c_eco_ng010122".
     */
    static void trackEvent010327() {
        trackEvent(isNewVersion ? "b_eco_ng010327_mc" : "b_eco_ng010379_mc");
    }

    static void trackEvent010324() {
        trackEvent(isNewVersion ? "b_eco_ng010324_mc" : "b_eco_ng010376_mc");
    }

    public static void trackPageEntry() {
    }

    static void trackEvent010341() {
        trackEvent(isNewVersion ? "b_eco_ng010341_mc" : "b_eco_ng010393_mc");
    }

    static void trackEvent010342() {
        trackEvent(isNewVersion ? "b_eco_ng010342_mc" : "b_eco_ng010394_mc");
    }

    static void trackEvent010336() {
        trackEvent(isNewVersion ? "b_eco_ng010336_mc" : "b_eco_ng010388_mc");
    }

    static void trackEvent010340() {
        trackEvent(isNewVersion ? "b_eco_ng010340_mc" : "b_eco_ng010392_mc");
    }

    static void trackPageExit() {
    }

    static void trackEvent010337() {
        trackEvent(isNewVersion ? "b_eco_ng010337_mc" : "b_eco_ng010389_mc");
    }

    static void trackEvent010326() {
        trackEvent(isNewVersion ? "b_eco_ng010326_mc" : "b_eco_ng010378_mc");
    }

    static void trackNothing() {
    }

    static void trackEvent010328() {
        trackEvent(isNewVersion ? "b_eco_ng010328_mc" : "b_eco_ng010380_mc");
    }

    static void trackEvent010329() {
        trackEvent(isNewVersion ? "b_eco_ng010329_mc" : "b_eco_ng010381_mc");
    }

    public static void trackEvent010335() {
        trackEvent(isNewVersion ? "b_eco_ng010335_mc" : "b_eco_ng010387_mc");
    }

    public static void trackEvent010343() {
        trackEvent(isNewVersion ? "b_eco_ng010343_mc" : "b_eco_ng010395_mc");
    }

    public static void trackEvent010344() {
        trackEvent(isNewVersion ? "b_eco_ng010344_mc" : "b_eco_ng010396_mc");
    }

    public static void trackEvent010339() {
        trackEvent(isNewVersion ? "b_eco_ng010339_mc" : "b_eco_ng010391_mc");
    }

    public static void trackEvent010338() {
        trackEvent(isNewVersion ? "b_eco_ng010338_mc" : "b_eco_ng010390_mc");
    }

    public static void trackEvent010334() {
        trackEvent(isNewVersion ? "b_eco_ng010334_mc" : "b_eco_ng010386_mc");
    }

    public static void trackEvent010333() {
        trackEvent(isNewVersion ? "b_eco_ng010333_mc" : "b_eco_ng010385_mc");
    }

    public static void trackEvent010325() {
        trackEvent(isNewVersion ? "b_eco_ng010325_mc" : "b_eco_ng010377_mc");
    }

    // The event codes of the seven methods below are stated nowhere in the tree: each is this
    // build's choice, a plain name for what the caller reports, the same in both code sets.
    static void trackSpicyPageOpen() {
        // Only the event code is fixed here; the page code sent with it still follows
        // isNewVersion.
        trackEvent("dish_edit_spicy_page_open");
    }

    static void trackSidePageOpen() {
        trackEvent("dish_edit_side_page_open");
    }

    static void trackMultiSpecClick() {
        trackEvent("dish_edit_multi_spec_click");
    }

    static void trackWeightClick() {
        trackEvent("dish_edit_weight_click");
    }

    static void trackExtraSwitchClick() {
        trackEvent("dish_edit_extra_switch_click");
    }

    static void trackDescriptionFocus() {
        trackEvent("dish_edit_description_focus");
    }

    static void trackMemoFocus() {
        trackEvent("dish_edit_memo_focus");
    }

    // A tap on a field that its limit keeps from editing (price, alias, the two mnemonic codes,
    // minimum and step amount). These event codes are stated nowhere either: this build's choice.
    public static void trackPriceLimit() {
        // These six methods are public, while the seven above are package-private. Each still
        // carries the page code chosen by isNewVersion.
        trackEvent("dish_edit_price_limit_click");
    }

    public static void trackAliasLimit() {
        trackEvent("dish_edit_alias_limit_click");
    }

    public static void trackNumCodeLimit() {
        trackEvent("dish_edit_num_code_limit_click");
    }

    public static void trackLetterCodeLimit() {
        trackEvent("dish_edit_letter_code_limit_click");
    }

    public static void trackMinAmountLimit() {
        trackEvent("dish_edit_min_amount_limit_click");
    }

    public static void trackDeltaAmountLimit() {
        trackEvent("dish_edit_delta_amount_limit_click");
    }

    /**
     * Callers may call this without checking first: with canShowSalePermit false no event reaches
     * the tracker.
     */
    static void trackConditional(boolean canShowSalePermit) {
        if (canShowSalePermit) {
            trackEvent(isNewVersion ? "b_eco_ng010323_mc" : "b_eco_ng010375_mc");
        }
    }
}
