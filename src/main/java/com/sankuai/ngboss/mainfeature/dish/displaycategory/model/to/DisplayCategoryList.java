/*
 * Holds a nullable list of DisplayCategoryListItem behind a plain getter and setter.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class DisplayCategoryList {
    @Nullable
    private List<DisplayCategoryListItem> items;

    public DisplayCategoryList(@Nullable List<DisplayCategoryListItem> items) {
        this.items = items;
    }

    @Nullable
    public final List<DisplayCategoryListItem> getItems() {
        return this.items;
    }

    public final void setItems(@Nullable List<DisplayCategoryListItem> list) {
        this.items = list;
    }


    public DisplayCategoryList() {
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    /**
     * The int is a mask: when bit 0 is set the list argument is discarded and items becomes null,
     * so the no-arg constructor (mask 1) yields null items; with 0 the given list is kept. The
     * marker argument is not used.
     */
    public DisplayCategoryList(List list, int i, DefaultConstructorMarker defaultArgsMarker) {
        this((i & 1) != 0 ? (List) null : list);
    }
}
