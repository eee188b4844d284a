/*
 * Pairs an imType with a list of quick-reply strings, both fixed at construction. The list
 * reference is stored as given, not copied, so later changes the caller makes to that list show
 * through getQuickReplyContentList.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ImQuickReplyUpdate {
    private final int imType;
    @NotNull
    private final List<String> quickReplyContentList;

    public ImQuickReplyUpdate(int imType, @NotNull List<String> quickReplyContentList) {
        // A null list is rejected, but an empty list is accepted.
        Intrinsics.checkNotNullParameter(quickReplyContentList, "quickReplyContentList");
        this.imType = imType;
        this.quickReplyContentList = quickReplyContentList;
    }

    public final int getImType() {
        return this.imType;
    }

    @NotNull
    public final List<String> getQuickReplyContentList() {
        return this.quickReplyContentList;
    }
}
