package com.meituan.epassport.manage.network;

import com.meituan.epassport.base.network.NetworkServiceFactory;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.utils.LogUtils;
import com.meituan.epassport.base.utils.RxUtils;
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

import java.util.Map;

import rx.Observable;

/**
 * Singleton that implements IManagerApi by handing each call to the network proxy and wrapping the
 * result with RxUtils.transform. Because it implements the interface, a method added to
 * IManagerApi will not compile until a delegate is written here.
 */
public class ManagerApiService implements IManagerApi {

    /**
     * volatile is what makes the double-checked locking in getInstance sound. Without it, another
     * thread could read a non-null reference before the constructor's writes are visible.
     */
    private static volatile ManagerApiService instance;

    /**
     * Private, so getInstance is the only way to obtain an instance. The constructor touches no
     * network state.
     */
    private ManagerApiService() {
    }

    public static ManagerApiService getInstance() {
        // The unlocked first check keeps every call after initialisation free of synchronisation.
        if (instance == null) {
            synchronized (ManagerApiService.class) {
                // Checked again under the lock, because a second thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new ManagerApiService();
                    // Runs once per class load, inside the lock, when the instance is first built.
                    // Later calls log nothing.
                    LogUtils.log("ManagerApiService", "sdk version name:7.16.0");
                }
            }
        }
        return instance;
    }

    /**
     * The service is fetched on every call rather than kept in a field. This lets getInstance run
     * before NetworkServiceFactory is set up; only the first API call needs the factory ready.
     */
    private IManagerApi getService() {
        return NetworkServiceFactory.getInstance().getService(IManagerApi.class);
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> resetPassword(Map<String, String> stringMap) {
        // Each delegate passes its arguments through untouched. Maps are neither copied nor
        // checked, so encoding and null handling are decided by the annotations on IManagerApi.
        return RxUtils.transform(getService().resetPassword(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> modifyAccountInfo(Map<String, String> stringMap) {
        return RxUtils.transform(getService().modifyAccountInfo(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> modifyName(Map<String, String> stringMap) {
        return RxUtils.transform(getService().modifyName(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> resetLoginName(Map<String, String> stringMap) {
        return RxUtils.transform(getService().resetLoginName(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> mobileBind(Map<String, String> stringMap) {
        return RxUtils.transform(getService().mobileBind(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendBindSmsCode(Map<String, String> stringMap) {
        return RxUtils.transform(getService().sendBindSmsCode(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<BizAccountInfo>> getCurrentAccountInfo(String token) {
        // The token is passed through as is. A null token reaches the request builder, which omits
        // the field.
        return RxUtils.transform(getService().getCurrentAccountInfo(token));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendOldMobileSmsCode(Map<String, String> sourceMap) {
        return RxUtils.transform(getService().sendOldMobileSmsCode(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifyOldMobile(Map<String, String> sourceMap) {
        return RxUtils.transform(getService().verifyOldMobile(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendNewMobileSmsCode(Map<String, String> sourceMap) {
        return RxUtils.transform(getService().sendNewMobileSmsCode(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifyNewMobile(Map<String, String> sourceMap) {
        // verifyNewMobile keeps the interface's naming even though its endpoint is the
        // modify-phone submit.
        return RxUtils.transform(getService().verifyNewMobile(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findPasswordSendSms(Map<String, String> stringMap) {
        return RxUtils.transform(getService().findPasswordSendSms(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findPasswordVerifySms(Map<String, String> stringMap) {
        return RxUtils.transform(getService().findPasswordVerifySms(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<PhoneInfo>> findPasswordGetMaskMobile(Map<String, String> stringMap) {
        return RxUtils.transform(getService().findPasswordGetMaskMobile(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findPasswordResetPassword(Map<String, String> stringMap) {
        return RxUtils.transform(getService().findPasswordResetPassword(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findAccAndPasswordSendSms(Map<String, String> stringMap) {
        return RxUtils.transform(getService().findAccAndPasswordSendSms(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<AccInfo>> findAccAndPasswordGetAccountList(Map<String, String> stringMap) {
        return RxUtils.transform(getService().findAccAndPasswordGetAccountList(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findAccAndPasswordResetPassword(Map<String, String> stringMap) {
        return RxUtils.transform(getService().findAccAndPasswordResetPassword(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<DeviceManageInfo>> getLoginDevice(Map<String, Object> params) {
        // Object-valued params are forwarded without conversion. They are turned into strings only
        // when the request is built.
        return RxUtils.transform(getService().getLoginDevice(params));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> logoutByDevice(Map<String, String> logoutMap) {
        return RxUtils.transform(getService().logoutByDevice(logoutMap));
    }

    @Override
    public Observable<EPassportApiResponse<DeviceLogInfo>> getLoginLog(Map<String, Object> params) {
        return RxUtils.transform(getService().getLoginLog(params));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> getCustomerAcctInfos(Map<String, String> stringMap) {
        return RxUtils.transform(getService().getCustomerAcctInfos(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<CategoryInfo>> getFindCategory(Map<String, String> stringMap) {
        return RxUtils.transform(getService().getFindCategory(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> getFindVerify(Map<String, String> stringMap) {
        return RxUtils.transform(getService().getFindVerify(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendCustomerSmsCode(Map<String, String> stringMap) {
        return RxUtils.transform(getService().sendCustomerSmsCode(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> submitVerifiyInfo(Map<String, Object> stringMap) {
        return RxUtils.transform(getService().submitVerifiyInfo(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendNewPhoneSmsCode(Map<String, String> stringMap) {
        return RxUtils.transform(getService().sendNewPhoneSmsCode(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> submitNewPhone(Map<String, Object> stringMap) {
        return RxUtils.transform(getService().submitNewPhone(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> getELicense(Map<String, String> stringMap) {
        return RxUtils.transform(getService().getELicense(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<QualificationTypesInfo>> getQualificationTypes(Map<String, String> map) {
        return RxUtils.transform(getService().getQualificationTypes(map));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> getRequestCode(Map<String, String> stringMap) {
        return RxUtils.transform(getService().getRequestCode(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<CheckPhoneInfo>> checkPhone(Map<String, String> stringMap) {
        return RxUtils.transform(getService().checkPhone(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<UploadFileInfo>> uploadFile(RequestBody filePart) {
        // filePart is forwarded as given. This is the only call whose body is multipart.
        return RxUtils.transform(getService().uploadFile(filePart));
    }

    @Override
    public Observable<EPassportApiResponse<RecognizeLicenseInfo>> recognizeLicense(Map<String, String> stringMap) {
        return RxUtils.transform(getService().recognizeLicense(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<SubmitInfo>> infoSubmit(Map<String, Object> stringMap) {
        return RxUtils.transform(getService().infoSubmit(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> getCustomerAcctInfosByAcc(Map<String, String> stringMap) {
        return RxUtils.transform(getService().getCustomerAcctInfosByAcc(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> verifyPassword(Map<String, String> map) {
        return RxUtils.transform(getService().verifyPassword(map));
    }

    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> getBgSources(String token) {
        return RxUtils.transform(getService().getBgSources(token));
    }

    @Override
    public Observable<EPassportApiResponse<LegalPersonInfo>> getLegalPersonInfo(String requestCode) {
        // requestCode is forwarded unchanged. A null value drops the field rather than failing.
        return RxUtils.transform(getService().getLegalPersonInfo(requestCode));
    }

    @Override
    public Observable<EPassportApiResponse<LegalPersonResultInfo>> verifyLegalPersonInfo(Map<String, String> stringMap) {
        return RxUtils.transform(getService().verifyLegalPersonInfo(stringMap));
    }
}
