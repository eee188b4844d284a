/*
 * Holds the display settings for the passport screens as static fields. These cover the privacy
 * and agreement titles and links, a click listener for the agreement, a service title, on/off
 * switches for the login hint, the register entry and each login entry, and a display priority.
 * Each getter returns the current static value unchanged. RestrictTo limits callers to the library
 * or its library group, except getDisplayPriority, which has no such limit.
 */
package com.meituan.passport;

import android.support.annotation.RestrictTo;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PassportUIConfig extends PassportConfig {

    /**
     * Starts at 0 because no initializer is given, so getDisplayPriority returns 0 until something
     * assigns a value.
     */
    private static int displayPriority;

    /**
     * The title, URL and listener fields start as null, and their getters return null until a
     * value is assigned, so callers must handle null.
     */
    private static String privacyTitle;
    private static String privacyUrl;
    private static String agreementTitle;
    private static String agreementUrl;
    private static View.OnClickListener agreementClickListener;
    private static String serviceTitle;
    /**
     * Every show flag starts true, so each hint, entry or login section is shown until it is
     * switched off.
     */
    private static boolean showLoginHint = true;
    private static boolean showRegisterEntry = true;
    private static boolean showThirdPartyLogin = true;
    private static boolean showPasswordLogin = true;
    private static boolean showSocialLogin = true;
    private static boolean showSmsLogin = true;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isShowSmsLogin() {
        return showSmsLogin;
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static String getPrivacyTitle() {
        return privacyTitle;
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static String getPrivacyUrl() {
        return privacyUrl;
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static String getAgreementTitle() {
        return agreementTitle;
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static String getAgreementUrl() {
        return agreementUrl;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static View.OnClickListener getAgreementClickListener() {
        return agreementClickListener;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static String getServiceTitle() {
        return serviceTitle;
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isShowLoginHint() {
        return showLoginHint;
    }

    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isShowRegisterEntry() {
        return showRegisterEntry;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static boolean isShowThirdPartyLogin() {
        return showThirdPartyLogin;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isShowPasswordLogin() {
        return showPasswordLogin;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static boolean isShowSocialLogin() {
        return showSocialLogin;
    }

    public static int getDisplayPriority() {
        return displayPriority;
    }

    /**
     * Source retention drops this annotation at compile time, so it serves only as a marker for
     * tools and readers. Its empty body lists no allowed priority values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayPriorityType {

    }

}
