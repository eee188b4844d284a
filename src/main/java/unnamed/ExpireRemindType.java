/*
 * Lists the kinds of expiry reminder, each paired with a numeric code from 0 to 4 and a Chinese
 * label; only the code is exposed, through getCode.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ExpireRemindType {
    ITEM_EXPIRE_REMIND(0, "商品到期提醒"),
    ITEM_NEAR_EXPIRE_REMIND(1, "商品过期提醒"),
    AUTO_RENEW_GIFT_TIMEKEEPING_REMIND(2, "自动续费赠品计时提醒"),
    EXPIRE_REMIND_DISCOUNTS_ADVICE(3, "到期提醒与特惠通知"),
    ENJOY_DISCOUNTS_EQUITY_IF_OPEN_AUTO_RENEW_POPUP(4, "自动续费开通即享特惠权益弹窗");

    private static final EnumEntries<ExpireRemindType> ALL_VALUES = EnumEntriesKt.enumEntries(values());
    /**
     * Codes are unique and follow declaration order, so getCode() equals ordinal() for every
     * constant.
     */
    private final int code;
    @NotNull
    private final String description;

    ExpireRemindType(int code, @NotNull String description) {
        this.code = code;
        this.description = description;
    }

    public final int getCode() {
        return code;
    }
}
