/*
 * Gives callers one shared object through which the manage module's requests are made. getInstance
 * creates it lazily under a lock. Each method then asks ApiServiceFactory for the generated
 * IManagerApi at call time, forwards its arguments unchanged and returns the Observable produced
 * by ResponseUtils.unwrap. The only field is the instance reference, so no request state is kept
 * between calls. After unwrap the declared type is still Observable of EPassportApiResponse with
 * the same payload, so subscribers see the same envelope type as the raw interface.
 */
package com.meituan.epassport.manage.network;

import com.meituan.epassport.base.network.ApiServiceFactory;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.utils.EpassportLogger;
import com.meituan.epassport.base.utils.ResponseUtils;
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
 * result with ResponseUtils.unwrap. Because it implements the interface, a method added to
 * IManagerApi will not compile until a delegate is written here.
 */
public class ManagerApiService implements IManagerApi {

    /**
     * volatile is what makes the double-checked locking in getInstance correct. Without it, a
     * thread that skips the lock could see a non-null reference before the constructor's writes
     * are visible to it.
     */
    private static volatile ManagerApiService instance;

    /**
     * Private, so getInstance is the only way to get an object. The class has no instance state,
     * so there is nothing to initialise.
     */
    private ManagerApiService() {
    }

    /**
     * Returns the same object on every call. The lock is taken only while instance is still null,
     * so later calls cost one volatile read.
     */
    public static ManagerApiService getInstance() {
        if (instance == null) {
            synchronized (ManagerApiService.class) {
                // Checked again inside the lock because another thread may have created the object
                // between the first check and taking the lock. Without this second check, two
                // objects could be built and the log line written twice.
                if (instance == null) {
                    instance = new ManagerApiService();
                    // Runs only in the creation branch, so the version string is logged once per
                    // loaded class, not on each getInstance call.
                    EpassportLogger.log("ManagerApiService", "sdk version name:7.16.0");
                }
            }
        }
        // Returns the volatile field, which is non-null here whichever thread created the object.
        return instance;
    }

