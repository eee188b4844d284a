/*
 * Screen driven by BindThirdInfoPresenter, receiving either the loaded binding info or the
 * request's error.
 */
package com.meituan.epassport.thirdparty.bindthirdinfo;

import com.meituan.epassport.base.ui.BaseView;

public interface BindThirdInfoView extends BaseView {
    void showBindInfo(ThirdBindInfo data);

    void showError(Throwable error);
}
