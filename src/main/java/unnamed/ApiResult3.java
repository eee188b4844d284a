/*
 * Wraps a Retrofit response or failure in the response and error fields inherited from CallResult.
 * The constructor sets only those two, so the extras, share, callback and Context fields start
 * null until callers assign them.
 */
package unnamed;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.meituan.retrofit2.Response;

import java.util.Map;

public class ApiResult3<T> extends CallResult {
    public Map<Object, Object> extras;
    public ShareBaseBean shareBean;
    public ItemProvider shareInfo;
    public ShareChannel.ShareCallback callback;
    public Context context;

    public ApiResult3(Response<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }
}
