/*
 * Implements the sub-account and sign-up calls as one shared instance that forwards each call to
 * an ISubAccountApi obtained from ApiServiceFactory. Every method passes its form map unchanged to
 * the matching interface method and runs the resulting Observable through ResponseUtils.unwrap
 * before returning it. Callers therefore get the same response type the interface declares.
 * Nothing is sent until the returned Observable is subscribed.
 */
package com.meituan.epassport.subaccount.network;

import com.meituan.epassport.base.network.ApiServiceFactory;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.utils.EpassportLogger;
import com.meituan.epassport.base.utils.ResponseUtils;
import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsCheckSignMobileModel;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsSignUpSmsModel;

import java.util.Map;

import rx.Observable;

/**
 * 子账号相关
 */
public class SubAccountApiService implements ISubAccountApi {
    /**
     * Volatile, so a thread that sees a non-null reference also sees a fully constructed instance
     * under the double-checked locking below.
     */
    private static volatile SubAccountApiService instance;

    private SubAccountApiService() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * class lock, stops two threads that both saw null from each creating an instance, so the log
     * line runs at most once.
     */
    public static SubAccountApiService getInstance() {
        if (instance == null) {
            synchronized (SubAccountApiService.class) {
                if (instance == null) {
                    instance = new SubAccountApiService();
                    EpassportLogger.log("SubAccountApiService", "sdk version name:7.16.0");
                }
            }
        }
        return instance;
    }

    /**
     * Looks the service up from the factory on each call instead of caching it in a field.
     */
    private ISubAccountApi getService() {
        return ApiServiceFactory.getInstance().getService(ISubAccountApi.class);
    }

    /**
     * 1、创建子账号
     */
    @Override
    public Observable<EPassportApiResponse<SubAccountModel>> createSubAccount(Map<String, String> fieldMap) {
        // Every method below has this same shape: delegate with the caller's map, then wrap the
        // result.
        return ResponseUtils.unwrap(getService().createSubAccount(fieldMap));
    }

    /**
     * 2、获取子账号信息
     */
    @Override
    public Observable<EPassportApiResponse<SubAccountInfo>> getSubAccountInfo(Map<String, String> fieldMap) {
        return ResponseUtils.unwrap(getService().getSubAccountInfo(fieldMap));
    }

    /**
     * 3、更新子账号信息
     */
    @Override
    public Observable<EPassportApiResponse<NormalResponse>> merchantModifySubAccount(Map<String, String> fieldMap) {
        return ResponseUtils.unwrap(getService().merchantModifySubAccount(fieldMap));
    }

    /**
     * 1    发送手机验证码
     */
    @Override
    public Observable<EPassportApiResponse<RmsSignUpSmsModel>> sendRmsSignUpSmsCode(Map<String, String> params) {
        return ResponseUtils.unwrap(getService().sendRmsSignUpSmsCode(params));
    }

    /**
     * 2    校验手机验证码
     */
    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifySignUpSmsCode(Map<String, String> params) {
        return ResponseUtils.unwrap(getService().verifySignUpSmsCode(params));
    }

    /**
     * 3    检查用户签署状态
     */
    @Override
    public Observable<EPassportApiResponse<RmsCheckSignMobileModel>> checkSignMobile(Map<String, String> params) {
        return ResponseUtils.unwrap(getService().checkSignMobile(params));
    }

    /**
     * 4   一证通签署接口
     */
    @Override
    public Observable<EPassportApiResponse<RmsCheckSignMobileModel>> rmsSignUp(Map<String, String> params) {
        return ResponseUtils.unwrap(getService().rmsSignUp(params));
    }
}
