/*
 * Lists dish-category types, pairing each fixed integer code (1 to 4) with a display description.
 * Both fields are final, so getCode and getDesc always return the values set in the declarations,
 * and getEntries returns every constant in declaration order.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DishCategoryTypeEnum {
	GOODS(1, "SPU+套餐"),
	SIDE(2, "加料"),
	BOX(3, "餐盒"),
	BANQUET(4, "宴会套餐");

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
	private final int code;
	@NotNull
	private final String desc;
	DishCategoryTypeEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	@NotNull
	public static EnumEntries<DishCategoryTypeEnum> getEntries() {
		return $ENTRIES;
	}

	public final int getCode() {
		return this.code;
	}

	@NotNull
	public final String getDesc() {
		return this.desc;
	}
}