    /**
     * The service is fetched on every call rather than kept in a field. This lets getInstance run
     * before ApiServiceFactory is set up; only the first API call needs the factory ready.
     */
    private IManagerApi getService() {
        // Nothing is cached, so each API call repeats this lookup and is served by whatever the
        // factory returns at that moment.
        return ApiServiceFactory.getInstance().getService(IManagerApi.class);
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> resetPassword(Map<String, String> stringMap) {
        // getService() and the interface method both run as soon as this delegate is called. An
        // exception from the factory lookup is therefore thrown straight to the caller rather than
        // delivered through onError.
        return ResponseUtils.unwrap(getService().resetPassword(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> modifyAccountInfo(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().modifyAccountInfo(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> modifyName(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().modifyName(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> resetLoginName(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().resetLoginName(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> mobileBind(Map<String, String> stringMap) {
        // Arguments pass through untouched, and encoding rules come only from the interface
        // annotations. This map, for example, must already be URL-encoded.
        return ResponseUtils.unwrap(getService().mobileBind(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendBindSmsCode(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().sendBindSmsCode(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendEmailCode(Map<String, String> sourceMap) {
        // Unlike the delegates above, this map is encoded by the library. The two kinds look alike
        // here, so check the interface annotation before changing what callers put in.
        return ResponseUtils.unwrap(getService().sendEmailCode(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifyEmailCode(Map<String, String> sourceMap) {
        return ResponseUtils.unwrap(getService().verifyEmailCode(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendOldEmailCode(Map<String, String> sourceMap) {
        return ResponseUtils.unwrap(getService().sendOldEmailCode(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifyOldEmailCode(Map<String, String> sourceMap) {
        return ResponseUtils.unwrap(getService().verifyOldEmailCode(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<BizAccountInfo>> getCurrentAccountInfo(String token) {
        // The single token passes straight through. The interface sends it as accessToken, while
        // getBgSources below sends its token as token.
        return ResponseUtils.unwrap(getService().getCurrentAccountInfo(token));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendOldMobileSmsCode(Map<String, String> sourceMap) {
        return ResponseUtils.unwrap(getService().sendOldMobileSmsCode(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifyOldMobile(Map<String, String> sourceMap) {
        return ResponseUtils.unwrap(getService().verifyOldMobile(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendNewMobileSmsCode(Map<String, String> sourceMap) {
        return ResponseUtils.unwrap(getService().sendNewMobileSmsCode(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifyNewMobile(Map<String, String> sourceMap) {
        // Forwards to the modifyPhone submit path despite its name. Each step of that flow is a
        // separate delegate, so the caller keeps the order.
        return ResponseUtils.unwrap(getService().verifyNewMobile(sourceMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findPasswordSendSms(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().findPasswordSendSms(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findPasswordVerifySms(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().findPasswordVerifySms(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<PhoneInfo>> findPasswordGetMaskMobile(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().findPasswordGetMaskMobile(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findPasswordResetPassword(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().findPasswordResetPassword(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findAccAndPasswordSendSms(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().findAccAndPasswordSendSms(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<AccInfo>> findAccAndPasswordGetAccountList(Map<String, String> stringMap) {
        // The declared type is unchanged, so subscribers still receive EPassportApiResponse of
        // AccInfo whatever unwrap does along the way.
        return ResponseUtils.unwrap(getService().findAccAndPasswordGetAccountList(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findAccAndPasswordResetPassword(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().findAccAndPasswordResetPassword(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<DeviceManageInfo>> getLoginDevice(Map<String, Object> params) {
        // Object-valued maps are forwarded as they are; each value is turned into a form string in
        // the network library, not in this class.
        return ResponseUtils.unwrap(getService().getLoginDevice(params));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> logoutByDevice(Map<String, String> logoutMap) {
        return ResponseUtils.unwrap(getService().logoutByDevice(logoutMap));
    }

    @Override
    public Observable<EPassportApiResponse<DeviceLogInfo>> getLoginLog(Map<String, Object> params) {
        return ResponseUtils.unwrap(getService().getLoginLog(params));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> getCustomerAcctInfos(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().getCustomerAcctInfos(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<CategoryInfo>> getFindCategory(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().getFindCategory(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> getFindVerify(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().getFindVerify(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendCustomerSmsCode(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().sendCustomerSmsCode(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> submitVerifiyInfo(Map<String, Object> stringMap) {
        return ResponseUtils.unwrap(getService().submitVerifiyInfo(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendNewPhoneSmsCode(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().sendNewPhoneSmsCode(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> submitNewPhone(Map<String, Object> stringMap) {
        return ResponseUtils.unwrap(getService().submitNewPhone(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> getELicense(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().getELicense(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<QualificationTypesInfo>> getQualificationTypes(Map<String, String> map) {
        return ResponseUtils.unwrap(getService().getQualificationTypes(map));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> getRequestCode(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().getRequestCode(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<CheckPhoneInfo>> checkPhone(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().checkPhone(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<UploadFileInfo>> uploadFile(RequestBody filePart) {
        // The request body is passed on by reference without inspection. Building its content and
        // content type is the caller's job.
        return ResponseUtils.unwrap(getService().uploadFile(filePart));
    }

    @Override
    public Observable<EPassportApiResponse<RecognizeLicenseInfo>> recognizeLicense(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().recognizeLicense(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<SubmitInfo>> infoSubmit(Map<String, Object> stringMap) {
        // The only delegate with a SubmitInfo payload. Like the rest, it adds nothing beyond the
        // lookup and unwrap.
        return ResponseUtils.unwrap(getService().infoSubmit(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> getCustomerAcctInfosByAcc(Map<String, String> stringMap) {
        return ResponseUtils.unwrap(getService().getCustomerAcctInfosByAcc(stringMap));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> verifyPassword(Map<String, String> map) {
        return ResponseUtils.unwrap(getService().verifyPassword(map));
    }

    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> getBgSources(String token) {
        // Same delegation as the others; the token reaches the interface unchanged and is sent
        // under the field name token.
        return ResponseUtils.unwrap(getService().getBgSources(token));
    }

    @Override
    public Observable<EPassportApiResponse<LegalPersonInfo>> getLegalPersonInfo(String requestCode) {
        // requestCode is forwarded as one field. Nothing here checks it for null or emptiness, so
        // such values reach the network layer as given.
        return ResponseUtils.unwrap(getService().getLegalPersonInfo(requestCode));
    }

    @Override
    public Observable<EPassportApiResponse<LegalPersonResultInfo>> verifyLegalPersonInfo(Map<String, String> stringMap) {
        // Last delegate. As in every method above, its whole work is one service lookup, one
        // interface call and one unwrap.
        return ResponseUtils.unwrap(getService().verifyLegalPersonInfo(stringMap));
    }
}
