/*
 * Base for an asynchronous API call that carries an API name, a message entity and a request
 * header. Subclasses handle results in onResult, which deliverResult forwards to only after a
 * completion source has been attached.
 */
package unnamed;

import com.hihonor.push.framework.aidl.IMessageEntity;
import com.hihonor.push.framework.aidl.entity.RequestHeader;
import com.hihonor.push.sdk.common.data.ApiException;

public abstract class PendingApiCall<TResult> {
    public final String apiName;
    public final eig apiDescriptor;
    public final IMessageEntity message;
    public RequestHeader header;
    public rgg<TResult> completionSource;

    public PendingApiCall(String apiName, IMessageEntity message) {
        this.apiName = apiName;
        this.message = message;
        // The descriptor is derived from apiName once, at construction.
        this.apiDescriptor = eig.b(apiName);
    }

    public abstract void onResult(ApiException apiException, Object obj);

    public final void deliverResult(ApiException apiException, Object obj) {
        // A result that arrives while completionSource is still null is dropped, not queued.
        if (this.completionSource != null) {
            onResult(apiException, obj);
        }
    }
}
