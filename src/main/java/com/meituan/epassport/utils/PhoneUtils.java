package com.meituan.epassport.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks of the account pages: phone numbers, passwords and account names, by the rules
 * that the pages state (epassport_password_rule, epassport_username_rule).
 */
public class PhoneUtils {
    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** 8 to 20 characters with at least one digit and one letter. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z]).{8,20}$");
    /** 4 to 20 letters, digits or underscores. */
    private static final Pattern USERNAME = Pattern.compile("^\\w{4,20}$");

    private PhoneUtils() {
    }

    /**
     * Returns whether the text is a mobile number (11 digits starting with 1, spaces ignored).
     */
    public static boolean isValidMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.replace(" ", "")).matches();
    }

    /**
     * Same as {@link #isValidMobile(String)}.
     */
    public static boolean isValidPhone(String phone) {
        return isValidMobile(phone);
    }

    /**
     * Same as {@link #isValidMobile(String)}.
     */
    public static boolean isPhoneValid(String phone) {
        return isValidMobile(phone);
    }

    /**
     * Same as {@link #isValidMobile(String)}.
     */
    public static boolean isValid(String phone) {
        return isValidMobile(phone);
    }

    /**
     * Returns whether the password has 8 to 20 characters with both digits and letters.
     */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * Returns whether the account name has 4 to 20 letters, digits or underscores.
     */
    public static boolean isValidUsername(String username) {
        return !TextUtils.isEmpty(username) && USERNAME.matcher(username).matches();
    }
}
