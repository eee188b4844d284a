package com.sankuai.ngboss.login.forget;

import com.sankuai.ng.business.epassport.common.AccountType;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ngboss.login.forget.model.ForgotPasswordApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiObserver;

/**
 * 忘记密码第二步：用校验得到的票据设置新密码
 */
public class ModifyPasswordPresenter {

    private final ForgotPasswordApi api = ServiceFactory.create(ForgotPasswordApi.class);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PasswordCallback callback;

    public ModifyPasswordPresenter(PasswordCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the new password of the ticket's account; the page hears of success, a refusal or a
     * failed request.
     */
    public void submit(String ticket, String password, String mobile, String merchantNo, AccountType accountType) {
        callback.onLoadingStart();
        api.resetPassword(ticket, password, mobile, merchantNo, VerifyPresenter.typeOf(accountType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResponse2<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ApiResponse2<Object> response) {
                        callback.onLoadingEnd();
                        if (callback.getHostActivity() == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            callback.onModifySuccess();
                        } else {
                            callback.onApiError(ApiException.builder(response));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onLoadingEnd();
                        if (callback.getHostActivity() != null) {
                            callback.onServerError(e);
                        }
                    }
                });
    }

    /**
     * Drops the request still running, so no result reaches a page that is gone.
     */
    public void onDestroy() {
        disposables.clear();
    }
}
