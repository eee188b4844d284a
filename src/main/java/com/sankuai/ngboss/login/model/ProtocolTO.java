/*
 * Immutable record of a titled, typed entry with an id and two urls (publicUrl and url), plus a
 * nullable version field. Its second constructor follows the Kotlin default-argument form: a bit
 * mask picks which arguments are replaced by defaults, and the marker only tells the two
 * signatures apart. Every getter returns its field as stored.
 */
package com.sankuai.ngboss.login.model;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ProtocolTO {
    @Nullable
    private final String title;
    @Nullable
    private final String publicUrl;
    @Nullable
    private final String url;
    @Nullable
    private final Integer type;
    private final long id;
    @Nullable
    private String version;


    /**
     * Parameters come in the order type, title, id, publicUrl, url, not in field order, so callers
     * must match this order.
     */
    public ProtocolTO(@Nullable Integer type, @Nullable String title, long id, @Nullable String publicUrl, @Nullable String url) {
        this.id = id;
        this.publicUrl = publicUrl;
        this.url = url;
        this.type = type;
        this.title = title;
    }

    // Default-argument constructor: bits of defaultsMask select the defaults for id, publicUrl and url
    public ProtocolTO(Integer type, String title, long id, String publicUrl, String url, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Bit 4 sets id to -1, bit 8 nulls publicUrl and bit 0x10 nulls url; the low bits for type
        // and title are never checked. Example: a mask of 0x18 keeps id and nulls both urls.
        this(type, title, (defaultsMask & 4) != 0 ? -1L : id, (defaultsMask & 8) != 0 ? null : publicUrl,
                (defaultsMask & 0x10) != 0 ? null : url);
    }

    @Nullable
    public final String getPublicUrl() {
        return this.publicUrl;
    }

    @Nullable
    public final String getVersion() {
        return version;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    public final long getId() {
        return id;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

}
