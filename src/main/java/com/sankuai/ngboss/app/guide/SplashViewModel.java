/*
 * Drives the splash screen by reading a saved protocol-confirmation flag, deciding whether this
 * launch is the first of the current version, and loading the account name. Each of the three
 * public check methods runs its work on the io scheduler and publishes one value to its own
 * LiveData on the main thread, so callers observe the fields rather than take return values. The
 * checks do not depend on each other and can be started in any order. The version check also
 * overwrites the stored version code, so later calls compare against the version that was just
 * written.
 */
package com.sankuai.ngboss.app.guide;

import android.annotation.SuppressLint;

import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import unnamed.BizAccountSource;
import unnamed.LogUtils4;
import android.arch.lifecycle.MutableLiveData;
import unnamed.SharedPrefs;
import unnamed.StringUtils2;

public class SplashViewModel extends BaseViewModel {

    public MutableLiveData<String> bizAccount = new MutableLiveData<>();

    public MutableLiveData<Boolean> newVersionFlag = new MutableLiveData<>();

    public MutableLiveData<Boolean> protocolConfirmed = new MutableLiveData<>();


    @SuppressLint("CheckResult")
    public void checkProtocol() {
        // The preference read runs on an io thread, and the result is switched to the main thread
        // because applyProtocolState uses setValue, which must run there.
        Observable.fromCallable(() -> isProtocolConfirmed())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyProtocolState);
    }

    private boolean isProtocolConfirmed() {
        // Uses the same key that confirmUserProtocol writes, so the value stays true once the
        // protocol has been confirmed.
        return SharedPrefs.getDefaultInstance().getBoolean("sp_confirm_user_protocol");
    }

    public void confirmUserProtocol() {
        SharedPrefs.getDefaultInstance().putBoolean2("sp_confirm_user_protocol", true);
    }

    @SuppressLint("CheckResult")
    public void checkLaunchState() {
        // zip emits only after both sources have emitted once, so newVersionFlag is set no sooner
        // than the 200 ms timer even when the preference check finishes first.
        Observable.zip(
                delaySplash(),
                checkFirstInstallAsync(),
                SplashViewModel::combineLaunchState
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyNewVersionState);

    }

    @SuppressLint("CheckResult")
    public void loadUserAccount() {
        Observable.fromCallable(() -> initUserAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyUserAccount);

    }

    private void applyProtocolState(Boolean just) throws Exception {
        protocolConfirmed.setValue(just);
    }

    /**
     * The timer value is dropped; the timer only holds back the emission, and the first-launch
     * result passes through unchanged.
     */
    private static Boolean combineLaunchState(Long delay, Boolean just) throws Exception {
        return just;
    }

    private void applyNewVersionState(Boolean one) throws Exception {
        newVersionFlag.setValue(one);
    }

    private void applyUserAccount(String one) throws Exception {
        bizAccount.setValue(one);
    }

    private Observable<Boolean> checkFirstInstallAsync() {
        return Observable.fromCallable(() -> isFirstLaunchOfVersion()).subscribeOn(Schedulers.io());
    }


    private Observable<Long> delaySplash() {
        return Observable
                .timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io());
    }

    private boolean isFirstLaunchOfVersion() {
        // The previous code must be read before the next line overwrites it with the current
        // version code, or the comparison below would always see the current version.
        String preVersionCode = SharedPrefs.getDefaultInstance().getStringOrDefault("sp_last_install_version_code", null);
        SharedPrefs.getDefaultInstance().putString3("sp_last_install_version_code", RuntimeEnv.ins().getVersionCode());
        // A missing or empty stored code means there is no earlier record, which counts as a first
        // launch.
        boolean result = StringUtils2.isEmpty(preVersionCode);
        if (result) {
            return true;
        }
        // If the stored text does not parse, the error is logged and the value stays 0, which is
        // below the threshold and so counts as a new version.
        int lastHisVersion = 0;
        try {
            lastHisVersion = Integer.parseInt(preVersionCode);
        } catch (Exception e) {
            ELog.error(e.getMessage());
        }
        // Worked example: a stored "5000800" gives true, while a stored "5001000" gives false.
        return lastHisVersion < 5000900;

    }

    /**
     * Sets the user id in RuntimeEnv and the user name in UserCenter as side effects, then returns
     * the account name only when a merchant number is present, and "" otherwise.
     */
    private String initUserAccount() {
        int bizAcctId = BizAccountSource.getBizAcctId();
        LogUtils4.info("SplashViewModel", "setUserId bizAcctId=" + bizAcctId);
        RuntimeEnv.ins().setUserId(bizAcctId);
        UserCenter.getInstance2().setUserName(BizAccountSource.getUserName());
        String accountName = BizAccountSource.getAccountName();

        String merchantNo = RuntimeEnv.ins().getMerchantNo();
        return StringUtils2.isNotEmpty(merchantNo) ? accountName : "";
    }
}
