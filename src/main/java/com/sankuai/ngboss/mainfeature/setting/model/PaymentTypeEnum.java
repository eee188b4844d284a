/*
 * Lists the two payment-scope options shown through SelectItem, each with an id and a display
 * label. getValue and getTypeById scan values() for a matching id; getTypeById falls back to
 * ONLY_CASH.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import com.sankuai.ngboss.ui.select.SelectItem;

public enum PaymentTypeEnum implements SelectItem {

    ONLY_CASH(1, "仅现金"),
    ALL(2, "全部支付方式"),
    ;

    public int id;

    public String value;

    PaymentTypeEnum(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public static String getValue(int id) {
        for (PaymentTypeEnum paymentTypeEnum : PaymentTypeEnum.values()) {
            if (paymentTypeEnum.id == id) {
                return paymentTypeEnum.value;
            }
        }
        // An unmatched id, such as 3, yields an empty string rather than null.
        return "";
    }

    /**
     * 按 id 查找类型，未匹配时返回 ONLY_CASH
     */
    public static PaymentTypeEnum getTypeById(int id) {
        for (PaymentTypeEnum paymentTypeEnum : PaymentTypeEnum.values()) {
            if (paymentTypeEnum.id == id) {
                return paymentTypeEnum;
            }
        }
        return ONLY_CASH;
    }

    @Override
    public String getItemName() {
        return value;
    }
}
