/*
 * Contract for passport login: it creates login views and callbacks, requests a captcha, and
 * offers WeChat and national-auth binding calls that return Rx Observables of
 * EPassportApiResponse.
 */
package unnamed;

import android.net.Uri;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;

import java.util.Map;

import rx.Observable;

public interface PassportService {
    ActionCallback3 create(EPassportLoginView ePassportLoginView, int i, Uri uri);

    ShareCallback requestCaptcha(CommonApi commonApi);

    Observable<EPassportApiResponse<NormalResponse>> bindWX(Map<String, String> map);

    SmsLoginView createView(LoginEventListener loginEventListener);

    Observable<EPassportApiResponse<NormalResponse>> loginBindNationAuth(Map<String, String> map);
}
