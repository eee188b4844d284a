/*
 * Holds the shared I18nProvider; getManager throws IllegalStateException while instance is null.
 */
package com.meituan.epassport.base.i18n;

public class I18nManagerHolder {
    private static I18nProvider instance;

    public static I18nProvider getManager() {
        if (instance == null) {
            throw new IllegalStateException("EPassportI18nManager not initialized!");
        }
        return instance;
    }

}
