/*
 * Decides whether the smart-booking incoming-call popup may show and builds the URL that opens it.
 * All local state lives in the default SharedPrefs store under fixed keys, and every read and
 * write of that store is logged. Cloud settings come from getCurrentHorn, which re-parses the
 * stored common config on each call and falls back to a default object on any problem. That gives
 * isCloudSwitchOn, shouldShow and isPendingValid a usable value every time. Phones go through
 * normalizePhone before they are compared, stored or placed in the URL.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.smartbooking.phone.model.SmartBookingPhonePopupHorn;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * 智能订座来电弹窗配置
 * <p>
 * 读取云端 Horn 的开关与间隔配置，维护商户级本地开关、弹窗展示去重记录和挂起弹窗记录。
 */
public final class SmartBookingPhonePopupConfig {
    @NotNull
    public static final SmartBookingPhonePopupConfig instance = new SmartBookingPhonePopupConfig();

    private static final String TAG = "SmartBookingPhonePopupConfig";

    /**
     * The last-shown phone and time are read by shouldShow and written only by recordLastShow.
     */
    private static final String PREF_LAST_PHONE = "smart_booking_phone_popup_last_phone";
    private static final String PREF_LAST_SHOW_TIME = "smart_booking_phone_popup_last_show_time";
    /**
     * The pending flag, phone and time are written together by recordPending and reset by
     * clearPending.
     */
    private static final String PREF_PENDING = "smart_booking_phone_popup_pending";
    private static final String PREF_PENDING_PHONE = "smart_booking_phone_popup_pending_phone";
    private static final String PREF_PENDING_TIME = "smart_booking_phone_popup_pending_time";

    /** 无商户号时使用的本地开关 key。 */
    private static final String SWITCH_KEY_FALLBACK = "smart_booking_phone_popup_enabled";

    /**
     * The merchant number is appended so each merchant keeps its own switch; merchant "1001" would
     * use smart_booking_phone_popup_enabled_1001.
     */
    private static final String SWITCH_KEY_PREFIX = "smart_booking_phone_popup_enabled_";

    private SmartBookingPhonePopupConfig() {
    }

    /**
     * Parses the stored config again on every call, so a newly stored config takes effect on the
     * next check.
     */
    public boolean isCloudSwitchOn() {
        boolean enabled = getCurrentHorn().is_show_popup_windows();
        ELog.warn(TAG, "isCloudSwitchOn=" + enabled);
        return enabled;
    }

    public void setSwitch(boolean enabled) {
        String key = getSwitchKey();
        // The old value is read only for the log; an unset key reads as true.
        boolean oldValue = SharedPrefs.getDefaultInstance().getBooleanOrDefault(key, true);
        SharedPrefs.getDefaultInstance().putBoolean2(key, enabled);
        ELog.warn(TAG, "setSwitch old=" + oldValue + ", new=" + enabled + ", key=" + key
                + ", trace=" + buildCallerTrace("setSwitch"));
    }

    /**
     * Defaults to true, so the popup stays enabled for a merchant until setSwitch stores false.
     */
    public boolean getSwitch() {
        String key = getSwitchKey();
        boolean enabled = SharedPrefs.getDefaultInstance().getBooleanOrDefault(key, true);
        ELog.warn(TAG, "getSwitch=" + enabled + ", key=" + key
                + ", trace=" + buildCallerTrace("getSwitch"));
        return enabled;
    }

