/*
 * Builds a short device identifier from whichever hardware identifiers are available, hashes it
 * with MD5 and returns the first 19 hex characters. getLocalUnionId joins tagged segments for the
 * Wi-Fi MAC address and, when READ_PHONE_STATE is granted, the device id and SIM serial. If none
 * of these yields a value, it falls back first to the Android ID and then to a random UUID. The
 * instance is a lazily created singleton shared through getInstance.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.component.devicesdk.android.DeviceSdkHelper;
import com.sankuai.ng.component.devicesdk.common.DeviceInfoManager;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class DeviceInfoUtil implements UnionIdProvider, DeviceInfoManager {
    private DeviceInfoUtil() {
    }

    /**
     * The holder class is initialised on the first getInstance call, which gives a lazily created
     * singleton without explicit locking.
     */
    private static class InstanceHolder {
        private static final DeviceInfoUtil instance = new DeviceInfoUtil();
    }

    public static DeviceInfoUtil getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public String getLocalUnionId() {
        LogHelper.debug("DeviceInfoUtil", "getLocalUnionId start");
        Context context = DeviceSdkHelper.getContext();
        StringBuilder sb = new StringBuilder();
        try {
            String macAddress = getWifiMacAddress(context);
            // The value "000000" is skipped along with null, empty and "null".
            if (!isInvalid(macAddress) && !"000000".equals(macAddress)) {
                sb.append("/wifi/");
                sb.append(macAddress);
            }
            // checkSelfPermission returning 0 means the permission is granted; otherwise both
            // telephony identifiers are skipped.
            if (ColorCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                String DeviceId = PrivacyTelephonyUtils.getDeviceId2(telephonyManager);
                if (!isInvalid(DeviceId) && !"000000".equals(DeviceId)) {
                    sb.append("/imei/");
                    sb.append(DeviceId);
                }
                String SerialNumber = PrivacyTelephonyUtils.getSimSerialNumber2(telephonyManager);
                if (!isInvalid(SerialNumber)) {
                    sb.append("/sn/");
                    sb.append(SerialNumber);
                }
            }
        } catch (Exception e) {
            // Segments appended before the exception are kept, and the fallbacks below still run.
            LogHelper.error("DeviceInfoUtil", "[getLocalUnionId]", e);
        }
        // The Android ID is used only when no hardware segment was collected, for example with no
        // MAC address and no phone permission.
        if (isInvalid(sb.toString())) {
            String androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            if (!isInvalid(androidId)) {
                sb.append("/androidId/");
                sb.append(androidId);
            }
        }
        // Last resort: a fresh random UUID, so a device with no readable identifiers gets a
        // different value on each call.
        if (isInvalid(sb.toString())) {
            String uuid = generateUuid();
            sb.append("/uuid/");
            sb.append(uuid);
        }
        String vString = sb.toString();
        LogHelper.info("DeviceInfoUtil", "getLocalUnionId success, unionId : " + vString);
        try {
            // MD5 yields 32 hex characters, which are cut to 19 below. If MD5 is unavailable, a
            // random 32-character UUID string is cut to 19 instead.
            vString = md5(vString);
        } catch (NoSuchAlgorithmException e2) {
            vString = generateUuid();
            LogHelper.error("DeviceInfoUtil", "getLocalUnionId", e2);
        }
        LogHelper.info("DeviceInfoUtil", "getLocalUnionId md5 end, unionId : " + vString);
        if (vString != null && vString.length() > 19) {
            return vString.substring(0, 19);
        }
        return vString;
    }

    /**
     * Prefers the MAC address reported by WifiManager, rejecting the fixed value
     * "02:00:00:00:00:00" and "000000". Otherwise it reads the wlan0 interface and formats its
     * bytes as upper-case hex pairs: {0x0A, 0xFF} gives "0A:FF:", then "0A:FF" once the trailing
     * colon is removed. Returns an empty string when there is no wlan0 interface, its address is
     * null, or anything throws.
     */
    private static String getWifiMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            String macAddress = WifiHelper.getMacAddressOrEmpty(WifiHelper.getConnectionInfoOrNull(wifiManager));
            if (!isInvalid(macAddress) && !"02:00:00:00:00:00".equals(macAddress) && !"000000".equals(macAddress)) {
                return macAddress;
            }
            // Fall back to the hardware address of the wlan0 interface.
            ArrayList<NetworkInterface> mInterfaceList2 = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface netInterface : mInterfaceList2) {
                if ("wlan0".equalsIgnoreCase(netInterface.getName())) {
                    byte[] addr = WifiHelper.getHardwareAddressOrEmpty(netInterface);
                    if (addr == null) {
                        return "";
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        buf.append(String.format("%02X:", Byte.valueOf(b)));
                    }
                    // Guards deleteCharAt against an empty address array, which leaves the buffer
                    // empty and returns an empty string.
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
            return "";
        } catch (Exception e) {
            LogHelper.error("DeviceInfoUtil", "[getMacAddress]", e);
            return "";
        }
    }

    /**
     * Hex-encodes each digest byte and left-pads single digits, so 0x0A becomes "a" from
     * toHexString and then "0a". The input is encoded with the platform default charset.
     */
    private static String md5(String string) throws NoSuchAlgorithmException {
        LogHelper.debug("DeviceInfoUtil", "deviceInfo to md5 : " + string);
        byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            String h = Integer.toHexString(hash[i] & 255);
            if (h.length() < 2) {
                hex.append(0);
            }
            hex.append(h);
        }
        return hex.toString();
    }

    /**
     * Treats the literal text "null", in any case, as invalid alongside null and empty.
     */
    public static boolean isInvalid(String str) {
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    private static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        // Removing the hyphens leaves 32 hex characters.
        return uuid.toString().replaceAll("-", "");
    }
}
