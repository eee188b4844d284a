/*
 * Process-wide singleton caching the device uuid from GetUUID. The first getUuid call loads it
 * from GetUUID's own cache and registers listeners; after that the method returns the cached
 * field, which both listeners overwrite with later non-empty values. loadSyncUuid is a separate
 * path that calls GetUUID through reflection, reports a failure event and returns "" if the call
 * throws.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.uuid.GetUUID;
import com.meituan.uuid.UUIDChangedListener;
import com.meituan.uuid.UUIDListener;

public class UuidManager {
    /**
     * volatile so double-checked locking never exposes a partly built instance.
     */
    private static volatile UuidManager instance;

    /**
     * Set once the first load and listener registration are done, so they happen at most once per
     * process.
     */
    private boolean initialized;

    /**
     * Written by getUuid and by both listeners below.
     */
    public String uuid;

    public static UuidManager getInstance() {
        if (instance == null) {
            synchronized (UuidManager.class) {
                if (instance == null) {
                    instance = new UuidManager();
                }
            }
        }
        return instance;
    }

    public String loadSyncUuid(Context context, int subBizCode) {
        String currentString = "";
        try {
            // Any exception from the lookup, invocation or cast is caught and reported with
            // subBizCode; a null instance or a failure returns "". The listener argument is passed
            // as null.
            Object getUuidInstance = ReflectUtils.invokeStaticMethod("com.meituan.uuid.GetUUID", "getInstance");
            if (null != getUuidInstance) {
                currentString = ((String) ReflectUtils.invokeObjectMethod("getSyncUUID", getUuidInstance, new Class[]{Context.class, UUIDListener.class}, new Object[]{context, null}));
            }
        } catch (Exception e) {
            ReportUtils.reportEvent("risk_uuid_fail", subBizCode, 0L, 100);
        }
        return currentString;
    }

    public String getUuid(Context context) {
        // Fast path with no locking once a value is cached.
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        if (!initialized) {
            synchronized (UuidManager.class) {
                if (!initialized) {
                    // Both listener fields are set when the object is built, so they are non-null
                    // here.
                    uuid = GetUUID.getInstance().loadUUIDFromSelfCache(context, changedListener);
                    GetUUID.getInstance().registerUUIDListener(uuidListener);
                    // Set even if the load returned an empty value; later calls then return
                    // whatever the listeners have filled in.
                    initialized = true;
                }
            }
        }
        return uuid;
    }

    public UUIDChangedListener changedListener = new UUIDChangedListener() {
        @Override
        public void notifyChanged(String oldUUID, String currentUUID) {
            DebugLogger.log("GetUUIDManager", "notifyChanged, oldUUID:" + oldUUID + ", currentUUID:" + currentUUID, true);
            // The new value wins when present; otherwise the old value is restored if it differs
            // from the cached one, so ("a", "") with nothing cached leaves "a".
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
            DebugLogger.log("GetUUIDManager", "notify, uuid:" + uuid, true);
            // Empty notifications are ignored so the cached value is never cleared; the parameter
            // hides the field, hence UuidManager.this.
            if (!TextUtils.isEmpty(uuid)) {
                UuidManager.this.uuid = uuid;
            }
        }
    };
}
