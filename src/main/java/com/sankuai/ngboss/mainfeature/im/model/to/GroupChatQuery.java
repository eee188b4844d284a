/*
 * Holds an immutable xmGroupId and imType, both fixed at construction and read back through
 * getters. The constructor takes xmGroupId first.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

@Keep
public final class GroupChatQuery {
    private final int imType;
    private final long xmGroupId;

    public GroupChatQuery(long xmGroupId, int imType) {
        this.imType = imType;
        this.xmGroupId = xmGroupId;
    }

    public final int getImType() {
        return this.imType;
    }

    public final long getXmGroupId() {
        return this.xmGroupId;
    }
}
