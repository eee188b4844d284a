/*
 * Opens the account-management pages (find password, bind phone, modify password, find manager) by
 * building Intents against the caller's Context, all through static methods with no shared state.
 * fetchAccountInfo is the only asynchronous path. It requests the current account with the SDK
 * token on an IO thread, then on the main thread either opens the bind-phone page or shows a
 * server error toast. buildIntent is shared by startModifyPassword to apply optional launch flags.
 */
package com.meituan.epassport.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.RxTransformers;
import com.meituan.epassport.utils.PhoneUtils;
import com.meituan.epassport.base.utils.ToastUtils;
import com.meituan.epassport.manage.bindphone.EPassportBindPhoneActivity;
import com.meituan.epassport.manage.customerv2.CustomerFindManagerActivity;
import com.meituan.epassport.manage.forgot.model.BizAccountInfo;
import com.meituan.epassport.manage.forgot.view.EPassportFindPasswordActivity;
import com.meituan.epassport.manage.modifypassword.EPassportModifyPasswordActivity;
import com.meituan.epassport.manage.network.ManagerApiService;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 帐号管理入口
 */
public class EPassportNavigator {

    /**
     * Installs this module's page navigator into AccountManagerHolder; each call builds a new one.
     */
    public static void initSdkManager() {
        registerManageConfig();
    }

    private static void registerManageConfig() {
        unnamed.AccountManagerHolder.setInstance(unnamed.NavigatorProvider.createNavigator());
    }

    /**
     * 启动找回密码页面
     */
    public static void startFindPassword(Context context, int launchType) {
        Intent intent = new Intent(context, EPassportFindPasswordActivity.class);
        intent.putExtra("launch_type", launchType);
        // Any other Context type builds the Intent but starts nothing. Request code 100 routes the
        // result to that activity's onActivityResult.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).startActivityForResult(intent, 100);
        }
    }

    /**
     * 获取当前帐号信息并打开绑定手机号页面
     */
    public static Subscription fetchAccountInfo(Context context) {
        // The caller owns the returned Subscription. Both callbacks capture the given context, so
        // unsubscribing is what stops them from running after the page goes away.
        return ManagerApiService.getInstance().getCurrentAccountInfo(EPassportSdkManager.getToken())
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(epassportApiResponse -> handleAccountInfo(context, epassportApiResponse), throwable -> handleAccountError(context, throwable));
    }

    private static void handleAccountInfo(Context context, EPassportApiResponse epassportApiResponse) {
        // The response data is read as BizAccountInfo. A phone counts as bound only when
        // PhoneUtils.isValidPhone accepts the login phone.
        boolean isBinded = PhoneUtils.isValidPhone(((BizAccountInfo) epassportApiResponse.getData()).getBizAccount().getLoginPhone());
        Intent intent = new Intent(context, EPassportBindPhoneActivity.class);
        // When the phone is not bound, the page is opened with none of the three extras.
        if (isBinded) {
            intent.putExtra("inter_code", ((BizAccountInfo) epassportApiResponse.getData()).getBizAccount().getLoginPhoneInterCode());
            // The page receives the masked mobile, not the raw login phone.
            intent.putExtra("phone_num", ((BizAccountInfo) epassportApiResponse.getData()).getBizAccount().getMaskMobile());
            intent.putExtra("current_account_already_binded", true);
        }
        context.startActivity(intent);
    }

    private static void handleAccountError(Context context, Throwable throwable) {
        // Only ServerException shows its message; every other error is dropped without feedback.
        if (throwable instanceof ServerException) {
            ToastUtils.show(context.getApplicationContext(), ((ServerException) throwable).getErrorMsg());
        }
    }

    /**
     * 启动更改密码页面
     */
    public static void startModifyPassword(Context context, int flags, String msgTip, String msgTitle) {
        // Passing -1 as flags keeps the Intent's default flags; see buildIntent.
        Intent intent = buildIntent(context, EPassportModifyPasswordActivity.class, flags);
        // msgTip is stored under "first_tips" and msgTitle under "second_tips", in that pairing.
        intent.putExtra("first_tips", msgTip);
        intent.putExtra("second_tips", msgTitle);
        context.startActivity(intent);
    }

    /**
     * 启动找客服页面
     */
    public static void startFindManager(Context context) {
        context.startActivity(new Intent(context, CustomerFindManagerActivity.class));
    }

    private static Intent buildIntent(Context context, Class<? extends Activity> target, int flags) {
        Intent intent = new Intent(context, target);
        // Because setFlags replaces every flag, -1 serves as the "leave unchanged" marker. For
        // example, passing Intent.FLAG_ACTIVITY_NEW_TASK leaves exactly that flag set.
        if (flags != -1) {
            intent.setFlags(flags);
        }
        return intent;
    }

}
