/*
 * Presenter contract for binding info; it adds nothing to LoadingCallback's show, hide and
 * setLoading.
 */
package com.meituan.epassport.thirdparty.bindthirdinfo;

import com.meituan.epassport.base.LoadingCallback;

public interface BindThirdInfoPresenterContract extends LoadingCallback {

}
