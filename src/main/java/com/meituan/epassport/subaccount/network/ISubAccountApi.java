package com.meituan.epassport.subaccount.network;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsCheckSignMobileModel;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsSignUpSmsModel;
import com.sankuai.ng.retrofit2.http.FieldMap;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.POST;

import java.util.Map;

import rx.Observable;

/**
 * 子账号相关接口
 */
public interface ISubAccountApi {

    /**
     * 创建子账号
     * @param fieldMap 参数
     * @return  成功：{@link SubAccountModel}
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantCreateSubAccount")
    Observable<EPassportApiResponse<SubAccountModel>> createSubAccount(@FieldMap(encoded = true) Map<String, String> fieldMap);

    /**
     * 获取子账号信息
     * @param fieldMap 参数
     * @return  成功：{@link SubAccountInfo}
     */
    @FormUrlEncoded
    @POST("/gw/account/getSubAccountInfo")
    Observable<EPassportApiResponse<SubAccountInfo>> getSubAccountInfo(@FieldMap(encoded = true) Map<String, String> fieldMap);

    /**
     * 更新子账号信息
     * @param fieldMap 参数
     * @return  成功：{@link NormalResponse}
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantModifySubAccount")
    Observable<EPassportApiResponse<NormalResponse>> merchantModifySubAccount(@FieldMap(encoded = true) Map<String, String> fieldMap);


    /**
     * 1    发送手机验证码
     */
    @FormUrlEncoded
    @POST("/gw/rms/sendSignUpSmsCode")
    Observable<EPassportApiResponse<RmsSignUpSmsModel>> sendRmsSignUpSmsCode(@FieldMap(encoded = true) Map<String, String> filedMap);

    /**
     * 2    校验手机验证码
     */
    @FormUrlEncoded
    @POST("/gw/rms/verifySignUpSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> verifySignUpSmsCode(@FieldMap(encoded = true) Map<String, String> filedMap);

    /**
     * 3    检查用户签署状态
     */
    @FormUrlEncoded
    @POST("/gw/rms/checkSignMobile")
    Observable<EPassportApiResponse<RmsCheckSignMobileModel>> checkSignMobile(@FieldMap(encoded = true) Map<String, String> filedMap);

    /**
     * 4   一证通签署接口
     */
    @FormUrlEncoded
    @POST("/gw/rms/signUp")
    Observable<EPassportApiResponse<RmsCheckSignMobileModel>> rmsSignUp(@FieldMap(encoded = true) Map<String, String> filedMap);
}
