package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import org.jetbrains.annotations.NotNull;

import unnamed.kc5;
import unnamed.t23;
import unnamed.u23;

/**
 * The key is the only data per constant and setKey can change it, so a change is seen by every
 * user of this constant.
 */
public enum DishCategoryPermissionEnum {
	CATEGORY_DIANCAN_DISPLAY_PERMISSION( "diancanDisplay");

	private static final t23 $ENTRIES = u23.a(values());
	@NotNull
	private String key;
	DishCategoryPermissionEnum(String key) {
		this.key = key;
	}

	@NotNull
	public static t23<DishCategoryPermissionEnum> getEntries() {
		return $ENTRIES;
	}

	@NotNull
	public final String getKey() {
		return this.key;
	}

	public final void setKey(@NotNull String key) {
		kc5.f(key, "<set-?>");
		this.key = key;
	}
}
