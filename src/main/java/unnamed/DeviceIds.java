/*
 * Produces and stores a device id and keeps a cached server configuration map. getDuid takes the
 * id from memory, then from the key-value store under "mt_duid", and only when both are empty
 * builds a new one by hashing the device model with a random UUID. saveConfig and loadConfig share
 * the static cache backed by "mt_conf"; getCd and isConnectionAllowed read that map, loading it
 * first.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;

/**
 * 生成设备统一 id，并读写本地配置。
 */
public final class DeviceIds {

    /**
     * Null until loadConfig or saveConfig runs; saveConfig replaces it outright and writes the
     * same map as JSON.
     */
    static volatile HashMap<String, Object> cache;

    /**
     * Synchronized so concurrent first calls don't generate two ids. If generation fails, null is
     * returned and the next call tries again.
     */
    public synchronized static String getDuid() {
        if (TextUtils.isEmpty(duid)) {
            duid = KeyValueStore.getString("mt_duid", "");
        }
        if (TextUtils.isEmpty(duid)) {
            duid = generateDuid();
        }
        return duid;
    }

    public static String duid;


    /**
     * Packs a secure random long and the salted current time into 16 bytes and hex-encodes them;
     * errors are logged and yield null.
     */
    private static String buildFallbackId(long salt) {
        String uuid = null;
        DataOutputStream dataOutputStream = null;
        try {
            long random = new SecureRandom().nextLong();
            long timestamp = salt + System.currentTimeMillis();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(b);
            dataOutputStream.writeLong(random);
            dataOutputStream.writeLong(timestamp);
            byte[] bytes = b.toByteArray();
            uuid = Digests.toHex(bytes);
        } catch (Throwable ex) {
            HttpLogger.logThrowable(ex);
        } finally {
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.flush();
                    dataOutputStream.close();
                } catch (Throwable e) {
                    HttpLogger.logThrowable(e);
                }
            }
        }
        return uuid;
    }


    public static void saveConfig(HashMap<String, Object> config) {
        cache = config;
        KeyValueStore.putString("mt_conf", JsonUtils.toJson(config));
    }

    private static String generateDuid() {
        try {
            Object mobile;
            String model = DeviceInfo4.getInstance(AuthSdk.getContext()).getModel();
            if (model != null) {
                model = model.trim();
            }

            // Elapsed time since boot salts the fallback id used when randomUUID yields nothing.
            long salt = SystemClock.elapsedRealtime();
            String uuid = createUuid(salt);
            // 仅使用我们的随机 UUID
            boolean withSalt = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) && TextUtils.isEmpty(null);
            if (withSalt) {
                mobile = uuid;
                uuid = null;
            } else {
                mobile = null;
                uuid = null;
            }

            // String concatenation writes each null part as the text "null", so the key is never
            // empty.
            String key = model + ':' + mobile + ':' + null + ':' + uuid;

            String duid = null;
            try {
                if (!TextUtils.isEmpty(key)) {
                    byte[] digest = Digests.digest(key);
                    duid = Digests.toHex(digest);
                }
            } catch (Throwable e) {
                HttpLogger.logThrowable(e);
            }
            if (withSalt) {
                // The "s_" prefix marks an id built from the random UUID.
                duid = "s_" + duid;
            }
            KeyValueStore.putString("mt_duid", duid);
            return duid;
        } catch (Throwable e) {
            return null;
        }
    }


    private static String createUuid(long salt) {
        String uuid = null;
        try {
            uuid = UUID.randomUUID().toString();
            if (TextUtils.isEmpty(uuid)) {
                uuid = buildFallbackId(salt);
            }
        } catch (Throwable e) {
            HttpLogger.logThrowable(e);
        }
        return uuid;
    }


    private static void loadConfig() {
        // A stored string that fails to parse is ignored, and the map falls back to an empty one.
        if (cache == null) {
            try {
                cache = JsonUtils.fromJson(KeyValueStore.getString("mt_conf", ""));
            } catch (Throwable e) {

            }
        }
        if (cache == null) {
            cache = new HashMap<String, Object>();
        }
    }

    public static String getCd() {
        loadConfig();
        try {
            String s = (String) cache.get("cd");
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        } catch (Throwable ex) {

        }

        // The fallback is a fresh 42-character random string on each call and is not stored.
        return RandomUtils.randomString(42);
    }

    public static boolean isConnectionAllowed() {
        loadConfig();
        // String.valueOf turns a missing key into "null", so absent flags allow the connection;
        // only "to" = "1" or "conn" = "0" block it.
        if (String.valueOf(cache.get("to")).equals("1")) {
            return false;
        }
        if (String.valueOf(cache.get("conn")).equals("0")) {
            return false;
        }
        return true;
    }
}
