/*
 * Callback that takes an ApiException and a flag and answers with a boolean.
 */
package unnamed;

import com.meituan.passport.exception.ApiException;

public interface ApiErrorHandler2 {
    boolean handleApiError(ApiException exception, boolean z);
}
