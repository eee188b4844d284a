package com.meituan.epassport.subaccount.registersubaccount;

import com.meituan.epassport.base.ui.BaseView;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

/**
 * 子账号注册视图
 */
public interface RegisterSubAccountView extends BaseView {

    /**
     * 注册成功
     */
    void onRegisterSuccess(SubAccountModel data);

    /**
     * 注册失败
     */
    void onRegisterError(Throwable throwable);
}
