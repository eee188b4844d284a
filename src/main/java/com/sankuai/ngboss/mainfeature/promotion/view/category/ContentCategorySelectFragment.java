/*
 * Embeds the category picker inline by hiding its title bar and bottom button after the normal
 * view setup.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.category;

/**
 * 适配行内分类选择
 */
public final class ContentCategorySelectFragment extends CategorySelectFragment {

    @Override
    protected void initView() {
        super.initView();
        setTitleBarVisibility(false);
        setBottomBarVisible(false);
    }
}
