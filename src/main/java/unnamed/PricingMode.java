/*
 * Two pricing modes, each with a code, a mode value, a title and a description; getContent returns
 * the title for both.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 定价模式
 *
 */
public enum PricingMode implements ContentSource {
    /**
     * Code 1, mode 0: item prices within the set are derived from the set price and the dish
     * prices.
     */
    AUTO_PRICE(1, 0, "自动计算套餐单菜售价", "根据套餐价格和菜品价格，自动计算出套餐子菜品的单价") {
        @NotNull
        @Override
        public String getContent() {
            return getTitle();
        }
    },
    /**
     * Code 2, mode 1: the prices of all items in fixed and optional groups must add up to the set
     * price.
     */
    MANUAL_PRICE(2, 1, "手动设置套餐单菜售价", "所有固定分组、可选分组的菜品售价之和，必须等于套餐价格") {
        @NotNull
        @Override
        public String getContent() {
            return getTitle();
        }
    };
    /**
     * code starts at 1 and mode at 0, so the two are not interchangeable.
     */
    private final int code;
    private final int mode;
    @NotNull
    private final String title;
    @NotNull
    private final String description;

    PricingMode(int code, int mode, @NotNull String title, @NotNull String description) {
        this.code = code;
        this.mode = mode;
        this.title = title;
        this.description = description;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    public final int getMode() {
        return mode;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }


}
