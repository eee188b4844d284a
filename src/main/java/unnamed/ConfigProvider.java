/*
 * Read-only getters an implementation fills to configure its consumer, from hosts, executor and
 * retry count to callbacks, identity, version data and the debug and enabled flags; no defaults or
 * call order are declared.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

public interface ConfigProvider {
    List<String> getHosts();

    StringStore getStore();

    Executor getExecutor();

    double getRatio();

    int getRetryCount();

    Condition2 getCondition();

    HttpClientConfig getHttpConfig();

    BindTokenCallback getBindTokenCallback();

    Logger2.Builder getLogger();

    boolean isDebug();

    SnapshotSource getSnapshotSource();

    UnionIdentity getIdentity();

    boolean isEnabled();

    AppVersionInfo getVersionInfo();

    String getChannel();

    ResultCallback12 getResultCallback();
}
