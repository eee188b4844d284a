/*
 * Result of a failed call: the constructor stores the retrofit Response and Throwable in fields
 * inherited from CallResult. Context, title and message start null for the caller to fill.
 */
package unnamed;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Response;

public class ApiErrorResponse<T> extends CallResult {

    public Context context;

    public String title;

    public String message;

    public ApiErrorResponse(Response<T> response, Throwable throwable) {
        this.response = response;
        this.error = throwable;
    }
}
