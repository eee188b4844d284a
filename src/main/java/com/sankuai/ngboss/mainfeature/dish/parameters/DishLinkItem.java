package com.sankuai.ngboss.mainfeature.dish.parameters;

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.List;

/**
 * Description : 关联单品Item
 */
public interface DishLinkItem {

    /**
     * 子项操作
     *
     * @return int
     */
    default int getOperations() {
        // Items report 3 unless they override this.
        return 3;
    }

    /**
     * 是否处于已关联菜品中
     *
     * @return 关联状态
     */
    int getBelong();

    /**
     * 标签是否可见
     * @return 是否展示
     */
    boolean isLabelVisible();

    /***
     * 选中菜品 ID
     * @return long
     */
    long getChildId();


    /***
     * 需要关联的菜品 ID
     * @return long
     */
    long getParentId();

    /**
     * 菜品的别名
     * @return 别名
     */
    default String getAlias() {
        // Empty string, not null, when an item does not override this.
        return "";
    }

    /**
     * 标签内容
     *
     * @return 标签内容
     */
    List<String> getLabelContent();

    /**
     * 选中菜品内容
     *
     * @return 主标题
     */
    String getMyName();

    /**
     * 副标题
     *
     * @return 副标题
     */
    String getContent();

    /**
     * 选中菜品名称(关联商品名称)
     *
     * @return 选中商品名称
     */
    String getChildName();

    /**
     * 需要关联的菜品名称
     *
     * @return 需要关联的菜品名称
     */
    String getParentName();


    /**
     * 获取具体字段的管控信息
     *
     * @return 管控信息
     */
    default FieldControlDetails getFieldControlDetails() {
        // Null means no field-level control data, so callers must check before use.
        return null;
    }
}
