/*
 * Declares accessors an HTTP client setup reads: parameters, headers, host, two interceptor lists,
 * call factory, call monitor, adapter factory list and extra data.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface HttpClientConfig {

    HashMap<String, String> getParams();

    HashMap<String, String> getHeaders();

    String getHost();

    List<NetworkInterceptor2> getDefaultInterceptors();

    List<NetworkInterceptor2> getCustomInterceptors();

    CallFactory2 getCallFactory();

    ListChangeListener getCallMonitor();

    List<ts0.a> getCallAdapterFactoryList();

    Map<String, String> getCatExtraData();
}
