/*
 * Backs the account-management screen. It loads the user's telephone and login into observable
 * LiveValue fields, decides whether a single-POI merchant may see the account page, toggles a
 * visibility flag and fetches second-resale control info. Each server call goes through one shared
 * AccountService, and results arrive either by setting a LiveValue or, on failure, by calling
 * showError from StateViewModel. changePassword works differently: it registers success and
 * failure callbacks on ServerErrorHandler and opens the modify-password page, so the later outcome
 * arrives through those callbacks, which finish the page and relaunch login.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.account.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.main.home.model.SecondResaleControlInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.SecondResaleRequest;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.UserCenterAccountInfo;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import unnamed.AccountContext;
import unnamed.AccountRouter;
import unnamed.AccountService;
import unnamed.ForgotPasswordCallback;
import unnamed.LiveValue;
import unnamed.LoginLauncher;
import unnamed.ModifyPasswordCallback;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.ServerErrorHandler;
import unnamed.Toasts;
import unnamed.UiSchedulers;

public class AccountManagementViewModel extends StateViewModel {

    /**
     * Filled by loadAccountInfo and refreshAccountInfo from the server's account info; login is
     * set only by loadAccountInfo.
     */
    public LiveValue<String> telephone = new LiveValue<>();
    public LiveValue<String> login = new LiveValue<>();
    private AccountService accountService = new AccountService();

    /**
     * Flipped by toggleVisibleFlag and stays null until the first toggle.
     */
    public LiveValue<Boolean> visibleFlag = new LiveValue<>();
    /**
     * Set only to true, and only when the permission check in checkAccountPermission answers true;
     * nothing here sets it to false.
     */
    public LiveValue<Boolean> singlePoi = new LiveValue<>();
    public LiveValue<SecondResaleControlInfoTO> resaleControl = new LiveValue<>();

    /**
     * For a single-POI merchant, asks the server for the permission first;
     * in every other case the page is opened directly.
     */
    public void checkAccountPermission(final Context context) {
        final MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if (merchantTO != null && merchantTO.isSinglePoi()) {
            accountService.checkPermission(new NgBossCallback<Boolean>(this) {
                @Override
                public void onSuccess(Boolean model) {
                    // A true answer is published through singlePoi for observers, while false
                    // falls back to the same login route that non-single-POI merchants take.
                    if (model) {
                        singlePoi.setValue(model);
                    } else {
                        openLogin(context);
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    showError(message);
                }
            });
        } else {
            openLogin(context);
        }
    }

    public void loadAccountInfo() {
        // The numeric user id is sent as its decimal string, so 1024 becomes "1024".
        String userId = Integer.toString(AccountContext.getUserId());
        accountService.getAccountInfo(userId, new NgBossCallback<UserCenterAccountInfo>(this) {
            @Override
            public void onSuccess(UserCenterAccountInfo model) {
                // The response or its accountInfo may be null, and then telephone and login keep
                // their previous values.
                if (model != null && model.accountInfo != null) {
                    telephone.setValue(model.accountInfo.getTelephone());
                    login.setValue(model.accountInfo.login);
                }

            }

            @Override
            public void onFail(int code, String message) {
                showError(message);
            }
        });
    }

    public void refreshAccountInfo(boolean forceRefresh) {
        String userId = Integer.toString(AccountContext.getUserId());
        // Unlike loadAccountInfo, this callback updates only telephone, and it is built with an
        // extra false argument to NgBossCallback.
        NgBossCallback callback = new NgBossCallback<UserCenterAccountInfo>(this, false) {
            @Override
            public void onSuccess(UserCenterAccountInfo model) {
                if (model != null && model.accountInfo != null) {
                    telephone.setValue(model.accountInfo.getTelephone());
                }
            }

            @Override
            public void onFail(int code, String message) {
                showError(message);
            }
        };
        // forceRefresh selects fetchAccountInfo; otherwise this makes the same getAccountInfo call
        // that loadAccountInfo uses, and both paths share one callback.
        if (forceRefresh) {
            accountService.fetchAccountInfo(userId, callback);
        } else {
            accountService.getAccountInfo(userId, callback);
        }
    }

    public void changePassword(final Activity targetActivity) {
        // The callback is registered before the page opens, so it is already in place when the
        // modify-password flow reports success; because the setter is static, it replaces any
        // callback registered earlier.
        ServerErrorHandler.setModifyPasswordCallback(new ModifyPasswordCallback() {
            @SuppressLint("CheckResult")
            @Override
            public boolean onSuccess(final FragmentActivity activity) {
                ELog.info("AccountManagementViewModel", "onModifyPasswordSuccess() called");
                try {
                    Toasts.INSTANCE.show("修改成功，请重新登录");
                    // The 1100 ms delay keeps the toast visible before the page is finished and
                    // login is relaunched on the main thread; the subscription is not kept, which
                    // is why CheckResult is suppressed.
                    Observable.just(0)
                            .delay(1100, TimeUnit.MILLISECONDS)
                            .observeOn(UiSchedulers.main())
                            .subscribe(o -> {
                                if (activity != null) {
                                    activity.finish();
                                }
                                LoginLauncher.INSTANCE.relaunch(targetActivity);
                            });
                } catch (Exception throwable) {
                    // ignored
                }
                // Returns true whether or not showing the toast or scheduling threw.
                return true;
            }
        });
        // Opens the page in a new task, passing a notice text for the user and a trailing null as
        // given.
        AccountRouter.openModifyPassword(targetActivity, Intent.FLAG_ACTIVITY_NEW_TASK,
                "请将修改后的密码告知所有使用者\n修改密码后，如当前账号已登录，将会被强制下线\n", null);
        ServerErrorHandler.setForgotPasswordCallback(new ForgotPasswordCallback() {
            @Override
            public boolean onFailed(FragmentActivity activity, Throwable throwable) {
                ELog.info("AccountManagementViewModel", "onForgotOldPasswordFailed() called，" + throwable.getMessage());
                // A ServerException shows its own error message, and any other throwable shows a
                // fixed network-error text.
                if (throwable instanceof ServerException) {
                    showError(((ServerException) throwable).getErrorMsg());
                } else {
                    showError("网络异常");
                }
                return true;
            }

            @Override
            public boolean onSuccess(final FragmentActivity activity) {
                ELog.info("AccountManagementViewModel", "onForgotOldPasswordSuccess() called");
                try {
                    Toasts.INSTANCE.show("修改成功，请重新登录");
                    // Uses the same delayed finish-and-relaunch sequence as the modify-password
                    // success path.
                    Observable.just(0)
                            .delay(1100, TimeUnit.MILLISECONDS)
                            .observeOn(UiSchedulers.main())
                            .subscribe(o -> {
                                if (activity != null) {
                                    activity.finish();
                                }
                                LoginLauncher.INSTANCE.relaunch(targetActivity);
                            });
                } catch (Exception throwable) {
                    // ignored
                }
                return true;
            }
        });
    }


    private void openLogin(Context context) {
        AccountRouter.openLogin(context);
    }

    public void loadSecondResaleControl() {
        SecondResaleRequest request = new SecondResaleRequest(0);
        // Unlike the other calls, this callback is created without the ViewModel, and its empty
        // onFail leaves resaleControl unchanged.
        accountService.getSecondResaleControl(request, new NgBossCallback<SecondResaleControlInfoTO>() {
            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onSuccess(SecondResaleControlInfoTO model) {
                resaleControl.setValue(model);
            }
        });
    }

    public void toggleVisibleFlag() {
        // The current value, with false as the fallback when unset, is inverted, so the first
        // toggle yields true.
        this.visibleFlag.setValue(!NumberUtils.valueOrDefault(this.visibleFlag.getValue(), false));
    }
}
