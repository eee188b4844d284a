/*
 * Request executor contract that narrows exec to return an Observable of Response. It adds
 * clearing, cancelling a request, and deciding from a request and its response whether to retry.
 */
package unnamed;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import rx.Observable;

public interface RequestExecutor extends RequestExecutor2 {
    @Override
    Observable<Response> exec(Request request);

    void clear();

    void cancel(Request request);

    boolean shouldRetry(Request request, Response response);
}
