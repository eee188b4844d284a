/*
 * Timing interceptor that signs outgoing requests unless MapiConfig has the risk component
 * enabled. The signer comes from the request's tag when that tag is a RequestPipeline. If there is
 * no signer, or signing throws or returns null, the original request is passed on. Responses
 * always pass through unchanged.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

class MapiForceSignInterceptor extends TimingInterceptor {
    public MapiForceSignInterceptor() {
        super("Mapi Force Sign");
    }

    @Override
    @NonNull
    Request transformRequest(Request request) {
        // With the risk component on, this interceptor leaves the request unsigned.
        if (MapiConfig.getInstance().isRiskComponentEnabled()) {
            return request;
        }
        return signRequest(request, findSignerHandler(request));
    }

    @Override
    @NonNull
    Response transformResponse(Response response) {
        return response;
    }

    @NonNull
    private Request signRequest(@NonNull Request origin, @Nullable RequestPipeline.Interceptor2 signerHandler) {
        if (signerHandler != null) {
            Request resultRequest = null;
            try {
                resultRequest = signerHandler.sign(origin);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (resultRequest != null) {
                return resultRequest;
            }
        }
        return origin;
    }


    @Nullable
    private RequestPipeline.Interceptor2 findSignerHandler(@NonNull Request request) {
        Object tag = request.tag();
        if (tag instanceof RequestPipeline) {
            RequestPipeline mtRequest = (RequestPipeline) tag;
            return mtRequest.getSignHandler();
        }
        return null;
    }
}
