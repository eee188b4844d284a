/*
 * Signs outgoing requests. Non-empty business form fields are copied and fixed client fields are
 * added. A SHA-1 hex digest of the secret followed by all the pairs sorted by name is appended as
 * sign, and the request proceeds with the rebuilt form body. A trace of the URL, the time and the
 * parameters, with the secret masked, is logged only in debug builds.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * Description: 请求拦截器
 */

public class SignInterceptor2 implements NetworkInterceptor2 {


    private String secret;
    private String appKey;
    private String bgSource;
    private String uuid;
    private String platform;

    /**
     * Returns the lowercase hex SHA-1 of the UTF-8 bytes, which is 40 characters for the 20-byte
     * digest. Null or empty input, or a missing SHA1 provider, gives "".
     */
    public static String sha1Hex(String data) {
        if (data != null && data.length() != 0) {
            char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                messageDigest.update(data.getBytes(StandardCharsets.UTF_8));

                byte[] bytes = messageDigest.digest();

                int length = bytes.length;
                char[] chars = new char[length * 2];

                int index = 0;

                for(int i = 0; i < length; ++i) {
                    byte b = bytes[i];
                    // The unsigned shift and the mask give the high nibble and then the low
                    // nibble, e.g. byte 0xA7 yields 'a' then '7'. Masking keeps negative bytes
                    // within 0..15.
                    chars[index++] = digits[b >>> 4 & 15];
                    chars[index++] = digits[b & 15];
                }

                return new String(chars);
            } catch (NoSuchAlgorithmException e) {
                LogUtils4.error("EpassportInterceptor", e);
                return "";
            }
        } else {
            return "";
        }
    }

    public SignInterceptor2() {
        initSign();
    }

    /**
     * Runs at construction and again before each interception. It is synchronized so that calls on
     * one interceptor do not overlap.
     */
    private synchronized void initSign() {
        EpassportSignConfig.ensureInitialized();
    }

    @Override
    public StubResponse intercept(NetworkInterceptor2.RequestChain chain) throws IOException {
        initSign();
        HttpRequest4 request = chain.request();

        FormEncodedBody.FormBodyBuilder formBuilder = new FormEncodedBody.FormBodyBuilder();
        StringBuffer sb = new StringBuffer();
        sb.append("【url】：" + request.getUrl() + "\n");
        sb.append("【secret】：******" + "\n");
        sb.append("【time】：" + ChinaDateUtils.formatMillis(
                TimeProvider.getInstance().currentTime(),
                "yyyy-MM-dd HH:mm:ss:SSS") + "\n");
        sb.append("【params】：\n");

        // Only a form-encoded body contributes business fields. Any other body, or none, is
        // replaced by a form that holds just the client fields and sign.
        if (request.getBody() != null && request.getBody() instanceof FormEncodedBody) {
            FormEncodedBody body = (FormEncodedBody) request.getBody();
            sb.append("【business params】: " + "\n");
            for (int i = 0; i < body.size(); i++) {
                String key = body.encodedName(i);
                String value = body.encodedValue(i);
                // Pairs with an empty name or value are left out of the new body, not only out of
                // the log, and the kept pairs are trimmed.
                if (!StringUtils.isEmpty(key)
                        && !StringUtils.isEmpty(value)) {
                    formBuilder.add(key.trim(), value.trim());
                    sb.append("\t" + key.trim() + " : " + value.trim() + "\n");
                }
            }
        }
        String signStr;
        formBuilder.add("appkey", this.appKey);
        formBuilder.add("bg_source", this.bgSource);
        formBuilder.add("uuid", this.uuid);
        formBuilder.add("ua", "ua");
        formBuilder.add("rohr", "rohr");
        formBuilder.add("fingerprint", "fingerprint");
        formBuilder.add("version", "v1.0");
        formBuilder.add("platform", this.platform);
        // The digest is computed before sign is added, so it covers every other field, the fixed
        // ones included.
        signStr = this.sign(formBuilder.build());

        formBuilder.add("sign", signStr);


        // The rebuilt body replaces the original, so the next interceptor sees only the fields
        // added above.
        request = request.newBuilder().body(formBuilder.build()).build();
        // The trace is assembled for every request but is written only here.
        if (AppConfig3.debug && request.getBody() instanceof FormEncodedBody) {
            sb.append("【All params】: " + "\n");
            FormEncodedBody requestBody = ((FormEncodedBody) request.getBody());
            for (int i = 0; i < requestBody.size(); i++) {
                String key = requestBody.encodedName(i);
                String value = requestBody.encodedValue(i);
                if (!StringUtils.isEmpty(key)
                        && !StringUtils.isEmpty(value)) {
                    sb.append("\t" + key + " : " + value + "\n");
                }

            }
            LogUtils4.debug("EpassportInterceptor", sb.toString());
        }

        return chain.proceed(request);
    }



    public String sign(FormEncodedBody formBody) {
        // Names and values are used in their encoded form as the body holds them, so the digest is
        // taken over the encoded form.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(formBody.size());
        for (int i = 0; i < formBody.size(); i++) {
            String key = formBody.encodedName(i);
            String value = formBody.encodedValue(i);
            params.add(new BasicNameValuePair(key, value));
        }
        // Names are ordered case-sensitively, with uppercase before lowercase. The sort is stable,
        // so repeated names keep their insertion order.
        Collections.sort(params, new Comparator<BasicNameValuePair>() {
            @Override
            public int compare(BasicNameValuePair lhs, BasicNameValuePair rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        // Example: secret S with pairs b=2 and a=1 is hashed as the string "Sa1b2".
        StringBuilder builder = new StringBuilder(this.secret);
        for (BasicNameValuePair param : params) {
            builder.append(param.getName());
            builder.append(param.getValue());
        }
        String sign = sha1Hex(builder.toString());
        return sign;
    }
}