    /**
     * Considers only login, phone and time; neither switch is read here. A phone that normalizes
     * to empty, or differs from the last shown one, passes at once. The same phone passes only
     * once more than the dedup interval has elapsed. With a 60000 ms interval and lastShowTime
     * 1000, a now of 50000 gives 49000 and returns false, while 70000 gives 69000 and returns
     * true.
     */
    public boolean shouldShow(boolean isLogin, @Nullable String phone, long nowTime) {
        if (!isLogin) {
            ELog.warn(TAG, "shouldShow=false, enabled=false, phone=" + toLogText(phone));
            return false;
        }
        String normalizedPhone = normalizePhone(phone);
        String lastPhone = getLastPhone();
        long lastShowTime = getLastShowTime();
        boolean phoneChanged = normalizedPhone.length() == 0 || !Intrinsics.areEqual(normalizedPhone, lastPhone);
        boolean result = phoneChanged
                || nowTime - lastShowTime > getCurrentHorn().getDedup_interval_ms();
        ELog.warn(TAG, "shouldShow=" + result + ", phone=" + toLogText(normalizedPhone)
                + ", lastPhone=" + toLogText(lastPhone)
                + ", now=" + nowTime
                + ", lastShowTime=" + lastShowTime
                + ", interval=" + (nowTime - lastShowTime));
        return result;
    }

    /**
     * Stores the normalized form so shouldShow compares like with like; dedup only knows about
     * shows recorded here.
     */
    public void recordLastShow(@Nullable String phone, long nowTime) {
        String normalizedPhone = normalizePhone(phone);
        SharedPrefs.getDefaultInstance().putString3(PREF_LAST_PHONE, normalizedPhone);
        SharedPrefs.getDefaultInstance().putLong3(PREF_LAST_SHOW_TIME, nowTime);
        ELog.warn(TAG, "recordLastShow rawPhone=" + toLogText(phone)
                + ", phone=" + normalizedPhone + ", time=" + nowTime);
    }

    @NotNull
    public String getLastPhone() {
        String lastPhone = SharedPrefs.getDefaultInstance()
                .getStringOrDefault(PREF_LAST_PHONE, "");
        ELog.warn(TAG, "getLastPhone=" + toLogText(lastPhone));
        Intrinsics.checkNotNull(lastPhone);
        return lastPhone;
    }

    public long getLastShowTime() {
        long lastShowTime = SharedPrefs.getDefaultInstance()
                .getLongOrDefault(PREF_LAST_SHOW_TIME, 0L);
        ELog.warn(TAG, "getLastShowTime=" + lastShowTime);
        return lastShowTime;
    }

    /**
     * Returns only the flag; isPendingValid checks the stored time and ignores this flag.
     */
    public boolean hasPending() {
        boolean hasPending = SharedPrefs.getDefaultInstance()
                .getBooleanOrDefault(PREF_PENDING, false);
        ELog.warn(TAG, "hasPending=" + hasPending);
        return hasPending;
    }

    @NotNull
    public String getPendingPhone() {
        String pendingPhone = SharedPrefs.getDefaultInstance()
                .getStringOrDefault(PREF_PENDING_PHONE, "");
        ELog.warn(TAG, "getPendingPhone=" + toLogText(pendingPhone));
        Intrinsics.checkNotNull(pendingPhone);
        return pendingPhone;
    }

    public long getPendingTime() {
        long pendingTime = SharedPrefs.getDefaultInstance()
                .getLongOrDefault(PREF_PENDING_TIME, 0L);
        ELog.warn(TAG, "getPendingTime=" + pendingTime);
        return pendingTime;
    }

    public void recordPending(@Nullable String phone, long nowTime) {
        String normalizedPhone = normalizePhone(phone);
        SharedPrefs.getDefaultInstance().putBoolean2(PREF_PENDING, true);
        SharedPrefs.getDefaultInstance().putString3(PREF_PENDING_PHONE, normalizedPhone);
        SharedPrefs.getDefaultInstance().putLong3(PREF_PENDING_TIME, nowTime);
        ELog.warn(TAG, "recordPending rawPhone=" + toLogText(phone)
                + ", phone=" + normalizedPhone + ", time=" + nowTime);
    }

    /**
     * Writes back the same defaults the getters use, so afterwards the store reads as if nothing
     * was recorded and isPendingValid returns false.
     */
    public void clearPending() {
        SharedPrefs.getDefaultInstance().putBoolean2(PREF_PENDING, false);
        SharedPrefs.getDefaultInstance().putString3(PREF_PENDING_PHONE, "");
        SharedPrefs.getDefaultInstance().putLong3(PREF_PENDING_TIME, 0L);
        ELog.warn(TAG, "clearPending");
    }

