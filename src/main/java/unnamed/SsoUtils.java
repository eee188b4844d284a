/*
 * Static helpers for the SSO login screens. They cover unit and colour conversion, status-bar icon
 * styling by API level and ROM type, hex and SHA-256 encoding, keyboard and network checks, and
 * contact options that open a web page, a mail app or the dialer. buildLoginContext gathers device
 * and network details into a RiskRuleLoginContext. It classifies the connection as Wi-Fi or a
 * mobile generation, and reads the MAC address and SSID through the privacy wrapper.
 * setStatusBarDarkMode picks the status-bar path by API level, and below M by the code from
 * RomTypeDetector.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.ColorInt;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.ssologin.entity.AppInfo;
import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.view.activity.CommonWebViewActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import com.meituan.ssologin.utils.log.SsoLogger;

public class SsoUtils {
    /**
     * Lowercase digits, so bytesToHex output is lowercase.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Reads the display metrics from the context's resources, then converts the same way as
     * dipToPx.
     */
    public static float dipToPxWithContext(Context ctx, float dip) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return dipToPx(dip, metrics);
    }

    public static float dipToPx(float dip, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }

    /**
     * Takes whole sp units and scales them by the metrics' font scaling through applyDimension.
     */
    public static float spToPx(int sp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    /**
     * Scales each RGB channel by 1 - alpha/255 with rounding and forces full opacity, ignoring the
     * input's own alpha. For 0xFF8040 with alpha 51 the factor is 0.8, giving r 204, g 102 and b
     * 51, so the result is 0xFFCC6633.
     */
    public static int blendColor(@ColorInt int color, int alpha) {
        float factor = 1 - (alpha / 255f);
        int r = (int) (((color >> 16) & 0xFF) * factor + 0.5);
        int g = (int) (((color >> 8) & 0xFF) * factor + 0.5);
        int b = (int) (((color) & 0xFF) * factor + 0.5);
        return 0xff << 24 | r << 16 | g << 8 | b << 0;
    }

    /**
     * The color's RGB with the given alpha (0 transparent, 255 opaque) in place of its own.
     */
    public static int colorWithAlpha(@ColorInt int color, int alpha) {
        // Alpha is masked to 8 bits first, so a value of 256 becomes 0.
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    /**
     * Same conversion as dipToPx but takes an int and still returns a float.
     */
    public static float dipToPxInt(int dip, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }

    /**
     * Reads a static flag bit and an instance flags field from the window's LayoutParams by
     * reflection. It sets or clears that bit and reapplies the params. Any failure, such as a
     * missing field, is swallowed and reported as false.
     */
    private static boolean setLightStatusBarMeizu(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Looks up a flag constant and the window's setExtraFlags(int, int) by reflection. The second
     * argument is the mask, so dark passes the flag to set it and the else branch passes 0 to
     * clear it. Any exception yields false.
     */
    private static boolean setLightStatusBarMiui(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class windowCalss = window.getClass();
            try {
                Class windowParam = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = windowParam.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(windowParam);
                Method extraFlagField = windowCalss.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;

    }

    /**
     * The window draws its own system bar background before the light-status-bar bit is changed.
     * Only setStatusBarDarkMode's below-M branch calls this, so there the literal bit branch runs.
     */
    private static void setLightStatusBarM(Window window, boolean dark) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int vis = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (dark) {
                vis |= 16;
            } else {
                vis &= ~16;
            }
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }

    public static char[] bytesToHex(byte[] data) {
        // Two chars per byte, high nibble first. Masking handles negative bytes, so 0x3A gives
        // "3a" and (byte) 0xFF gives "ff".
        char[] chars = new char[data.length << 1];
        for (int i = 0, index = 0; i < data.length; i++) {
            chars[index++] = HEX_DIGITS[(data[i] & 0xF0) >>> 4];
            chars[index++] = HEX_DIGITS[data[i] & 0xF];
        }
        return chars;
    }

    public static String bytesToHexString(byte[] data) {
        char[] chars = bytesToHex(data);
        return new String(chars);
    }

    /**
     * 展示联系方式
     */
    public static void showContactOptions(final Activity activity, final DialogManager dialogManager) {
        // Each map key becomes a sheet title and its value the page opened for that row. The two
        // lists are filled in the same iteration, so a clicked index maps to its own URI.
        Map<String, String> uriMap = LoginClient.Companion.getInstance().getContactUriMap();
        if (uriMap != null && uriMap.size() > 0) {
            final List<String> titles = new ArrayList<>();
            final List<String> uris = new ArrayList<>();
            for (Map.Entry<String, String> entry : uriMap.entrySet()) {
                titles.add(entry.getKey());
                uris.add(entry.getValue());
            }
            dialogManager.showBottomSheet(titles, new DialogManager.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    dialogManager.dismissDialogs();
                    CommonWebViewActivity.start(activity, uris.get(index));
                }
            });
        } else {
            // The fallback sheet has two fixed rows: index 0 sends mail and index 1 dials.
            final List<String> options = new ArrayList<>();
            options.add(activity.getString(R.string.send_mail_to_6000));
            options.add(activity.getString(R.string.tel_to_6000));
            dialogManager.showBottomSheet(options, new DialogManager.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    dialogManager.dismissDialogs();
                    if (index == 0) {
                        SsoUtils.sendEmail(activity);
                    } else if (index == 1) {
                        SsoUtils.dialPhone(activity);
                    }
                }
            });
        }
    }

    public static RiskRuleLoginContext buildLoginContext(Context context) {
        // 网络类型：-1 未知，0 无网络，1 WiFi，2/3/4 对应 2G/3G/4G
        int type = -1;
        String wifiName = "";
        String macs = "";
        final RiskRuleLoginContext riskRuleLoginContext;
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            // An absent or unconnected network sets type 0. Wi-Fi and mobile are told apart by the
            // type name, ignoring case, and any other type name leaves -1.
            if (info != null && info.isConnected()) {
                String name = info.getTypeName();
                if (name.equalsIgnoreCase("wifi")) {
                    type = 1;
                    MtWifiManager wifiManager = Privacy.createWifiManager(context, "ssologin ");
                    if (wifiManager != null) {
                        // The MAC and SSID stay as empty strings unless the privacy wrapper
                        // returns non-empty values.
                        if (!TextUtils.isEmpty(wifiManager.getMacAddress())) {
                            macs = wifiManager.getMacAddress();
                        }
                        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
                        if (wifiinfo != null && !TextUtils.isEmpty(wifiinfo.getSSID())) {
                            wifiName = wifiinfo.getSSID();
                        }
                    }
                } else if (name.equalsIgnoreCase("mobile")) {
                    // Maps the telephony network type to 2, 3 or 4. NETWORK_TYPE_UNKNOWN and
                    // unlisted types both leave -1.
                    int netType = Privacy.createTelephonyManager(context, "ssologin").getNetworkType();
                    switch (netType) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            type = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            type = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            type = 4;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            break;
                        default:
                            type = -1;
                            break;
                    }
                }
            } else {
                type = 0;
            }
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
            Log.e("", "NetMonitor.detectNetwork exception:" + localThrowable.toString());
        }
        // Falls back to the default device id when the stored one is empty. The last field joins
        // brand, board and SDK level with spaces.
        riskRuleLoginContext = new RiskRuleLoginContext(
                TextUtils.isEmpty(AppInfo.INSTANCE.getDeviceId()) ? AppInfo.INSTANCE.getDefaultDeviceId() : AppInfo.INSTANCE.getDeviceId(),
                SsoUtils.getModel(),
                wifiName,
                macs,
                type,
                AppInfo.INSTANCE.getVersion(),
                Build.BRAND + " " + Build.BOARD + " " + Build.VERSION.SDK_INT);
        return riskRuleLoginContext;


    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(final Activity activity) {
        // Does nothing if the activity is finishing or nothing has focus. The focused view's
        // window token is only used while its binder is alive.
        if (!activity.isFinishing() && activity.getCurrentFocus() != null) {
            IBinder binder = activity.getCurrentFocus().getWindowToken();
            if (binder.isBinderAlive()) {
                final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Context context, View view, int flag) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag is passed straight to InputMethodManager.showSoftInput and controls how the
        // keyboard is shown.
        imm.showSoftInput(view, flag);
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no connectivity service. Otherwise the active network must
        // be both available and connected.
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable() && info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发送邮件
     */
    public static void sendEmail(Activity activity) {
        try {
            // A SENDTO intent with a mailto URI. If no app can handle it, startActivity throws and
            // a toast tells the user no mail app is installed.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri
                    .parse("mailto:support@service.example"));
            activity.startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "该手机未安装邮箱应用，无法发送邮件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拨打客服电话
     */
    public static void dialPhone(Activity activity) {
        try {
            // Opens the dialer with the number prefilled through ACTION_VIEW on a tel URI.
            // Failures are only printed, with no message to the user.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"
                    + "01000000000"));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 返回手机品牌：如华为、苹果、小米
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static void logError(Object obj, String error) {
        try {
            // The tag is the caller's simple class name with "-SSOSDK" appended. Any Throwable,
            // including one from a null obj, is swallowed.
            SsoLogger.log(obj.getClass().getSimpleName() + "-SSOSDK", error);
        } catch (Throwable e) {
        }
    }

    public static String sha256Hex(String msg) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("sha-256");
            // getBytes uses the platform default charset.
            byte[] bs = digest.digest(msg.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                int bt = b & 0xff;
                String hexStr = Integer.toHexString(bt);
                // Pads single-digit hex values so each byte yields two chars: byte 0x0a gives
                // "0a", not "a".
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }
                sb.append(hexStr);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";

    }
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // On M and above the whole system UI visibility is replaced rather than combined. The
        // light-status-bar flag is set in both cases; dark only adds the fullscreen layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | (dark ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0));
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        } else {
            // Below M, dark first ORs in the fullscreen layout flag, keeping the existing bits.
            // The ROM-specific styling below then always passes true.
            if (dark) {
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            }
            // Code 1 goes to setLightStatusBarMiui, 4 to setLightStatusBarMeizu and 6 to
            // setLightStatusBarM. Any other code gets a fixed grey status-bar colour.
            int romType = RomTypeDetector.getRomType(activity);

            // 按 ROM 类型设置状态栏深色图标
            if (romType == 1) {
                setLightStatusBarMiui(activity, true);
            } else if (romType == 4) {
                setLightStatusBarMeizu(activity.getWindow(), true);
            } else if (romType == 6) {
                setLightStatusBarM(activity.getWindow(), true);
            } else {
                activity.getWindow().setStatusBarColor(0xffaaaaaa);
            }
        }
    }

}
