/*
 * Immutable pair of type and pageSize. The constructor takes type first and makes no range check,
 * so a zero or negative pageSize is stored as given.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

@Keep
public final class ImSessionQueryTypeTo {
    private final int pageSize;
    private final int type;

    public ImSessionQueryTypeTo(int type, int pageSize) {
        this.type = type;
        this.pageSize = pageSize;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getType() {
        return this.type;
    }
}
