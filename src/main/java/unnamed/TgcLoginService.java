/*
 * Exposes two login calls that pass their arguments unchanged to the secondary service from
 * NetServiceProvider and return its Observable. getSsoId2 forwards the request and three strings
 * in the same order, and getSsoIdAuth2 forwards only the request.
 */
package unnamed;

import com.meituan.ssologin.entity.request.TgcLoginRequest;
import com.meituan.ssologin.entity.response.TgcLoginResponse;

import io.reactivex.Observable;

public class TgcLoginService extends NetServiceProvider {
    public Observable getSsoId2(TgcLoginRequest tgcLoginRequest, String first, String second, String third) {
        return getSecondaryService().getSsoId(tgcLoginRequest, first, second, third);
    }

    public Observable<TgcLoginResponse> getSsoIdAuth2(
            TgcLoginRequest tgcLoginRequest
    ) {
        return getSecondaryService().getSsoIdAuth(tgcLoginRequest);
    }
}
