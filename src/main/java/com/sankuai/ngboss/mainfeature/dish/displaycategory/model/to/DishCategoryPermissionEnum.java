/*
 * Enumerates dish-category permission flags, each with a string key that callers can read and
 * replace at runtime. The setter rejects null, and a new key changes that shared constant for
 * every user. getEntries returns the constants in declaration order.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DishCategoryPermissionEnum {
	CATEGORY_DIANCAN_DISPLAY_PERMISSION( "diancanDisplay");

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
	@NotNull
	private String key;
	DishCategoryPermissionEnum(String key) {
		this.key = key;
	}

	@NotNull
	public static EnumEntries<DishCategoryPermissionEnum> getEntries() {
		return $ENTRIES;
	}

	@NotNull
	public final String getKey() {
		return this.key;
	}

	public final void setKey(@NotNull String key) {
		Intrinsics.checkNotNullParameter(key, "<set-?>");
		this.key = key;
	}
}
