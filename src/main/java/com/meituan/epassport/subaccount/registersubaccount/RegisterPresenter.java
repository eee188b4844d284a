package com.meituan.epassport.subaccount.registersubaccount;

import com.meituan.epassport.base.LoadingCallback;

/**
 * 注册控制器
 */
public interface RegisterPresenter extends LoadingCallback {
}
