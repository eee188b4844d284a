package com.meituan.passport;

/**
 * Process-wide settings of the passport log-in SDK, held in static fields and read by its pages
 * and requests. Switches are off until set; the partner is -1 when none was given.
 */
public class PassportConfig {

    private static String appName = "";
    private static String sharkPushCommand = "";
    private static String tokenId = "";
    private static boolean needRisk;
    private static int partner = -1;
    private static boolean outerLaunch;
    private static boolean dialogLogin;
    private static boolean appEncrypt;
    private static int encryptVersion;
    private static boolean centerTipsEnabled;
    private static boolean secondaryLoginPreferred;
    private static boolean primaryLoginForRegister;
    private static boolean recommendLoginDisabled;
    private static boolean multiRecommendDisabled;
    private static boolean authTicketRollbackEnabled;
    private static boolean checkAreaClickEnabled;
    private static boolean reportDisabled;

    /** Returns the host app's name, shown in messages such as the agreement prompt. */
    public static String getAppName() {
        return appName;
    }

    /** Returns the push command the log-in pages listen on. */
    public static String getSharkPushCommand() {
        return sharkPushCommand;
    }

    /** Returns the risk token id sent with log-in requests. */
    public static String getTokenId() {
        return tokenId;
    }

    /** Sets whether log-in requests go through the risk check. */
    public static void setNeedRisk(boolean value) {
        needRisk = value;
    }

    /** Sets the partner id of the caller that opened the log-in page (-1 for none). */
    public static void setPartner(int value) {
        partner = value;
    }

    /** Sets whether the log-in page was opened from an outside launch (keywords from an ad). */
    public static void setOuterLaunch(boolean value) {
        outerLaunch = value;
    }

    /** Returns whether the log-in page was opened from an outside launch. */
    public static boolean isOuterLaunch() {
        return outerLaunch;
    }

    /** Returns whether the log-in page shows as a dialog. */
    public static boolean isDialogLogin() {
        return dialogLogin;
    }

    /** Returns whether the app encrypts log-in requests. */
    public static boolean isAppEncrypt() {
        return appEncrypt;
    }

    /** Returns the version of the app's request encryption. */
    public static int getEncryptVersion() {
        return encryptVersion;
    }

    public static boolean isCenterTipsEnabled() {
        return centerTipsEnabled;
    }

    public static boolean isSecondaryLoginPreferred() {
        return secondaryLoginPreferred;
    }

    public static boolean isPrimaryLoginForRegister() {
        return primaryLoginForRegister;
    }

    public static boolean isRecommendLoginDisabled() {
        return recommendLoginDisabled;
    }

    public static boolean isMultiRecommendDisabled() {
        return multiRecommendDisabled;
    }

    public static boolean isAuthTicketRollbackEnabled() {
        return authTicketRollbackEnabled;
    }

    public static boolean isCheckAreaClickEnabled() {
        return checkAreaClickEnabled;
    }

    /** Returns whether the log-in pages' own result reports are off. */
    public static boolean isReportDisabled() {
        return reportDisabled;
    }
}
