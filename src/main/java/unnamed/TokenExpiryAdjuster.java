/*
 * Supplies an Rx Func1 that rewrites token lifetimes inside API responses. It adds the current
 * epoch time in seconds to a token's refreshIn and expireIn values. It finds the token either as a
 * TokenBaseModel's access token or as a RefreshToken's token, changes it in place, and passes the
 * same response on.
 */
package unnamed;

import com.meituan.epassport.base.network.model.AccessToken;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.RefreshToken;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import rx.functions.Func1;

public class TokenExpiryAdjuster {

    private static void adjustTokenExpiry(AccessToken token) {
        if (token == null) {
            return;
        }

        int refresh = token.getRefreshIn();
        int expire = token.getExpireIn();

        // Example: at current second 1000, refreshIn 600 and expireIn 7200 become 1600 and 8200.
        // Each pass adds the time again, so a response should go through this only once.
        long cur_time = System.currentTimeMillis() / 1000;
        token.setRefreshIn(refresh + (int) cur_time);
        token.setExpireIn(expire + (int) cur_time);
    }

    private static EPassportApiResponse adjustResponseToken(
            EPassportApiResponse response) {
        // instanceof is false for null data, so a response with no data, or data of any other
        // type, is returned unchanged.
        if (response.getData() instanceof TokenBaseModel) {
            TokenBaseModel tokenBaseModel =
                    (TokenBaseModel) response.getData();
            if (tokenBaseModel != null) {
                adjustTokenExpiry(tokenBaseModel.getAccessToken());
            }
        } else if (response.getData() instanceof RefreshToken) {
            RefreshToken refreshToken = (RefreshToken) response.getData();
            if (refreshToken != null) {
                adjustTokenExpiry(refreshToken.getToken());
            }
        }
        return response;
    }

    public static <T> Func1<EPassportApiResponse<T>, 
            EPassportApiResponse<T>> adjustTokenResponses() {
        // The function returns the very response object it received after changing it, which suits
        // an Rx map step.
        return response -> adjustResponseToken(response);
    }
}
