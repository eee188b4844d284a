/*
 * Two-method callback for a call and its request: one reports a throwable, the other success.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Request;

public interface ConvertCallback {
    void onConvertError(Call call, Request request, Throwable e);

    void onConvertSuccess(Call call, Request request);
}
