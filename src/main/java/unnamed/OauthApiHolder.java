package unnamed;

import com.meituan.passport.api.OAuthApi;
import com.meituan.passport.api.OAuthApiFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The passport's other-log-in API (face log-in, log-in after a second verification) and the query
 * parameters its requests carry.
 */
public class OauthApiHolder {

    private OauthApiHolder() {
    }

    public static OAuthApi getApi() {
        return OAuthApiFactory.getInstance().create();
    }

    /**
     * The device's query parameters: its uuid and the SDK type.
     */
    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        String uuid = UuidUtils.getUuid();
        if (uuid != null) {
            params.put("uuid", uuid);
        }
        params.put("sdkType", "android");
        return params;
    }

    /**
     * The same query parameters as getCommonParams.
     */
    public static Map<String, String> getExtraParams() {
        return getCommonParams();
    }
}
