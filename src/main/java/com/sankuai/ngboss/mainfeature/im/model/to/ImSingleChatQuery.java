/*
 * Immutable pair of imType and userId, both fixed at construction with no range checks. The
 * constructor takes imType first.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

@Keep
public final class ImSingleChatQuery {
    private final int imType;
    private final long userId;

    public ImSingleChatQuery(int imType, long userId) {
        this.imType = imType;
        this.userId = userId;
    }

    public final int getImType() {
        return this.imType;
    }

    public final long getUserId() {
        return this.userId;
    }
}
