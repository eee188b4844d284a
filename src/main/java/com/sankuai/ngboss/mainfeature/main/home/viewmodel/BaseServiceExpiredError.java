/*
 * Checked exception carrying two optional strings, an expire text and an expire sub-text, which
 * are fixed at construction and read back through the getters; it sets no message or cause of its
 * own.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import org.jetbrains.annotations.Nullable;

public final class BaseServiceExpiredError extends Exception {

    @Nullable
    private final String expireSubText;

    @Nullable
    private final String expireText;

    public BaseServiceExpiredError(@Nullable String expireText, @Nullable String expireSubText) {
        this.expireText = expireText;
        this.expireSubText = expireSubText;
    }

    @Nullable
    public final String getExpireSubText() {
        return expireSubText;
    }

    @Nullable
    public final String getExpireText() {
        return expireText;
    }
}
