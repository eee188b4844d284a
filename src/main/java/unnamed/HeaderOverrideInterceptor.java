/*
 * An OkHttp interceptor driven by the inherited config entry. When the entry is valid, ids for
 * which isEightType holds replace the User-Agent header with the config value. Any other id lets
 * the call proceed and then rewrites the response status code.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderOverrideInterceptor extends NetlabConfigCache implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final int configId = getConfigId();
        final String configValue = getConfigValue();

        if (!isValidConfig(configId, configValue)) {
            return chain.proceed(request);
        }

        if (isEightType(configId)) {
            request = request.newBuilder()
                    .header("User-Agent", configValue)
                    .build();
            return chain.proceed(request);
        } else {
            Response response = chain.proceed(request);
            // A non-numeric value makes Integer.valueOf throw NumberFormatException after the call
            // has already run.
            int code = Integer.valueOf(configValue);
            return response.newBuilder().code(code).build();
        }
    }
}
