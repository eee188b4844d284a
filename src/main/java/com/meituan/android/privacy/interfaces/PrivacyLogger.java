/*
 * Logging sink taking a type code, message and throwable, switchable per module tag.
 */
package com.meituan.android.privacy.interfaces;

public interface PrivacyLogger {
    void log(int type, String message, Throwable throwable);

    void setEnabled(String moduleTag, boolean enabled);
}
