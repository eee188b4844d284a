/*
 * Share payload that passes the title, description, optional images and web page url to
 * ShareBaseBean and adds its own knbContent and sceneToken. The full constructor rejects a null
 * title, desc, knbContent or sceneToken. The masked constructor substitutes defaults, and the
 * no-argument constructor uses it to build an all-default instance.
 */
package com.sankuai.ngboss.share;

import com.sankuai.android.share.bean.ShareBaseBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareBean extends ShareBaseBean {

    @NotNull
    private String knbContent;
    @NotNull
    private final String sceneToken;

    @NotNull
    public final String getKnbContent() {
        return this.knbContent;
    }

    @NotNull
    public final String getSceneToken() {
        return this.sceneToken;
    }

    public ShareBean(@NotNull String title, @NotNull String desc, @Nullable String localImage, @Nullable String pngImage, @Nullable String webPageUrl, @NotNull String knbContent, @NotNull String sceneToken) {
        // The call to super must come first, so the null checks on title and desc run only after
        // the base class has already received them.
        super(title, desc, localImage, pngImage, webPageUrl);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(knbContent, "knbContent");
        Intrinsics.checkNotNullParameter(sceneToken, "sceneToken");
        this.knbContent = knbContent;
        this.sceneToken = sceneToken;
    }

    // each set bit of mask replaces the matching argument with its default value
    public ShareBean(String title, String desc, String localImage, String pngImage, String webPageUrl, String knbContent, String sceneToken, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) gives an empty title and a null localImage and keeps
        // the other five arguments.
        this((mask & 1) != 0 ? "" : title,
                (mask & 2) != 0 ? "" : desc,
                (mask & 4) != 0 ? null : localImage,
                (mask & 8) != 0 ? null : pngImage,
                (mask & 16) != 0 ? null : webPageUrl,
                (mask & 32) != 0 ? "" : knbContent,
                (mask & 64) != 0 ? "" : sceneToken);
    }

    public ShareBean() {
        // 127 sets all seven mask bits, so the text fields become empty strings and localImage,
        // pngImage and webPageUrl become null; the nulls passed here are never read.
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 127, (DefaultConstructorMarker)null);
    }
}
