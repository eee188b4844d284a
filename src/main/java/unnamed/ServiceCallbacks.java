package unnamed;

import android.app.Service;
import android.content.Intent;

/**
 * Service 生命周期回调
 */
public interface ServiceCallbacks {

    // 服务创建时回调
    void onServiceCreated(Service service);

    // 服务启动时回调
    int onServiceStartCommand(Service service, Intent intent, int flags, int startId);

    // 服务销毁时回调
    void onServiceDestroyed(Service service);
}
