/*
 * Keeps one RouteInfo per file name, recording the time the name was first seen and the network
 * type at that moment. Callers can drop entries or read a snapshot of them.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public class KeyRecorder implements KeyRegistry.Listener {
    private final Context appContext;
    private final Map<String, RouteInfo> records;

    public KeyRecorder(Context context) {
        this.appContext = context.getApplicationContext();
        // A concurrent map lets keys be recorded, removed and listed from different threads
        // without extra locking.
        this.records = new ConcurrentHashMap<>();
        NetworkUtils.init(this.appContext);
    }

    @Override
    public void removeKeys(Collection<String> fileNames) {
        if (CollectionUtils.isEmpty(fileNames)) {
            return;
        }
        for (String fileName : fileNames) {
            if (this.records.containsKey(fileName)) {
                this.records.remove(fileName);
            }
        }
    }

    @Override
    public void recordKey(String fileName) {
        // A key that is already present keeps its first timestamp and network type.
        if (this.records.containsKey(fileName)) {
            return;
        }
        RouteInfo routeInfo = new RouteInfo(fileName, System.currentTimeMillis(), NetworkUtils.getNetworkType());
        this.records.put(fileName, routeInfo);
    }

    @Override
    public String getDataDir() {
        return this.appContext.getApplicationInfo().dataDir;
    }

    @Override
    public List<RouteInfo> getRecords() {
        // Returns a copy, so callers can iterate over it while entries keep changing.
        return new ArrayList<>(this.records.values());
    }
}
