/*
 * An entry in a selection list; getItemName is the only required method and the key the select
 * models match on.
 */
package com.sankuai.ngboss.ui.select;

public interface SelectItem {

    /**
     * 版本过低标记
     */
    default boolean isLowVersion(){
        return false;
    }

    /**
     * 默认是可以选择的
     */
    default boolean canSelect() {
        return true;
    }

    default boolean enable() {
        return true;
    }

    default String getNoteName() {
        return "";
    }

    default String getAttribute() {
        return "";
    }

    String getItemName();
}
