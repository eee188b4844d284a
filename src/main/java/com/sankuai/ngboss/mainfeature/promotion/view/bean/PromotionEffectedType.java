/*
 * Models how a promotion joins orders: in any way, automatically at the cashier, or not
 * automatically. Each constant's getContent returns its description, so the wheel shows
 * descriptions. Companion.findByDescription maps a shown description back to a constant, and
 * parseAutoEffected builds on it to yield a tri-state flag.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * @Description: 参与类型：全部参与方式、收银机点餐自动参与、不自动参与
 */
public enum PromotionEffectedType implements WheelItem {
    ALL_TYPE(0, "全部参与方式") {
        @NotNull
        @Override
        public String getContent() {
            return getDescrpition();
        }
    },
    AUTO_EFFECTED(1, "收银机点餐自动参与") {
        @NotNull
        @Override
        public String getContent() {
            return getDescrpition();
        }
    },
    NOT_AUTO_EFFECTED(2, "收银机点餐不自动参与") {
        @NotNull
        @Override
        public String getContent() {
            return getDescrpition();
        }
    };

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * The codes 0, 1 and 2 follow declaration order.
     */
    private final int code;
    private final String descrpition;

    PromotionEffectedType(int code, String description) {
        this.code = code;
        this.descrpition = description;
    }

    @NotNull
    public static EnumEntries<PromotionEffectedType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }

    @Override
    public abstract String getContent();

    @NotNull
    public final String getDescrpition() {
        return descrpition;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final PromotionEffectedType findByDescription(@NotNull String description) {
            // Matching uses exact equals, and an unmatched description returns ALL_TYPE, not null.
            for (PromotionEffectedType type : PromotionEffectedType.values()) {
                if (type.getDescrpition().equals(description)) {
                    return type;
                }
            }
            return PromotionEffectedType.ALL_TYPE;
        }

        @Nullable
        public final Boolean parseAutoEffected(@NotNull String descrpition) {
            // The description may be looked up twice. AUTO_EFFECTED gives TRUE and
            // NOT_AUTO_EFFECTED gives FALSE. ALL_TYPE gives null, and so does any unmatched text
            // because it falls back to ALL_TYPE, so a null result cannot tell the all-ways choice
            // from unknown input.
            return (findByDescription(descrpition) == PromotionEffectedType.AUTO_EFFECTED)
                    ? Boolean.TRUE :
                    ((findByDescription(descrpition) == PromotionEffectedType.NOT_AUTO_EFFECTED)
                            ? Boolean.FALSE : null);
        }

    }

}
