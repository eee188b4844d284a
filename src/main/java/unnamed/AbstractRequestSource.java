/*
 * Base for request sources: subclasses supply the call factory, and by default get no interceptors
 * and a retry count of 1.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor2;

import java.util.Collections;
import java.util.List;

public abstract class AbstractRequestSource {
    public abstract Call4.CallFactory getCallFactory();

    public List<Interceptor2> getInterceptors() {
        return Collections.emptyList();
    }

    public int getRetryCount() {
        return 1;
    }
}
