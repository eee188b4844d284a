/*
 * Lazily created singleton that caches a device UUID string from the UUID library. getUuid returns
 * the cached value. On the first call with nothing cached, it loads the value from the library's
 * own cache and registers a listener; from then on both listeners update the shared uuid field
 * when the library reports a value. getSyncUuid calls the library's synchronous lookup through
 * reflection instead, and returns an empty string when that fails.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.uuid.GetUUID;
import com.meituan.uuid.UUIDChangedListener;
import com.meituan.uuid.UUIDListener;

public class GetUuidManager {

    public String uuid;
    private static volatile GetUuidManager instance;
    private boolean uuidRequested = false;

    /**
     * Double-checked locking; because the instance field is volatile, other threads see the object
     * once it is fully constructed.
     */
    public static GetUuidManager getInstance() {
        if (instance == null) {
            synchronized (GetUuidManager.class) {
                if (instance == null) {
                    instance = new GetUuidManager();
                }
            }
        }
        return instance;
    }

    public UUIDChangedListener changedListener = new UUIDChangedListener() {
        @Override
        public void notifyChanged(String oldUUID, String currentUUID) {
            RiskLogger.logRisk("GetUUIDManager", "notifyChanged, oldUUID:" + oldUUID + ", currentUUID:" + currentUUID, true);
            // A non-empty new UUID wins. Otherwise a non-empty old UUID is restored when it
            // differs from the cached one, so an empty update never clears the cache.
            if (!TextUtils.isEmpty(currentUUID)) {
                uuid = currentUUID;
            } else if (!TextUtils.isEmpty(oldUUID) && !oldUUID.equals(uuid)) {
                uuid = oldUUID;
            }
        }
    };

    public UUIDListener uuidListener = new UUIDListener() {
        @Override
        public void notify(Context context, String uuid) {
            RiskLogger.logRisk("GetUUIDManager", "notify, uuid:" + uuid, true);
            if (!TextUtils.isEmpty(uuid)) {
                GetUuidManager.this.uuid = uuid;
            }
        }
    };

    public String getSyncUuid(Context context, int module) {
        try {
            // Reflection reaches GetUUID.getInstance and then getSyncUUID(Context, UUIDListener)
            // with a null listener. An exception is reported as risk_uuid_fail with the module.
            // Both that case and a null instance end in an empty string.
            Object object = ReflectionUtils.invokeStaticMethod("com.meituan.uuid.GetUUID", "getInstance");
            if (object != null) {
                return (String) ReflectionUtils.
                        invokeObjectMethod("getSyncUUID",
                                object,
                                new Class[]{Context.class, UUIDListener.class},
                                new Object[]{context, null});
            }

        } catch (Exception e) {
            ReportUtils.reportEvent("risk_uuid_fail", module, 0L, 100);
        }
        return "";
    }

    public String getUuid(Context context) {
        if (!TextUtils.isEmpty(GetUuidManager.this.uuid)) {
            return uuid;
        }
        // uuidRequested is checked again inside the lock so the load and the listener registration
        // happen only once, even when the loaded value is empty. Later calls return whatever the
        // listeners have stored since then.
        if (!uuidRequested) {
            synchronized (GetUuidManager.class) {
                if (!uuidRequested) {
                    uuid = GetUUID.getInstance().loadUUIDFromSelfCache(context, changedListener);
                    GetUUID.getInstance().registerUUIDListener(uuidListener);
                    uuidRequested = true;
                }
            }
        }

        return uuid;
    }

}
