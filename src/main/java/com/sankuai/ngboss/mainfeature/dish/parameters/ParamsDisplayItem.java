package com.sankuai.ngboss.mainfeature.dish.parameters;

import android.view.View;

/**
 * Description : 通用属性展示页面
 */
public interface ParamsDisplayItem {

    /**
     * 提示文本
     *
     * @return 提示文本
     */
    default String getHint() {
        // Empty hint by default, so an item that does not override this never returns null.
        return "";
    }

    /**
     * 主标题
     *
     * @return 主标题
     */
    String getTitle();

    /**
     * 副标题
     *
     * @return 副标题
     */
    String getSubtitle();

    /**
     * 子项点击监听
     *
     * @param view 被点击视图
     */
    void onViewClick(View view);

    /**
     * Optional hook; the default leaves the view untouched.
     */
    default void onBindView(View view) {

    }

}
