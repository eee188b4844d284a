/*
 * Immutable link with url, text and a type, set once by the constructor; type is a primitive int,
 * so unlike the two strings it can never be null.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class LinkTO {
    @Nullable
    private final String text;

    private final int type;

    @Nullable
    private final String url;

    /**
     * The arguments come in the order url, text, type, not in field order.
     */
    public LinkTO(@Nullable String url, @Nullable String text, int type) {
        this.url = url;
        this.text = text;
        this.type = type;
    }

    @Nullable
    public final String getText() {
        return text;
    }

    public final int getType() {
        return type;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }
}
