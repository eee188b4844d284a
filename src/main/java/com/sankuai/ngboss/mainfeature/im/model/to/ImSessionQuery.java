/*
 * Immutable pairing of imtype, spelled with a lower-case t unlike imType in the sibling classes,
 * with a list of ImSessionQueryTypeTo entries, each holding a type and a page size.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ImSessionQuery {
    private final int imtype;
    @NotNull
    private final List<ImSessionQueryTypeTo> types;

    public ImSessionQuery(int imtype, @NotNull List<ImSessionQueryTypeTo> types) {
        // A null list is rejected. The list is stored as given, not copied.
        Intrinsics.checkNotNullParameter(types, "types");
        this.imtype = imtype;
        this.types = types;
    }

    public final int getImtype() {
        return this.imtype;
    }

    @NotNull
    public final List<ImSessionQueryTypeTo> getTypes() {
        return this.types;
    }
}
