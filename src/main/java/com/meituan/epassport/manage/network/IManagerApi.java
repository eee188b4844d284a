/*
 * Declares the manage module's account endpoints as annotated methods, which ApiServiceFactory
 * turns into a working client. Each method maps its arguments to form fields of a POST to the
 * gateway path in its annotation; one upload call sends a multipart body instead. Related calls
 * form multi-step flows such as send code, verify code, then submit. The interface holds no state
 * and enforces no order, so callers must issue the steps in sequence. Maps marked encoded = true
 * are sent as given, so their keys and values must already be URL-encoded; the library encodes the
 * other maps.
 */
package com.meituan.epassport.manage.network;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.manage.customer.model.CheckPhoneInfo;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customer.model.LegalPersonInfo;
import com.meituan.epassport.manage.customer.model.LegalPersonResultInfo;
import com.meituan.epassport.manage.customer.model.QualificationTypesInfo;
import com.meituan.epassport.manage.customer.model.RecognizeLicenseInfo;
import com.meituan.epassport.manage.customer.model.SubmitInfo;
import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customerv2.model.CategoryInfo;
import com.meituan.epassport.manage.device.model.DeviceLogInfo;
import com.meituan.epassport.manage.device.model.DeviceManageInfo;
import com.meituan.epassport.manage.forgot.model.AccInfo;
import com.meituan.epassport.manage.forgot.model.BizAccountInfo;
import com.meituan.epassport.modules.password.model.PhoneInfo;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.http.Field;
import com.sankuai.ng.retrofit2.http.FieldMap;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.Multipart;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Part;

import java.util.Map;

import rx.Observable;

/**
 * Every method is a POST whose reply is read as EPassportApiResponse wrapping the payload type in
 * its signature, so changing a payload class changes how that endpoint's reply is parsed. Paths
 * with a leading slash resolve from the host root. The two without one, for resetPassword and
 * getRequestCode, resolve relative to the base URL's path.
 */
public interface IManagerApi {

    //*********************忘记密码**********************

