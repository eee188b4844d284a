package com.meituan.epassport.libcore.modules.waimaiverify;

import android.text.TextUtils;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.login.model.SmsInfo;
import com.meituan.epassport.base.network.BaseApiService;
import com.meituan.epassport.base.network.model.AccessToken;
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.modules.login.model.SendSmsResult;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.RxTransformers;

/**
 * Verifies a WaiMai account with the log-in service: by tenant, account name and password, or by
 * phone and SMS code. The verified account goes to the view; the app's own log-in is left as it is.
 */
public class WaiMaiVerifyPresenter {
    private final WaiMaiVerifyView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public WaiMaiVerifyPresenter(WaiMaiVerifyView view) {
        this.view = view;
    }

    public void sendSmsCode(int interCode, String phone) {
        view.showLoading();
        subscriptions.add(BaseApiService.getInstance()
                .sendLoginSmsCode(SmsInfo.createInfo(interCode, phone).createPostMap())
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.onSmsSent(new SendSmsResult());
                }, throwable -> {
                    view.hideLoading();
                    view.onSmsError(throwable);
                }));
    }

    /**
     * The tenant, when given, goes as the account's partKey.
     */
    public void loginByAccount(String tenant, String username, String password) {
        Map<String, String> params = new AccountInfoNew(Integer.parseInt(MobileInfoNew.DEFAULT_INTER_CODE), username, password, false).createPostMap();
        if (!TextUtils.isEmpty(tenant)) {
            params.put("partKey", tenant);
        }
        verify(BaseApiService.getInstance().accountLogin(params)
                .compose(RxTransformers.transformer())
                .map(EPassportApiResponse::getData));
    }

    public void loginByMobile(int interCode, String phone, String smsCode) {
        verify(BaseApiService.getInstance().mobileLogin(new MobileInfoNew(interCode, phone, smsCode).createPostMap())
                .compose(RxTransformers.transformer())
                .map(EPassportApiResponse::getData));
    }

    private void verify(Observable<? extends TokenBaseModel> request) {
        view.showLoading();
        subscriptions.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    view.hideLoading();
                    view.onLoginSuccess(toUser(model));
                }, throwable -> {
                    view.hideLoading();
                    view.onLoginError(throwable);
                }));
    }

    private static User toUser(TokenBaseModel model) {
        User user = new User();
        AccountInfo acct = model == null ? null : model.getBizAcct();
        if (acct != null) {
            user.setBizAcctId(acct.getId());
            user.setLogin(acct.getLogin());
            user.setName(acct.getName());
            user.setMaskMobile(acct.getMaskMobile());
            user.setContact(acct.getContact());
            user.setBgSources(acct.getBgSources());
        }
        AccessToken token = model == null ? null : model.getAccessToken();
        if (token != null) {
            user.setAccessToken(token.getAccessToken());
            user.setRefreshToken(token.getRefreshToken());
            user.setExpireIn(token.getExpireIn());
            user.setRefreshIn(token.getRefreshIn());
        }
        return user;
    }

    public void onPause() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onDestroy() {
        subscriptions.clear();
    }
}
