package com.sankuai.ngboss.mainfeature.main.home.model.to;

import org.jetbrains.annotations.NotNull;

import unnamed.t23;
import unnamed.u23;

/**
 * Codes are 1 and 4, not contiguous.
 */
public enum BizType {
    MTWM(1, "美团外卖"),
    ELEME(4, "饿了么");

    private static final t23 $ENTRIES = u23.a(values());
    private final int code;

    /**
     * The description argument is accepted but never stored, so only the code can be read back.
     */
    BizType(int i, String str) {
        this.code = i;
    }

    @NotNull
    public static t23<BizType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
