/*
 * Read-only record of a protocol entry with id, title, type, url and version; only getters exist,
 * so values are written by reflection or stay at their defaults, 0 for id and null for the rest.
 */
package com.sankuai.ngboss.mainfeature.main.home.model;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ProtocolTO {
    private long id;

    @Nullable
    private String title;
    @Nullable
    private Integer type;
    @Nullable
    private String url;
    @Nullable
    private String version;

    public final long getId() {
        return id;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final Integer getType() {
        return type;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    @Nullable
    public final String getVersion() {
        return version;
    }
}
