/*
 * Resets a password by passing the request to the primary service from NetServiceProvider and
 * returning that service's Observable unchanged.
 */
package unnamed;

import com.meituan.ssologin.entity.request.ResetPasswordRequest;
import com.meituan.ssologin.entity.response.IamBaseResponse;

public class IamAuthRepository extends NetServiceProvider implements PasswordResetApi {

    @Override
    public io.reactivex.Observable<IamBaseResponse> resetPassword(ResetPasswordRequest request) {
        return getPrimaryService().resetPassword(request);
    }
}
