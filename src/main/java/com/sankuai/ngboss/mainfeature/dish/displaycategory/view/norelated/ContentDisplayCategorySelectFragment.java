/*
 * Runs the parent category selection setup, then hides the title bar and the bottom bar so only
 * the selection content stays on screen.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view.norelated;

/**
 * @description : 隐藏标题栏和底部栏的展示品类选择页
 */
public final class ContentDisplayCategorySelectFragment extends DisplayCategorySelectFragment {

    @Override
    protected void initView() {
        super.initView();
        setTitleBarVisibility(false);
        setBottomBarVisible(false);
    }
}
