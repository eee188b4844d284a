package unnamed;

import com.meituan.ssologin.entity.request.ResetPasswordRequest;
import com.meituan.ssologin.entity.response.IamBaseResponse;

public interface PasswordResetApi {

    /**
     * Takes the reset request and returns an io.reactivex.a typed with IamBaseResponse.
     */
    io.reactivex.Observable<IamBaseResponse> resetPassword(ResetPasswordRequest resetPasswordRequest);
}
