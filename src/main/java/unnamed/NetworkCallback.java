package unnamed;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;

/**
 * Reports the end of a network call: onError with its Throwable, or onSuccess with the Response
 * and a time value.
 */
public interface NetworkCallback {
    void onError(Call call, Request request, Throwable throwable);

    void onSuccess(Call call, Request request, Response response, long time);
}
