/*
 * Gathers a request's method, URL, user agent, content encoding, content type and body bytes, and
 * asks MTGuard for signature headers. A null request yields null. An exception from the signer is
 * logged through RiskLogger and also yields null.
 */
package unnamed;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.meituan.android.common.mtguard.MTGuard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

public class NvRequestSigner {

    public static Map<String, String> computeSignature(Request nvRequest, Request.Builder builder) {
        if (nvRequest == null) {
            return null;
        }
        String method = nvRequest.method();
        String url = nvRequest.url();
        String ua = null;
        String contentEncoding = null;
        String contentType = null;
        if (nvRequest.headers() != null) {
            ua = (String) nvRequest.headers().get("User-Agent");
            contentEncoding = (String) nvRequest.headers().get("Content-Encoding");
            contentType = (String) nvRequest.headers().get("Content-Type");
        }
        // Missing or empty headers get defaults: the encoding becomes an empty string and the type
        // becomes text/html, while the user agent may stay null.
        if (TextUtils.isEmpty(contentEncoding)) {
            contentEncoding = "";
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = "text/html";
        }
        // Reading consumes the body stream; readStreamBytes either rewinds it or puts a copy into
        // builder, so when the stream cannot be rewound, the body survives only in the request
        // built from builder.
        byte[] content = readStreamBytes(nvRequest.input(), builder);
        Map<String, String> signHeaders = null;
        try {
            signHeaders = MTGuard.requestSignatureForBabelV4(
                    method, url, ua, contentEncoding, contentType, content);
        } catch (Exception e) {
            RiskLogger.logRisk(
                    "signature-nv", "exception = " + e.getMessage(), true);
        }
        return signHeaders;
    }

    private static byte[] readStreamBytes(InputStream input, Request.Builder builder) {
        if (input == null) {
            return null;
        }
        try {
            if (input.markSupported()) {
                // Marking with Integer.MAX_VALUE keeps the whole body rewindable after the full
                // read below.
                input.mark(Integer.MAX_VALUE);
            }
            int available = input.available();
            ByteArrayOutputStream result =
                    new ByteArrayOutputStream(available <= 0 ? 4096 : available);
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                result.write(buffer, 0, bytesRead);
            }
            if (input.markSupported()) {
                input.reset();
            } else {
                builder.input(new ByteArrayInputStream(result.toByteArray()));
            }
            return result.toByteArray();
        } catch (Exception e) {
            // Any read failure gives null, and the signer is then called with null content.
            return null;
        }
    }
}
