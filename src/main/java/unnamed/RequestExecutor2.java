/*
 * Runs a network Request and emits its Response as an RxJava 1 Observable.
 */
package unnamed;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import rx.Observable;

public interface RequestExecutor2 {

	public Observable<Response> exec(Request request);

}
