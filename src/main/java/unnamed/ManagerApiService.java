/*
 * One shared instance, created on first use by getInstance, serves every caller, and that static
 * field is the only state it holds. Each endpoint resolves its backing service per call and keeps
 * nothing between calls, so endpoints need no setup beyond getInstance and can be called in any
 * order. The service lookup and the inner call both run when an endpoint method is invoked, before
 * the caller subscribes to the returned Observable.
 */
package unnamed;

import com.meituan.epassport.base.network.ApiServiceFactory;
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
import com.meituan.epassport.manage.network.IManagerApi;

import java.util.Map;

import rx.Observable;

/**
 * Each method forwards its arguments unchanged to the IManagerApi service from ApiServiceFactory
 * and returns the stream after RxUtils.unwrap. This class adds no logic of its own.
 */
public class ManagerApiService implements IManagerApi {

    // 单例对象
    private static volatile ManagerApiService instance = null;

    // 单例访问点
    public static ManagerApiService getInstance() {
        // Double-checked locking. The unlocked check keeps later calls off the lock. The second
        // check inside the lock stops two threads that both saw null from each creating an
        // instance. The field is volatile, so a thread that skips the lock still sees a fully
        // constructed object.
        if (instance == null) {
            synchronized (ManagerApiService.class) {
                if (instance == null) {
                    instance = new ManagerApiService();
                    // Runs only when the instance is actually created, so this log line is written
                    // once, on first use.
                    Logger.info("ManagerApiService", "sdk version name:7.17.1-saas");
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ManagerApiService() {
    }


    /**
     * If getService returned null, every endpoint would throw NullPointerException at its inner
     * call, before any Observable exists.
     */
    private IManagerApi getManagerApi() {
        // Looked up on every call rather than cached, so each request uses whatever service
        // ApiServiceFactory holds at that moment.
        return ApiServiceFactory.getInstance().getService(IManagerApi.class);
    }

    /**
     * Arguments are neither checked nor copied at this layer; a null map is forwarded as is. The
     * same holds for every endpoint below.
     */
    @Override
    public Observable<EPassportApiResponse<CheckPhoneInfo>> checkPhone(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().checkPhone(map));
    }

    /**
     * Map in, AccInfo out; no keys are added or removed before forwarding.
     */
    @Override
    public Observable<EPassportApiResponse<AccInfo>> findAccAndPasswordGetAccountList(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().findAccAndPasswordGetAccountList(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findAccAndPasswordResetPassword(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().findAccAndPasswordResetPassword(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findAccAndPasswordSendSms(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().findAccAndPasswordSendSms(map));
    }

    /**
     * The only endpoint here that returns PhoneInfo.
     */
    @Override
    public Observable<EPassportApiResponse<PhoneInfo>> findPasswordGetMaskMobile(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().findPasswordGetMaskMobile(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findPasswordResetPassword(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().findPasswordResetPassword(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findPasswordSendSms(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().findPasswordSendSms(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> findPasswordVerifySms(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().findPasswordVerifySms(map));
    }

    /**
     * Takes a url string instead of a map; it is forwarded with no encoding or validation here.
     */
    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> getBgSources(String url) {
        return RxUtils.unwrap(getManagerApi().getBgSources(url));
    }

    /**
     * The TOKEN string is forwarded unchanged; nothing at this layer checks that it is non-empty.
     */
    @Override
    public Observable<EPassportApiResponse<BizAccountInfo>> getCurrentAccountInfo(String TOKEN) {
        return RxUtils.unwrap(getManagerApi().getCurrentAccountInfo(TOKEN));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> getCustomerAcctInfos(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().getCustomerAcctInfos(map));
    }

    /**
     * Same map-in, CustomerAccountInfo-out shape as getCustomerAcctInfos; only the inner method
     * differs.
     */
    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> getCustomerAcctInfosByAcc(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().getCustomerAcctInfosByAcc(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> getELicense(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().getELicense(map));
    }

    /**
     * CategoryInfo comes from the customerv2 model package, unlike the other customer models
     * imported here.
     */
    @Override
    public Observable<EPassportApiResponse<CategoryInfo>> getFindCategory(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().getFindCategory(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> getFindVerify(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().getFindVerify(map));
    }

    /**
     * Keyed by a single accountId string rather than a parameter map.
     */
    @Override
    public Observable<EPassportApiResponse<LegalPersonInfo>> getLegalPersonInfo(String accountId) {
        return RxUtils.unwrap(getManagerApi().getLegalPersonInfo(accountId));
    }

    /**
     * Unlike the String-valued maps above, this map carries Object values, so non-string values
     * reach the inner service unconverted.
     */
    @Override
    public Observable<EPassportApiResponse<DeviceManageInfo>> getLoginDevice(Map<String, Object> map) {
        return RxUtils.unwrap(getManagerApi().getLoginDevice(map));
    }

    /**
     * Object-valued map, like getLoginDevice.
     */
    @Override
    public Observable<EPassportApiResponse<DeviceLogInfo>> getLoginLog(Map<String, Object> map) {
        return RxUtils.unwrap(getManagerApi().getLoginLog(map));
    }
    
    /**
     * The only endpoint returning QualificationTypesInfo.
     */
    @Override
    public Observable<EPassportApiResponse<QualificationTypesInfo>> getQualificationTypes(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().getQualificationTypes(map));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> getRequestCode(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().getRequestCode(map));
    }

    /**
     * Object-valued map; its values are not converted to strings here.
     */
    @Override
    public Observable<EPassportApiResponse<SubmitInfo>> infoSubmit(Map<String, Object> map) {
        return RxUtils.unwrap(getManagerApi().infoSubmit(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> logoutByDevice(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().logoutByDevice(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> mobileBind(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().mobileBind(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> modifyAccountInfo(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().modifyAccountInfo(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> modifyName(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().modifyName(map));
    }

    /**
     * Returns BizAccountInfo like getCurrentAccountInfo, but takes a parameter map instead of a
     * single string.
     */
    @Override
    public Observable<EPassportApiResponse<BizAccountInfo>> queryAcctInfoByToken(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().queryAcctInfoByToken(map));
    }

    /**
     * The only endpoint returning RecognizeLicenseInfo.
     */
    @Override
    public Observable<EPassportApiResponse<RecognizeLicenseInfo>> recognizeLicense(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().recognizeLicense(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> resetLoginName(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().resetLoginName(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> resetPassword(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().resetPassword(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendBindSmsCode(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().sendBindSmsCode(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendCustomerSmsCode(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().sendCustomerSmsCode(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendEmailCode(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().sendEmailCode(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendNewMobileSmsCode(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().sendNewMobileSmsCode(map));
    }

    /**
     * sendNewMobileSmsCode and sendNewPhoneSmsCode are separate inner calls; this class does not
     * merge or order them.
     */
    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendNewPhoneSmsCode(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().sendNewPhoneSmsCode(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendOldEmailCode(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().sendOldEmailCode(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendOldMobileSmsCode(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().sendOldMobileSmsCode(map));
    }

    /**
     * Another Object-valued map endpoint.
     */
    @Override
    public Observable<EPassportApiResponse<NormalResponse>> submitNewPhone(Map<String, Object> map) {
        return RxUtils.unwrap(getManagerApi().submitNewPhone(map));
    }

    /**
     * Object-valued map as well, forwarded without conversion.
     */
    @Override
    public Observable<EPassportApiResponse<NormalResponse>> submitVerifiyInfo(Map<String, Object> map) {
        return RxUtils.unwrap(getManagerApi().submitVerifiyInfo(map));
    }

    /**
     * The only endpoint taking a RequestBody. The file part is passed through untouched, so
     * building the body, including its content type, is left to the caller.
     */
    @Override
    public Observable<EPassportApiResponse<UploadFileInfo>> uploadFile(com.sankuai.meituan.retrofit2.RequestBody filePart) {
        return RxUtils.unwrap(getManagerApi().uploadFile(filePart));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifyEmailCode(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().verifyEmailCode(map));
    }

    @Override
    public Observable<EPassportApiResponse<LegalPersonResultInfo>> verifyLegalPersonInfo(Map<String, String> map) {
        // Returns LegalPersonResultInfo, a different model from the LegalPersonInfo that
        // getLegalPersonInfo returns for a single accountId.
        return RxUtils.unwrap(getManagerApi().verifyLegalPersonInfo(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifyNewMobile(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().verifyNewMobile(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifyOldEmailCode(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().verifyOldEmailCode(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> verifyOldMobile(Map<String, String> map) {
        return RxUtils.unwrap(getManagerApi().verifyOldMobile(map));
    }

    @Override
    public Observable<EPassportApiResponse<CustomerAccountInfo>> verifyPassword(Map<String, String> map) {
        // Returns CustomerAccountInfo, as getCustomerAcctInfos and getRequestCode also do, so one
        // response model serves several different calls.
        return RxUtils.unwrap(getManagerApi().verifyPassword(map));
    }
}
