/*
 * Looks up customer accounts by login and passes them to a FindByAccountView, reusing the
 * request-code and verification steps inherited from FindPresenterImpl. queryByAccount sends the
 * login under "login", shows loading on subscribe and routes the result to showAccountInfo or
 * showAccountError. Its subscription goes into the inherited composite, so hide() cancels it
 * together with any request-code call.
 */
package com.meituan.epassport.manage.customer.find.byaccount;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.RxTransformers;
import com.meituan.epassport.manage.customer.find.FindPresenterImpl;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindByAccountPresenterImpl extends FindPresenterImpl implements FindByAccountPresenter {

    /**
     * The same object the base class holds as its view, kept here with the narrower type for the
     * account callbacks.
     */
    private FindByAccountView accountView;

    public FindByAccountPresenterImpl(FindByAccountView view) {
        super(view);
        this.accountView = view;
    }

    public void queryByAccount(String account) {
        HashMap<String, String> param = new HashMap<>(2);
        param.put("login", account);
        final Subscription subscription = ManagerApiService.getInstance()
                .getCustomerAcctInfosByAcc(param)
                .compose(RxTransformers.<CustomerAccountInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(accountView::showLoading)
                .subscribe(this::onRequestCodeResponse, this::onRequestCodeError);
        compositeSubscription.add(subscription);
    }

    /**
     * Private and separate from the base class handler of the same name: this one serves only
     * queryByAccount, while requestCode still uses the base handler.
     */
    private void onRequestCodeResponse(EPassportApiResponse<CustomerAccountInfo> response) {
        accountView.hideLoading();
        // A null response or null data hides loading and shows neither accounts nor an error.
        if (response != null && response.getData() != null) {
            accountView.showAccountInfo(response.getData());
        }
    }

    private void onRequestCodeError(Throwable throwable) {
        accountView.hideLoading();
        accountView.showAccountError(throwable);
    }
}
