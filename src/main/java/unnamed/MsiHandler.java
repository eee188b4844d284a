package unnamed;

import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;

/**
 * One link in a handler chain: handle gets the chain, reads its request and calls proceed to
 * obtain a response.
 */
public interface MsiHandler {

    ApiResponse<?> handle(Chain chain) throws ApiException4;

    int priority();

    public interface Chain {

        ApiRequest<?> request();

        ApiResponse<?> proceed(ApiRequest<?> request) throws ApiException4;
    }
}
