/*
 * Sends container lifecycle events to listeners found once through ServiceRegistry2 when the lazy
 * singleton is built. If that lookup throws, an error is logged and an empty list is used, so
 * dispatch does nothing from then on. Listeners run in list order on the caller's thread, and an
 * exception from one stops the later ones.
 */
package unnamed;

import com.meituan.android.mrn.event.MRNContainerLifecycle;

import java.util.ArrayList;
import java.util.List;

public class ContainerLifecycleDispatcher {

    private static volatile ContainerLifecycleDispatcher instance;

    private List<ContainerLifecycleListener2> observers;

    private ContainerLifecycleDispatcher() {
        try {
            observers = new ArrayList<>(ServiceRegistry2.getServices(ContainerLifecycleListener2.class, null));
        } catch (Exception e) {
            AppLogger3.logError("MRNContainerLifeCycleManager", "ServiceLoader加载失败lifecycleObserverList");
            observers = new ArrayList<>();
        }
    }

    public static ContainerLifecycleDispatcher getInstance() {
        if (instance == null) {
            synchronized (ContainerLifecycleDispatcher.class) {
                if (instance == null) {
                    instance = new ContainerLifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatch(MRNContainerLifecycle lifecycle, StringPair stringPair) {
        if (observers == null || observers.size() < 1) {
            return;
        }

        for (ContainerLifecycleListener2 observer : observers) {
            observer.onLifecycleChanged(lifecycle, stringPair);
        }
    }
}
