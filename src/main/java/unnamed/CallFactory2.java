/*
 * A call that either runs synchronously to an OkResponse or is cancelled, plus a factory that
 * creates such calls from an HttpRequest4.
 */
package unnamed;

import java.io.IOException;

public interface CallFactory2 {
    void cancel();

    OkResponse execute() throws IOException;

    public interface HttpCallFactory {
        CallFactory2 newCall(HttpRequest4 request);
    }
}
