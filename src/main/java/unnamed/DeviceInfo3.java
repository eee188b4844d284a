/*
 * Collects device and app values for reporting. Build fields are read once in the constructor,
 * several getters pass through to an ItemInfoBase provider, and the rest read the Context held
 * weakly. Channel, install id, screen size and device id are computed on first request and cached
 * in fields; while the Context is gone those getters return an empty string and cache nothing. The
 * device id comes from AppUtil, or else from a 15-character MD5 hash of build and hardware values.
 * A failed computation yields DeviceIdDefault, which getDeviceId retries on its next call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo3 {
    public String model;
    public String osVersion;
    public String osName;
    public String manufacturer;
    /**
     * Held weakly so this object does not keep a Context alive; each use must call get() and
     * handle null.
     */
    private WeakReference<Context> contextRef;
    private String channel;
    private String installId;
    private String deviceId;
    private String screenSize;
    /**
     * Supplies the session, foreground, network, app name, start time, version, language, time
     * zone and region values; when it is null those getters return an empty string, or -1 for the
     * start time.
     */
    private ItemInfoBase sessionProvider;
    private Map<String, Object> extras = new HashMap<>();

    public DeviceInfo3(Context context, ItemInfoBase provider) {
        this.contextRef = new WeakReference<>(context);
        this.sessionProvider = provider;
        this.osName = "Android";
        this.osVersion = Build.VERSION.RELEASE;
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
    }

    @SuppressLint({"MissingPermission"})
    private String computeDeviceId() {
        // Returned when no Context is available or any step throws; getDeviceId treats this value
        // as not yet computed.
        String result = "DeviceIdDefault";

        try {
            if (this.contextRef != null) {
                Context context = this.contextRef.get();
                if (context != null) {
                    String appDeviceId = AppUtil.getDeviceId(context);
                    // An id from AppUtil wins and is only trimmed; the hash below runs only when
                    // that id is null or empty.
                    if (!TextUtils.isEmpty(appDeviceId)) {
                        return appDeviceId.trim();
                    } else {
                        // Fallback id: MD5 over build properties, Android id and MAC address, cut to 15 chars
                        String buildSignature = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
                        String androidId = "";
                        // The privacy managers are created from the DartExceptionMonitor
                        // singleton's context and token, not from contextRef; a null manager
                        // leaves the Android id empty.
                        MtTelephonyManager telephonyManager = Privacy.createTelephonyManager(DartExceptionMonitor.getInstance().getContext(), DartExceptionMonitor.getInstance().getPrivacyToken());
                        if (telephonyManager != null) {
                            androidId = telephonyManager.getAndroidId();
                        }

                        MtWifiManager wifiManager = Privacy.createWifiManager(DartExceptionMonitor.getInstance().getContext(), DartExceptionMonitor.getInstance().getPrivacyToken());
                        String macAddress = null;
                        if (wifiManager != null) {
                            try {
                                // A failure reading the MAC address is printed and leaves
                                // macAddress null.
                                macAddress = wifiManager.getMacAddress();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }

                        String extra = null;
                        // String concatenation renders each null part as the text "null".
                        String source = appDeviceId + buildSignature + androidId + macAddress + extra;
                        MessageDigest messageDigest = null;

                        // If MD5 cannot be obtained the digest stays null, the update call below
                        // throws, and the outer catch returns the default id.
                        try {
                            messageDigest = MessageDigest.getInstance("MD5");
                        } catch (Exception ignored) {
                        }

                        messageDigest.update(source.getBytes(), 0, source.length());
                        byte[] digestBytes = messageDigest.digest();
                        StringBuilder hexBuilder = new StringBuilder();
                        byte[] bytes = digestBytes;
                        int length = digestBytes.length;

                        for (int index = 0; index < length; ++index) {
                            // Masking with 255 turns the signed byte into 0..255; values up to 15
                            // get a leading 0 so each byte gives two hex digits, e.g. byte 10
                            // gives "0a" and byte -1 gives "ff".
                            int value = bytes[index] & 255;
                            if (value <= 15) {
                                hexBuilder.append("0");
                            }

                            hexBuilder.append(Integer.toHexString(value));
                        }

                        StringBuilder upperHex = new StringBuilder(hexBuilder.toString().toUpperCase());
                        // The 16-byte digest gives 32 hex characters; only the first 15,
                        // upper-cased, are kept.
                        StringBuilder truncated = upperHex.length() > 15 ? new StringBuilder(upperHex.substring(0, 15)) : upperHex;
                        result = truncated.toString();
                        result = result.trim();
                        return result;
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return result;
    }

    public String getSessionId() {
        return this.sessionProvider != null ? this.sessionProvider.getSubtitle() : "";
    }

    public String getChannel() {
        // Cached after the first read with a live Context; the value is what
        // DeviceInfoUtils.getAppVersionName returns.
        if (this.channel == null) {
            if (this.contextRef == null) {
                return "";
            }

            Context context = this.contextRef.get();
            if (context == null) {
                return "";
            }

            this.channel = DeviceInfoUtils.getAppVersionName(context);
        }

        return this.channel;
    }

    public String getForegroundState() {
        // Maps the provider's isActive flag to "foreground" or "background".
        return this.sessionProvider != null ? (this.sessionProvider.isActive() ? "foreground" : "background") : "";
    }

    public String getNetworkType() {
        return this.sessionProvider != null ? this.sessionProvider.getName() : "";
    }

    public String getAppName() {
        return this.sessionProvider != null ? this.sessionProvider.getDescription() : "";
    }

    public long getStartTime() {
        return this.sessionProvider != null ? this.sessionProvider.getSortOrder() : -1L;
    }

    public String getDeviceId() {
        // Recomputes while the cached id is empty or the default, so a failed attempt is retried
        // on every call while a real id is computed once.
        if (TextUtils.isEmpty(this.deviceId) || TextUtils.equals(this.deviceId, "DeviceIdDefault")) {
            this.deviceId = this.computeDeviceId();
        }

        return this.deviceId;
    }

    public String getAppVersion() {
        return this.sessionProvider != null ? this.sessionProvider.getIconUrl() : "";
    }

    public String getInstallId() {
        if (this.installId == null) {
            if (this.contextRef == null) {
                return "";
            }

            Context context = this.contextRef.get();
            if (context == null) {
                return "";
            }

            // Cached from DeviceInfoUtils.getSimOperator; a null result leaves the field null, so
            // it is read again on the next call.
            this.installId = DeviceInfoUtils.getSimOperator(context);
        }

        return this.installId;
    }

    /**
     * Not cached: the network type is read on each call, and "unknown" is returned once the
     * Context is gone.
     */
    public final String getNetworkState() {
        if (this.contextRef != null) {
            Context context = this.contextRef.get();
            if (context != null) {
                return com.meituan.android.common.statistics.utils.AppUtil.getNetWorkType(context);
            }
        }

        return "unknown";
    }

    public final String getScreenSize() {
        // isEmpty treats both null and an empty string as not yet computed.
        if (!TextUtils.isEmpty(this.screenSize)) {
            return this.screenSize;
        } else {
            if (this.contextRef != null) {
                Context context = this.contextRef.get();
                if (context != null) {
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    // Stored as width*height in pixels, e.g. "1080*1920".
                    this.screenSize = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
                    return this.screenSize;
                }
            }

            return "";
        }
    }

    public String getLanguage() {
        return this.sessionProvider != null ? this.sessionProvider.getCode() : "";
    }

    public String getTimeZone() {
        return this.sessionProvider != null ? this.sessionProvider.getRemark() : "";
    }

    public String getRegion() {
        return this.sessionProvider != null ? this.sessionProvider.getKey() : "";
    }
}
