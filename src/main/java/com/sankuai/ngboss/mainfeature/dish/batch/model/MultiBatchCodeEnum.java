package com.sankuai.ngboss.mainfeature.dish.batch.model;

import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;

/**
 * The batch operations a dish selection is opened for (the DISH_BATCH_CODES extra, or the page
 * type of a selection request): each code names the field permission it edits and which kinds of
 * dishes the selection may show (folded into the request's orQuery).
 */
public enum MultiBatchCodeEnum {
    UPLOADING_IMG(1, BatchDishPermissionEnum.BATCH_IMGURL_PERMISSION),
    CATEGORY(2, BatchDishPermissionEnum.BATCH_CATEGORYID_PERMISSION),
    DISH_CHANGE_PRICE(3, BatchDishPermissionEnum.BATCH_PRICE_PERMISSION),
    SALE_STATE(5, BatchDishPermissionEnum.BATCH_SPUSTATUS_PERMISSION),
    METHOD(6, BatchDishPermissionEnum.BATCH_METHODS_PERMISSION),
    SIDE(7, BatchDishPermissionEnum.BATCH_SIDESPUS_PERMISSION),
    LUNCH_BOX(8, BatchDishPermissionEnum.BATCH_RELATEDBOXIDS_PERMISSION),
    UNIT(9, BatchDishPermissionEnum.BATCH_UNITID_PERMISSION),
    SALE_TAG(10, BatchDishPermissionEnum.BATCH_TAGS_PERMISSION),
    STATISTIC_TAG(11, BatchDishPermissionEnum.BATCH_STATISTICTAGS_PERMISSION),
    PRINT(12, BatchDishPermissionEnum.BATCH_PRINTCONFIG_PERMISSION),
    DIGITAL_MEM_CODE(13, BatchDishPermissionEnum.BATCH_NUMMNEMONICCODE_PERMISSION),
    LETTER_MEM_CODE(14, BatchDishPermissionEnum.BATCH_LETTERMNEMONICCODE_PERMISSION),
    BARCODE(15, BatchDishPermissionEnum.BATCH_BARCODELIST_PERMISSION),
    DEVELOPMENT(16, BatchDishPermissionEnum.BATCH_DEPARTMENTID_PERMISSION),
    MANUAL_PRICE_CHANGE(17, BatchDishPermissionEnum.BATCH_PRICE_CHANGE_SUPPORT_PERMISSION),
    TAXRATE(18, BatchDishPermissionEnum.BATCH_TAXRATEUUID_PERMISSION),
    MANAGE_INVENTORY(19, BatchDishPermissionEnum.BATCH_SET_INVENTORY),
    MANUAL_DISCOUNT(20, BatchDishPermissionEnum.BATCH_MANUALDISCOUNT_PERMISSION),
    SHELF_LIFE(21, null),
    COOKING_TIME(22, null);

    private final int code;
    @Nullable
    private final BatchDishPermissionEnum permission;

    MultiBatchCodeEnum(int code, @Nullable BatchDishPermissionEnum permission) {
        this.code = code;
        this.permission = permission;
    }

    public int getCode() {
        return code;
    }

    /**
     * The field permission key the operation of {@code code} edits, or null for an unknown code
     * or an operation without one.
     */
    @Nullable
    public static String getPermissionKey(int code) {
        for (MultiBatchCodeEnum value : values()) {
            if (value.code == code) {
                return value.permission == null ? null : value.permission.getKey();
            }
        }
        return null;
    }

    /**
     * Folds the dish kinds that the operation of {@code code} applies to into {@code query}
     * (starting from an all-zero query when {@code first} or when there is none) and returns it.
     * Method, side, unit, inventory, shelf-life and cooking-time edits apply to single dishes only;
     * lunch boxes to every dish that is not itself a box or side; the rest to every dish.
     */
    public static DishFilterQuery buildOrQuery(int code, @Nullable DishFilterQuery query, boolean first) {
        DishFilterQuery result = (first || query == null) ? DishFilterQuery.createWithAllZero() : query;
        result.showRegularGoods = 1;
        result.showMultiSpecGoods = 1;
        result.showCanWeighGoods = 1;
        result.showMethodGoods = 1;
        result.showSideGoods = 1;
        result.showBoxGoods = 1;
        result.showPriceChangeGoods = 1;
        result.showOnlyComboOnlyGoods = 1;
        if (code == METHOD.code || code == SIDE.code || code == UNIT.code || code == MANAGE_INVENTORY.code
                || code == SHELF_LIFE.code || code == COOKING_TIME.code) {
            return result;
        }
        result.showComboGoods = 1;
        if (code == LUNCH_BOX.code) {
            return result;
        }
        result.showBox = 1;
        result.showSide = 1;
        return result;
    }
}
