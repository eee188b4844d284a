/*
 * Gives one process-wide implementation of the login API interface. Its overrides forward to the
 * service that ApiServiceManager provides for the same interface. Each call looks that service up
 * again through getApi, invokes the matching method with its arguments unchanged and passes the
 * resulting Observable through ObservableWrapper.wrap. The singleton is created lazily on the
 * first getInstance call and keeps no other state.
 */
package unnamed;

import com.meituan.epassport.base.login.model.LogoutResult;
import com.meituan.epassport.base.network.IEpassportBaseApi;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.NoSecretDataModel;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.RefreshToken;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.Map;

import rx.Observable;

public class EpassportBaseApiService implements IEpassportBaseApi {
    /**
     * volatile, so a thread that sees a non-null reference in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile EpassportBaseApiService instance;

    private EpassportBaseApiService() {
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both passed the outer check from each creating an instance.
     */
    public static EpassportBaseApiService getInstance() {
        if (instance == null) {
            synchronized (EpassportBaseApiService.class) {
                if (instance == null) {
                    instance = new EpassportBaseApiService();
                    // Logged only once, by the call that creates the instance.
                    Logger2.e("EpassportBaseApiService", "sdk version name:7.17.2-saas");
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on every call rather than cached, so each request uses whatever service
     * ApiServiceManager holds at that moment.
     */
    private IEpassportBaseApi getApi() {
        return ApiServiceManager.getInstance().getService(IEpassportBaseApi.class);
    }

    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> accountLogin(Map<String, String> filedMap) {
        return ObservableWrapper.wrap(getApi().accountLogin(filedMap));
    }

    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> accountSignUp(Map<String, String> filedMap) {
        return ObservableWrapper.wrap(getApi().accountSignUp(filedMap));
    }

    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> getBgSources(String bgId) {
        return ObservableWrapper.wrap(getApi().getBgSources(bgId));
    }

    @Override
    public Observable<EPassportApiResponse<LogoutResult>> logout(Map<String, String> filedMap) {
        return ObservableWrapper.wrap(getApi().logout(filedMap));
    }

    @Override
    public Observable<EPassportApiResponse<MobileSwitchResponse>> mobileLogin(Map<String, String> filedMap) {
        return ObservableWrapper.wrap(getApi().mobileLogin(filedMap));
    }

    @Override
    public Observable<EPassportApiResponse<NoSecretDataModel>> noSecretLoginAccountInfo(String appId) {
        return ObservableWrapper.wrap(getApi().noSecretLoginAccountInfo(appId));
    }

    @Override
    public Observable<EPassportApiResponse<RefreshToken>> refreshToken(Map<String, String> filedMap) {
        return ObservableWrapper.wrap(getApi().refreshToken(filedMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendLoginSmsCode(Map<String, String> filedMap) {
        return ObservableWrapper.wrap(getApi().sendLoginSmsCode(filedMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendLoginVoiceCode(Map<String, String> filedMap) {
        return ObservableWrapper.wrap(getApi().sendLoginVoiceCode(filedMap));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendSignUpSmsCode(Map<String, String> filedMap) {
        return ObservableWrapper.wrap(getApi().sendSignUpSmsCode(filedMap));
    }
}
