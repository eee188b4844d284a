/*
 * Callers get a lazily built shared instance from getInstance, which uses double-checked locking
 * on a volatile field. Every interface method resolves the service again and passes its arguments
 * on unchanged, so the class keeps no state besides that instance.
 */
package unnamed;

import com.meituan.epassport.base.network.ApiServiceFactory;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.thirdparty.bindthirdinfo.ThirdBindInfo;
import com.meituan.epassport.thirdparty.model.ScanLoginResult;
import com.meituan.epassport.thirdparty.network.IThirdPartyApi;

import java.util.Map;

import rx.Observable;

/**
 * Singleton that forwards every call to the IThirdPartyApi from ApiServiceFactory and wraps the
 * returned Observable with ObservableWrapper.
 */
public class ThirdPartyApiService implements IThirdPartyApi {

    /**
     * volatile lets a thread that reads the field outside the lock see a fully built object, as
     * double-checked locking requires.
     */
    private static volatile ThirdPartyApiService instance;

    public static ThirdPartyApiService getInstance() {
        // The first check skips the lock once the instance exists.
        if (null == instance) {
            synchronized (ThirdPartyApiService.class) {
                // The second check, inside the lock, stops two threads that both saw null from
                // each creating an instance.
                if (null == instance) {
                    instance = new ThirdPartyApiService();
                    // Logs once, only in the thread that creates the instance.
                    LogUtils.e("ThirdPartyApiService", "sdk version name:7.17.0");
                }
            }
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ThirdPartyApiService() {
    }

    private IThirdPartyApi getApi() {
        // Each call asks ApiServiceFactory again instead of keeping its own reference.
        return ApiServiceFactory.getInstance().getService(IThirdPartyApi.class);
    }

    @Override
    public Observable<EPassportApiResponse<ScanLoginResult>> appScanConfirmLogin(String token, int confirm,
            String urlToken, String ui) {
        // confirm and the three strings pass through in the order IThirdPartyApi declares them.
        return ObservableWrapper.wrap(getApi().appScanConfirmLogin(token, confirm, urlToken, ui));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> bindNationAuth(Map<String, String> map) {
        // Each Map-based method hands the map as is to the same-named service method; this class
        // neither reads nor alters its entries.
        return ObservableWrapper.wrap(getApi().bindNationAuth(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> bindWX(Map<String, String> map) {
        return ObservableWrapper.wrap(getApi().bindWX(map));
    }

    @Override
    public Observable<EPassportApiResponse<ThirdBindInfo>> getBindInfo(Map<String, String> map) {
        return ObservableWrapper.wrap(getApi().getBindInfo(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> getYodaAuthorize(Map<String, String> map) {
        return ObservableWrapper.wrap(getApi().getYodaAuthorize(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> loginBindNationAuth(Map<String, String> map) {
        return ObservableWrapper.wrap(getApi().loginBindNationAuth(map));
    }

    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> loginByTC(Map<String, String> map) {
        return ObservableWrapper.wrap(getApi().loginByTC(map));
    }

    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> loginByWX(Map<String, String> map) {
        return ObservableWrapper.wrap(getApi().loginByWX(map));
    }

    @Override
    public Observable<EPassportApiResponse<ScanLoginResult>> qrCodeScan(String uuid, String urlToken, String token) {
        // uuid, urlToken and token must keep their positions; swapping them would still compile
        // but send the wrong values, since all three are Strings.
        return ObservableWrapper.wrap(getApi().qrCodeScan(uuid, urlToken, token));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> unBindApple(Map<String, String> map) {
        return ObservableWrapper.wrap(getApi().unBindApple(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> unBindNationAuth(Map<String, String> map) {
        return ObservableWrapper.wrap(getApi().unBindNationAuth(map));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> unBindWX(Map<String, String> map) {
        // Any abstract method added to IThirdPartyApi needs a forwarder here like these, or this
        // class no longer compiles.
        return ObservableWrapper.wrap(getApi().unBindWX(map));
    }
}
