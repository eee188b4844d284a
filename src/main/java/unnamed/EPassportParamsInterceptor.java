/*
 * Intercepts each outgoing request and copies its headers. When the URL is non-empty it adds an
 * HMAC-SHA1 Authorization header over the method, path and date, plus Date, uuid, swimlane and
 * Accept-Language headers. It then builds a utmParam map from DeviceInfo and the fingerprint. If
 * the body is an m, its entries are merged with utmParam and an optional token into a JSON body,
 * with pickValue and decodeSafe choosing each entry's value. The token is read only for URLs that
 * match no blockedPaths fragment.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.m;
import com.sankuai.meituan.retrofit2.Interceptor2;
import com.sankuai.meituan.retrofit2.z;

import java.io.IOException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EPassportParamsInterceptor implements Interceptor2 {

    /**
     * 为请求添加 Authorization, Date, uuid, swimlane, Accept-Language 等信息以及 utmParam 参数
     */
    @Override
    public Response2 intercept(Interceptor2.Chain chain) throws IOException {
        Request request = chain.request();
        // Stays null for URLs matching blockedPaths, so those requests never get a token field in
        // the JSON body.
        String token = null;
        if (!isBlocked(request.url())) {
            token = EPassportSdkManager.getToken();
        }
        Request.Builder builder = request.newBuilder();
        DeviceInfo deviceInfo = AppConfig2.INSTANCE.getDeviceInfo();
        // 强制在已有 header 基础上进行数据添加
        builder.headers(request.headers());
        // Locale.US and the GMT zone make the text independent of device locale and zone. The same
        // date string is both signed and sent as the Date header, so the two always match.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE',' dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = dateFormat.format(new Date());
        // 添加 Authorization
        String toSign = null;
        if (!TextUtils.isEmpty(request.url())) {
            Uri parsedUrl = Uri.parse(request.url());
            // The string to sign is the upper-cased method, a space, the URL path without query, a
            // newline and the date. A POST with path /gw/login gives "POST /gw/login" followed by
            // a newline and the date.
            toSign = request.method().toUpperCase() + " "
                    + parsedUrl.getPath() + "\n" + date;
        }
        if (!TextUtils.isEmpty(toSign)) {
            String digest = toSign;
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                SecretKeySpec secretKey = new SecretKeySpec("YOUR_EPASSPORT_SIGN_SECRET".getBytes(), mac.getAlgorithm());
                mac.init(secretKey);
                // NO_WRAP keeps the Base64 digest on a single line inside the header value.
                digest = Base64.encodeToString(mac.doFinal(toSign.getBytes()), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                // If the Mac cannot be created or keyed, digest keeps the unsigned string to sign,
                // and the Authorization header is still added with it.
                Logger2.logException("EPassportParamsInterceptor", e);
            }
            builder.addHeader("Authorization", "MWS EPASSPORT:" + digest);
            builder.addHeader("Date", date);

            //添加uuid
            String uuid;
            // An empty uuid from DeviceInfo falls back to a synchronous GetUUID lookup. If that is
            // also empty, the header is skipped and only logged.
            if (TextUtils.isEmpty(deviceInfo.getUUID())) {
                uuid = GetUUID.getInstance().getSyncUUID(EPassportSdkManager.getContext(), null);
            } else {
                uuid = deviceInfo.getUUID();
            }
            if (!TextUtils.isEmpty(uuid)) {
                builder.addHeader("uuid", uuid);
            } else {
                Logger2.log("EPassportParamsInterceptor", "uuid is empty!");
            }

            //添加swimlane标识
            String flagTag = EPassportSdkManager.getSwimLane();
            if (!TextUtils.isEmpty(flagTag)) {
                builder.addHeader("swimlane", flagTag);
            }

            //添加国际化标识
            if (deviceInfo.isI18nEnabled()) {
                // Accept-Language is sent only when DeviceInfo has i18n enabled and reports a
                // non-empty language.
                String language = deviceInfo.getAcceptLanguage();
                if (!TextUtils.isEmpty(language)) {
                    builder.addHeader("Accept-Language", language);
                }
            }
        }

        //构造指纹串
        String mFingerPrint = FingerprintManager.getInstance().getFingerprint();
        // utmParam is built for every request but reaches the body only when the body is an m.
        Map<String, Object> utmParam = new HashMap<>();
        utmParam.put("appKey", deviceInfo.getAppKey());
        utmParam.put("bgSource", String.valueOf(deviceInfo.getBgSource()));
        // The FingerprintManager value wins; DeviceInfo's fingerprint is used only when it is
        // empty.
        utmParam.put("fp", TextUtils.isEmpty(mFingerPrint) ? deviceInfo.getFingerprint() : mFingerPrint);
        utmParam.put("platform", "android");
        utmParam.put("sdkVersion", "7.17.2-saas");
        // Unlike the uuid header, this uses DeviceInfo alone with no GetUUID fallback, and sends
        // an empty string rather than null.
        utmParam.put("uuid", TextUtils.isEmpty(deviceInfo.getUUID()) ? "" : deviceInfo.getUUID());
        utmParam.put("version", deviceInfo.getAppVersion());
        utmParam.put("language", deviceInfo.getLanguage());
        utmParam.put("bizLine", String.valueOf(deviceInfo.getBizLine()));

        RequestBody requestBody = request.body();
        //添加指纹串
        if (requestBody instanceof m) {
            Map<String, Object> rawContent = new HashMap<>();
            m oldFormBody = (m) requestBody;
            for (int i = 0; i < oldFormBody.d(); i++) {
                String key = oldFormBody.c(i);
                String value = oldFormBody.e(i);
                String encodedValue = oldFormBody.b(i);

                // A non-empty bgSource entry replaces the DeviceInfo default inside utmParam
                // instead of being copied as its own field. Every other entry, including an empty
                // bgSource, goes through pickValue.
                if (key.equals("bgSource") && !TextUtils.isEmpty(value)) {
                    utmParam.put("bgSource", value);
                } else {
                    rawContent.put(key, pickValue(value, encodedValue));
                }
            }

            // These puts run after the copy loop, so a body entry named utmParam or token is
            // overwritten.
            rawContent.put("utmParam", utmParam);

            if (!TextUtils.isEmpty(token)) {
                rawContent.put("token", token);
            }
            String json = SmsParamUtils.toJson(rawContent);
            byte[] jsonData = json.getBytes();
            builder.body(z.e(jsonData, "application/json"));
        }
        Request tempRequest = builder.build();
        // new URL throws MalformedURLException, an IOException, if the built URL cannot be parsed,
        // so intercept fails before proceed is reached.
        HttpUrl.Builder urlBuilder = HttpUrl.get(new URL(tempRequest.url())).newBuilder();
        Logger2.log("EPassportParamsInterceptor", "request is built successfully:" + tempRequest.url());
        return chain.proceed(tempRequest.newBuilder().url(urlBuilder.build().url().toString()).build());
    }

    /**
     * Uses the encoded value only when the raw value contains a space and the encoded one contains
     * a plus; otherwise the raw value is returned unchanged.
     */
    private String pickValue(String raw, String safe) {
        if (!TextUtils.isEmpty(raw) && raw.contains(" ") && !TextUtils.isEmpty(safe) && safe.contains("+")) {
            return decodeSafe(raw, safe);
        }
        return raw;
    }

    private String decodeSafe(String raw, String safe) {
        // Each plus becomes %2B before decoding, so an encoded value "a+b" is passed to
        // UrlDecoder.decode as "a%2Bb". Any exception falls back to the raw value.
        String tail = safe.replace("+", "%2B");
        try {
            return UrlDecoder.decode(tail);
        } catch (Exception e) {
            Logger2.logException("EPassportParamsInterceptor", e);
        }
        return raw;
    }

    /**
     * Path fragments whose requests skip the token lookup; filled once in the static block.
     */
    private static final List<String> blockedPaths = new ArrayList<>();

    static {
        blockedPaths.add("/gw/password");
        blockedPaths.add("/gw/mobileSwitch");
        blockedPaths.add("/gw/sendLoginSmsCode");
    }

    private boolean isBlocked(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean blocked = false;
        for (String path : blockedPaths) {
            // A fragment matches anywhere in the URL string, including host or query, and the loop
            // stops at the first hit.
            if (url.contains(path)) {
                blocked = true;
                break;
            }
        }
        return blocked;
    }
}