    @FormUrlEncoded
    @POST("gw/account/merchantModifyPassword")
    Observable<EPassportApiResponse<NormalResponse>> resetPassword(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    //******************修改账户信息*******************

    @FormUrlEncoded
    @POST("/gw/account/modify/info")
    Observable<EPassportApiResponse<NormalResponse>> modifyAccountInfo(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    //******************修改用户名*******************

    @FormUrlEncoded
    @POST("/gw/account/modify/name")
    Observable<EPassportApiResponse<NormalResponse>> modifyName(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    //******************修改登录名*******************

    @FormUrlEncoded
    @POST("/gw/account/reset/login")
    Observable<EPassportApiResponse<NormalResponse>> resetLoginName(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    //******************绑定/解绑 手机号*******************

    @FormUrlEncoded
    @POST("/gw/account/mobileBind")
    Observable<EPassportApiResponse<NormalResponse>> mobileBind(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    /**
     * Posts under bindPhone, while the bind itself posts to mobileBind, so these are two separate
     * requests and the caller orders them; both use pre-encoded maps.
     */
    @FormUrlEncoded
    @POST("/gw/account/bindPhone/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> sendBindSmsCode(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    /**
     * Sends the token as one form field named accessToken, which the library encodes. getBgSources
     * further down sends its token under the field name token instead, so the two field names are
     * not interchangeable.
     */
    @FormUrlEncoded
    @POST("/gw/account/getAcctInfoV2")
    Observable<EPassportApiResponse<BizAccountInfo>> getCurrentAccountInfo(
            @Field("accessToken") String token);

    //******************绑定/换绑 邮箱*******************

    @FormUrlEncoded
    @POST("/gw/account/bindEmail/sendEmailCode")
    Observable<EPassportApiResponse<NormalResponse>> sendEmailCode(
            @FieldMap Map<String, String> sourceMap);

    /**
     * Binds the e-mail with its code (email, emailCode, forcebind, partType).
     */
    @FormUrlEncoded
    @POST("/gw/account/emailBind")
    Observable<EPassportApiResponse<NormalResponse>> verifyEmailCode(
            @FieldMap Map<String, String> sourceMap);

    /**
     * The old-email pair and the modifyPhone group below post under /gw/modify paths rather than
     * /gw/account. Their maps lack encoded = true, so callers pass raw values and the library
     * encodes them; values encoded beforehand would be encoded twice.
     */
    @FormUrlEncoded
    @POST("/gw/modifyEmail/oldEmail/sendEmailCode")
    Observable<EPassportApiResponse<NormalResponse>> sendOldEmailCode(
            @FieldMap Map<String, String> sourceMap);

    /**
     * Nothing here ties this call to sendOldEmailCode apart from the shared oldEmail path, so the
     * caller must send the code before verifying it.
     */
    @FormUrlEncoded
    @POST("/gw/modifyEmail/oldEmail/verifyEmailCode")
    Observable<EPassportApiResponse<NormalResponse>> verifyOldEmailCode(
            @FieldMap Map<String, String> sourceMap);

    //******************修改手机号*******************

    @FormUrlEncoded
    @POST("/gw/modifyPhone/oldPhone/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> sendOldMobileSmsCode(
            @FieldMap Map<String, String> sourceMap);

    /**
     * Second of the four modifyPhone steps named by their paths: send to the old phone, verify the
     * old phone, send to the new phone, submit.
     */
    @FormUrlEncoded
    @POST("/gw/modifyPhone/oldPhone/verifySmsCode")
    Observable<EPassportApiResponse<NormalResponse>> verifyOldMobile(
            @FieldMap Map<String, String> sourceMap);

    /**
     * Third step of the modifyPhone group, issued after verifyOldMobile.
     */
    @FormUrlEncoded
    @POST("/gw/modifyPhone/newPhone/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> sendNewMobileSmsCode(
            @FieldMap Map<String, String> sourceMap);

    /**
     * Although named verifyNewMobile, this posts to /gw/modifyPhone/submit and is the last step of
     * its group, so match it to server logs by that path.
     */
    @FormUrlEncoded
    @POST("/gw/modifyPhone/submit")
    Observable<EPassportApiResponse<NormalResponse>> verifyNewMobile(
            @FieldMap Map<String, String> sourceMap);


    //***********通过页面绑定的手机号找回密码********************
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> findPasswordSendSms(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    /**
     * Checks the code sent by findPasswordSendSms. Unlike the modifyPhone group, this group uses
     * pre-encoded maps.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword/verifySmsCode")
    Observable<EPassportApiResponse<NormalResponse>> findPasswordVerifySms(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    /**
     * The only call in this group whose payload is something other than NormalResponse: it returns
     * PhoneInfo, read from the maskMobile path.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword/maskMobile")
    Observable<EPassportApiResponse<PhoneInfo>> findPasswordGetMaskMobile(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    /**
     * Posts to the bare merchantfindPassword path, which is a different endpoint from the
     * merchantModifyPassword path used by resetPassword at the top.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPassword")
    Observable<EPassportApiResponse<NormalResponse>> findPasswordResetPassword(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    //***********通过账号找回账号和密码********************
    @FormUrlEncoded
    @POST("/gw/account/merchantfindAccount/sendSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> findAccAndPasswordSendSms(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    /**
     * Returns AccInfo. It sits between the SMS send above and the ticket-based reset below, and
     * its map must be pre-encoded like theirs.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantfindAccount")
    Observable<EPassportApiResponse<AccInfo>> findAccAndPasswordGetAccountList(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    /**
     * Resets through merchantfindPasswordByTicket, a separate path from findPasswordResetPassword,
     * so the two find flows cannot swap their final calls.
     */
    @FormUrlEncoded
    @POST("/gw/account/merchantfindPasswordByTicket")
    Observable<EPassportApiResponse<NormalResponse>> findAccAndPasswordResetPassword(
            @FieldMap(encoded = true) Map<String, String> stringMap);

    // 设备管理
    @FormUrlEncoded
    @POST("/gw/login/getLoginDevice")
    Observable<EPassportApiResponse<DeviceManageInfo>> getLoginDevice(@FieldMap(encoded = true)Map<String, Object> params);

    /**
     * Takes String values, while getLoginDevice and getLoginLog take Object values. With encoded =
     * true all three are sent as given, so the string form of each value must already be URL-safe.
     */
    @FormUrlEncoded
    @POST("/gw/login/logoutByDevice")
    Observable<EPassportApiResponse<NormalResponse>> logoutByDevice(@FieldMap(encoded = true)Map<String,String> logoutMap);

    // 登录日志
    @FormUrlEncoded
    @POST("/gw/login/getLoginLog")
    Observable<EPassportApiResponse<DeviceLogInfo>> getLoginLog(@FieldMap(encoded = true)Map<String, Object> params);

    //*********************信息变更申请**********************

    @FormUrlEncoded
    @POST("/gw/customerAcctFind/getCustomerAcctInfos")
    Observable<EPassportApiResponse<CustomerAccountInfo>> getCustomerAcctInfos(
            @FieldMap Map<String, String> stringMap);

    //*********************信息变更申请业务类别**********************

    @FormUrlEncoded
    @POST("/gw/customerAcctFind/getFindCategory")
    Observable<EPassportApiResponse<CategoryInfo>> getFindCategory(
            @FieldMap Map<String, String> stringMap);

    /**
     * Belongs to the same customerAcctFind group as getCustomerAcctInfos. The maps in this group
     * omit encoded, so raw values go in and the library encodes them.
     */
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/verify")
    Observable<EPassportApiResponse<NormalResponse>> getFindVerify(
            @FieldMap Map<String, String> stringMap);

    /**
     * Uses a library-encoded map like the rest of its group. Its reply is only a NormalResponse
     * envelope.
     */
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/sendCustomerSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> sendCustomerSmsCode(
            @FieldMap Map<String, String> stringMap);

    /**
     * Takes Object values, so the library converts each one to a string before form encoding.
     * submitNewPhone and infoSubmit work the same way.
     */
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/submitVerifiyInfo")
    Observable<EPassportApiResponse<NormalResponse>> submitVerifiyInfo(
            @FieldMap Map<String, Object> stringMap);

    // 换绑手机号
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/sendNewPhoneSmsCode")
    Observable<EPassportApiResponse<NormalResponse>> sendNewPhoneSmsCode(
            @FieldMap Map<String, String> stringMap);

    /**
     * Final call of the phone-change branch, after sendNewPhoneSmsCode; it takes Object values
     * like submitVerifiyInfo.
     */
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/submitNewPhone")
    Observable<EPassportApiResponse<NormalResponse>> submitNewPhone(
            @FieldMap Map<String, Object> stringMap);

    /**
     * The reply is read as NormalResponse, so whatever this endpoint returns is parsed into that
     * type.
     */
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/getELicense")
    Observable<EPassportApiResponse<NormalResponse>>getELicense(
            @FieldMap Map<String, String> stringMap);

    /**
     * Returns QualificationTypesInfo from a raw map; the parameter name differs from its
     * neighbours but it is encoded the same way.
     */
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/getQualificationTypes")
    Observable<EPassportApiResponse<QualificationTypesInfo>>getQualificationTypes(
            @FieldMap Map<String, String> map);

    /**
     * 获取requestCode
     */
    @FormUrlEncoded
    @POST("gw/customerAcctFind/getRequestCode")
    Observable<EPassportApiResponse<CustomerAccountInfo>> getRequestCode(
            @FieldMap Map<String, String> stringMap);

    //校验手机号是否有效
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/checkPhone")
    Observable<EPassportApiResponse<CheckPhoneInfo>> checkPhone(
            @FieldMap Map<String, String> stringMap);

    /**
     * The only multipart call: the caller-built body is sent as the sole part, with no form fields
     * beside it.
     */
    @Multipart
    @POST("/gw/upload/native")
    Observable<EPassportApiResponse<UploadFileInfo>> uploadFile(
            @Part RequestBody filePart);

    //营业执照识别
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/recognizeBusinessLicense")
    Observable<EPassportApiResponse<RecognizeLicenseInfo>> recognizeLicense(
            @FieldMap Map<String, String> stringMap);

    //信息提交
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/submit")
    Observable<EPassportApiResponse<SubmitInfo>> infoSubmit(
            @FieldMap Map<String, Object> stringMap);

    //通过账号查询MasterAcctInfos
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/getCustomerAcctInfosByAcct")
    Observable<EPassportApiResponse<CustomerAccountInfo>> getCustomerAcctInfosByAcc(
            @FieldMap Map<String, String> stringMap);


    /**
     * Named verifyPassword, but it posts to checkPasswordLegal and reads the reply as
     * CustomerAccountInfo rather than NormalResponse.
     */
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/checkPasswordLegal")
    Observable<EPassportApiResponse<CustomerAccountInfo>> verifyPassword(
            @FieldMap Map<String, String> map);

    // Token换取bgSource
    @FormUrlEncoded
    @POST("/gw/login/getBizAccount")
    Observable<EPassportApiResponse<TokenBaseModel>> getBgSources(@Field("token") String token);

    /**
     * Sends only requestCode, as a single library-encoded field. getRequestCode above is the call
     * whose Javadoc says it fetches this code.
     */
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/getLegalPersonInfo")
    Observable<EPassportApiResponse<LegalPersonInfo>> getLegalPersonInfo(@Field("requestCode") String requestCode);

    /**
     * Verification counterpart of getLegalPersonInfo. Its reply type LegalPersonResultInfo differs
     * from the info type, and its map is sent raw for the library to encode.
     */
    @FormUrlEncoded
    @POST("/gw/customerAcctFind/verifyLegalPersonInfo")
    Observable<EPassportApiResponse<LegalPersonResultInfo>> verifyLegalPersonInfo(@FieldMap Map<String, String> stringMap);

}
