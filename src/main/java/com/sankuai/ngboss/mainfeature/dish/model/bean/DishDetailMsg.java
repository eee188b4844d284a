/*
 * Holds label prefixes for the current dish, and for the combos and banquet combos it appears in,
 * plus four message strings read through getters. The four instance fields are final and
 * initialised to an empty string, and nothing here assigns them, so in the shown code every getter
 * returns an empty string.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class DishDetailMsg {
    /**
     * 当前菜品
     */
    @NotNull
    public static final String GOODS = "当前菜品：";
    /**
     * 涉及套餐
     */
    @NotNull
    public static final String COMBO = "涉及套餐：";
    /**
     * 涉及宴会套餐
     */
    @NotNull
    public static final String BANQUET = "涉及宴会套餐：";
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final String briefMsg = "";
    @NotNull
    private final String combo = "";
    @NotNull
    private final String banquet = "";
    @NotNull
    private final String goods = "";


    /**
     * The public constructor ignores its marker argument and only forwards to the private one; the
     * static Companion field above is created through it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


    @NotNull
    public final String getBanquet() {
        return this.banquet;
    }

    @NotNull
    public final String getBriefMsg() {
        return this.briefMsg;
    }

    @NotNull
    public final String getCombo() {
        return this.combo;
    }

    @NotNull
    public final String getGoods() {
        return this.goods;
    }
}
