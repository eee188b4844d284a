/*
 * Request callback: success delivers the response, error the error object, each tagged with the
 * request code.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * 服务接口请求回调
 */
public interface RetrofitCallback3<T> {

    void onSuccess(String requestCode, @NonNull T response);

    void onError(String requestCode, @NonNull com.meituan.android.yoda.retrofit.Error error);

}
