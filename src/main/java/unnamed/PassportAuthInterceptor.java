/*
 * Signs outgoing requests and adds a parameter bundle before passing them down the chain.
 * intercept builds an HMAC-SHA1 signature over the upper-case method, the URL path and the current
 * GMT date, and sends it with Date and uuid headers. It then turns any form-encoded body into JSON
 * and proceeds with a request rebuilt from its URL.
 */
package unnamed;

import com.sankuai.ng.commonutils.GsonUtils;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * Signs requests with an HMAC of method, path and date, and wraps form bodies into JSON.
 */
public class PassportAuthInterceptor implements NetworkInterceptor2 {

    private String uuid;
    private String version;
    private String appKey;
    private String bgSource;

    public PassportAuthInterceptor() {
        Provider.getDefault();
    }

    @Override
    public StubResponse intercept(Chain chain) throws IOException {
        HttpRequest4 request = chain.request();
        HttpRequest4.Builder requestBuilder = request.newBuilder();

        String date = null;

        // A request with an empty URL skips signing and gets no auth headers, but the body rewrite
        // below still runs.
        if (!StringUtils.isEmpty(request.getUrl())) {
            String path = "";

            try {
                URL url = new URL(request.getUrl());
                // If the URL cannot be parsed, the error is only logged and the path stays empty,
                // so the signed text is the method, a space and a newline before the date.
                path = url.getPath();
            } catch (Exception e) {
                LogUtils4.logThrowable(e);
            }

            // Locale.US keeps day and month names in English and the GMT zone fixes the hour, so
            // the format does not depend on device settings; the same string is both signed and
            // sent as Date.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE',' dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = sdf.format(new Date());
            // For a POST to a URL with path /a/b, the signed text is "POST /a/b", a newline, then
            // the date.
            String sign = request.getMethod().toUpperCase() + " " + path + "\n" + date;

            if (!StringUtils.isEmpty(sign)) {
                try {
                    Mac mac = Mac.getInstance("HmacSHA1");
                    mac.init(new SecretKeySpec("YOUR_HMAC_SECRET".getBytes(), mac.getAlgorithm()));
                    byte[] res = mac.doFinal(sign.getBytes());
                    sign = EncodeUtils.encode(res);
                } catch (Exception e) {
                    LogUtils4.error("EPassportBAInterceptor", "加密异常", e);
                }

                requestBuilder.addHeader("Authorization", "MWS EPASSPORT:" + sign);
                requestBuilder.addHeader("Date", date);
                requestBuilder.addHeader("uuid", uuid);
            }
        }

        Map<String, String> jpushParam = new HashMap<>();
        jpushParam.put("appKey", appKey);
        jpushParam.put("bgSource", bgSource);
        jpushParam.put("fingerprint", "fingerprint");
        jpushParam.put("platform", "android");
        jpushParam.put("sdkVersion", "v1.0");
        jpushParam.put("uuid", uuid);
        jpushParam.put("version", version);
        jpushParam.put("language", "");

        BodyWriter body = request.getBody();

        if (body instanceof FormEncodedBody) {
            Map<String, String> params = new HashMap<>();
            FormEncodedBody formBody = (FormEncodedBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                params.put(formBody.name(i), formBody.value(i));
            }
            // The bundle is serialized to a string first, so the outgoing JSON holds utmParam as
            // an escaped string, and it replaces any form field of that name.
            params.put("utmParam", GsonUtils.toJson(jpushParam));
            requestBuilder.body(RequestBodies.createFromBytes(GsonUtils.toJson(params).getBytes(),  "application/json"));
        }

        HttpRequest4 newRequest = requestBuilder.build();
        // Unlike the earlier parse, a malformed URL here is not caught: new URL throws
        // MalformedURLException, which leaves intercept as an IOException.
        HttpUrl2.Builder addBuilder = HttpUrl2.fromUrl(new URL(newRequest.getUrl())).newBuilder();
        HttpRequest4 newRequest1 = newRequest.newBuilder().url(addBuilder.build().url().toString()).build();
        return chain.proceed(newRequest1);
    }

}
