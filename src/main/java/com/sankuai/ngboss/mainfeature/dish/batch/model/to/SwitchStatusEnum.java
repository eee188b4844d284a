/*
 * Two switch states with integer codes 1 and 2, exposed through getStatType. There is no lookup
 * from a code back to a constant, so callers compare codes directly.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

/**
 * 商品所有按钮状态值
 */
public enum SwitchStatusEnum {
    /**
     * 开
     */
    OPEN(1),
    /**
     * 关
     */
    CLOSE(2);

    /**
     * 按钮对应的业务状态
     */
    private final int statType;

    SwitchStatusEnum(int statType) {
        this.statType = statType;
    }

    public final int getStatType() {
        return this.statType;
    }

}
