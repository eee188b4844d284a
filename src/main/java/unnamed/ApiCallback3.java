/*
 * Callback that receives either a typed result or a non-null ApiException from an API call.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.passport.exception.ApiException;

public interface ApiCallback3<R> {

    void onSuccess(R result);

    void onError(@NonNull ApiException e);

}
