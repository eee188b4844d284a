/*
 * Passes the phone-and-mis check request unchanged to the API object from NetServiceProvider and
 * returns its RxJava 2 Observable as is.
 */
package unnamed;

import com.meituan.ssologin.entity.request.CheckedPhoneAndMisRequest;
import com.meituan.ssologin.entity.response.CheckedPhoneAndMisResponse;

/**
 * 类描述：验证手机号和mis号
 **/
public class CheckedPhoneAndMisService extends NetServiceProvider implements CheckedPhoneAndMisApi {
    @Override
    public io.reactivex.Observable<CheckedPhoneAndMisResponse> checkedPhoneAndMis(CheckedPhoneAndMisRequest request) {
        return getApi().checkedPhoneAndMis(request);
    }
}