    /**
     * A stored time of 0 or less, as after clearPending, is invalid. Otherwise the age must not
     * exceed the window: pending at 1000, now 31000 and a 30000 ms window give an age of 30000,
     * which is still valid. A stored time later than now gives a negative age and also counts as
     * valid.
     */
    public boolean isPendingValid(long nowTime) {
        long pendingTime = getPendingTime();
        if (pendingTime <= 0) {
            ELog.warn(TAG, "isPendingValid=false, pendingTime invalid=" + pendingTime);
            return false;
        }

        long age = nowTime - pendingTime;
        boolean valid = age <= getCurrentHorn().getPending_popup_valid_interval_ms();
        ELog.warn(TAG, "isPendingValid=" + valid + ", now=" + nowTime
                + ", pendingTime=" + pendingTime + ", age=" + age);
        return valid;
    }

    /**
     * Builds the inner page URL first, then URL-encodes all of it into the outer url parameter, so
     * its & and = do not split the outer query. phoneNo is added only when the normalized phone is
     * not empty.
     */
    @NotNull
    public String buildPopupUrl(@Nullable String phone) {
        try {
            StringBuilder mrnUrl = new StringBuilder();
            mrnUrl.append("erpbosspro://www.shop.example/mrn?")
                    .append("mrn_biz=").append("rms")
                    .append("&mrn_entry=").append("boss-smart-booking")
                    .append("&mrn_component=").append("boss-smart-booking")
                    .append("&pageType=13")
                    .append("&useDefaultStatusBar=false");

            String normalizedPhone = normalizePhone(phone);
            if (normalizedPhone.length() > 0) {
                appendParam(mrnUrl, "phoneNo", normalizedPhone);
            }

            String finalUrl = "erpbosspro://erp.shop.example/slideModal?url="
                    + URLEncoder.encode(mrnUrl.toString(), "UTF-8")
                    + "&modalHeight=0.37"
                    + "&autoDismiss=true"
                    + "&showDragHandle=false"
                    + "&smartBookingPhonePopup=true";
            ELog.warn(TAG, "buildPopupUrl rawPhone=" + toLogText(phone)
                    + ", phone=" + normalizedPhone
                    + ", mrnUrl=" + mrnUrl
                    + ", finalUrl=" + finalUrl);
            return finalUrl;
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this branch is not expected; the checked
            // exception is rethrown unchanged without a throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns a new default object when the stored config is missing, empty, unparsable or maps to
     * null. Every Throwable raised while parsing is caught and logged.
     */
    @NotNull
    public SmartBookingPhonePopupHorn getCurrentHorn() {
        String commonBusinessConfig = SharedPrefs.getDefaultInstance()
                .getString("erpbosspro_common_business_config");
        if (commonBusinessConfig == null || commonBusinessConfig.length() == 0) {
            ELog.warn(TAG, "currentHorn empty common config, use default");
            return new SmartBookingPhonePopupHorn();
        }

        try {
            // 没有弹窗子节点时按整个通用配置解析
            String hornJson = commonBusinessConfig;
            // optJSONObject returns null when the key is absent or not an object, which leaves
            // hornJson as the whole config.
            JSONObject hornObject = new JSONObject(commonBusinessConfig)
                    .optJSONObject("smart_booking_phone_popup");
            if (hornObject != null) {
                String hornObjectJson = hornObject.toString();
                if (hornObjectJson != null) {
                    hornJson = hornObjectJson;
                }
            }
            SmartBookingPhonePopupHorn horn = JsonUtils2.fromJson(
                    hornJson,
                    SmartBookingPhonePopupHorn.class);
            if (horn == null) {
                horn = new SmartBookingPhonePopupHorn();
            }
            // Only the first 300 characters of the raw JSON are logged.
            ELog.warn(TAG, "currentHorn parsed, cloudSwitch=" + horn.is_show_popup_windows()
                    + ", dedupInterval=" + horn.getDedup_interval_ms()
                    + ", pendingInterval=" + horn.getPending_popup_valid_interval_ms()
                    + ", raw=" + kotlin.text.StringsKt.take(hornJson, 300));
            return horn;
        } catch (Throwable throwable) {
            ELog.error(TAG, "currentHorn parse failed", throwable);
            return new SmartBookingPhonePopupHorn();
        }
    }

    /**
     * Trims the input and keeps only characters that Character.isDigit accepts, which includes
     * non-ASCII digits. When more than 11 remain it keeps the last 11, so a two-digit country code
     * in front of 11 digits is dropped. Null or digit-free input gives an empty string.
     */
    @NotNull
    public String normalizePhone(@Nullable String phone) {
        String input = phone != null ? kotlin.text.StringsKt.trim((CharSequence) phone).toString() : null;
        if (input == null) {
            input = "";
        }

        StringBuilder digits = new StringBuilder();
        for (int index = 0; index < input.length(); index++) {
            char current = input.charAt(index);
            if (Character.isDigit(current)) {
                digits.append(current);
            }
        }

        String normalizedPhone = digits.toString();
        if (normalizedPhone.length() > 11) {
            return kotlin.text.StringsKt.takeLast(normalizedPhone, 11);
        }
        return normalizedPhone;
    }

    /**
     * Falls back to the shared key when there is no current merchant or its number is null or
     * empty, so all such cases use one switch.
     */
    @NotNull
    private String getSwitchKey() {
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        String merchantNo = currentMerchant != null ? currentMerchant.getMerchantNo() : null;
        if (merchantNo == null || merchantNo.length() == 0) {
            return SWITCH_KEY_FALLBACK;
        }
        return SWITCH_KEY_PREFIX + merchantNo;
    }

    /**
     * Only the value is encoded; the key is appended as given.
     */
    private void appendParam(@NotNull StringBuilder builder,
                             @NotNull String key,
                             @NotNull String value) throws UnsupportedEncodingException {
        builder.append("&")
                .append(key)
                .append("=")
                .append(URLEncoder.encode(value, "UTF-8"));
    }

    /**
     * Null, empty or blank values are logged as "empty", and others are trimmed.
     */
    @NotNull
    private String toLogText(@Nullable String value) {
        String trimmed = value != null ? kotlin.text.StringsKt.trim((CharSequence) value).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        return trimmed.length() == 0 ? "empty" : trimmed;
    }

    /**
     * Skips the leading frames of Throwable and of any class whose name contains
     * SmartBookingPhonePopupConfig. It then keeps the first outside frame and every frame after
     * it. At most six frames are joined as "SimpleClass.method:line" with " <- ", and a non-empty
     * currentMethod is put in front with " <= ".
     */
    @NotNull
    private String buildCallerTrace(@Nullable String currentMethod) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        Intrinsics.checkNotNull(stackTrace);
        List<StackTraceElement> callerStack = new ArrayList<>();
        boolean findBusinessCaller = false;
        for (StackTraceElement element : stackTrace) {
            if (findBusinessCaller) {
                callerStack.add(element);
            } else if (!Intrinsics.areEqual(element.getClassName(), Throwable.class.getName())
                    && !element.getClassName().contains("SmartBookingPhonePopupConfig")) {
                callerStack.add(element);
                findBusinessCaller = true;
            }
        }
        String trace = CollectionsKt.joinToString(
                CollectionsKt.take(callerStack, 6),
                " <- ",
                "",
                "",
                -1,
                "...",
                (Function1<StackTraceElement, CharSequence>) element -> {
                    String className = element.getClassName();
                    Intrinsics.checkNotNullExpressionValue(className, "getClassName(...)");
                    return className.substring(className.lastIndexOf('.') + 1) + "."
                            + element.getMethodName() + ":" + element.getLineNumber();
                });
        return currentMethod == null || currentMethod.length() == 0
                ? trace : currentMethod + " <= " + trace;
    }

    // 以非受检方式抛出原异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // At the call site T is inferred as RuntimeException, so no checked exception has to be
        // declared. The erased cast lets the original object propagate unchanged, and the
        // RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }
}
