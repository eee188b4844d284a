/*
 * Prepares outgoing requests for signing. processRequest either hands the request to a parent
 * interceptor or computes signature headers itself, and then makes sure a siua user header is
 * present. It signs null bodies, LazyInputStream bodies, and byte-array bodies after copying them
 * into a CachedInputStream. wrapRequestInput makes that copy ahead of time. shouldProcessRequest
 * uses MapiConfig's force-sign switch and path blacklist to decide whether a request skips all of
 * this.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.meituan.android.common.mtguard.MTGuard;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import okio.Buffer;

public class RequestSigner2 {

    /**
     * Returns the request to send, which may be a rebuilt or intercepted one. Any exception in the
     * main path is printed, and the request as it stood at that point is returned.
     */
    public static Request processRequest(Request request, RequestPipeline.Interceptor2 parentInterceptor) {
        // A true result skips local signing, the siua header and the timing log, though the
        // request still goes through the parent interceptor when one is given.
        if (shouldProcessRequest(request)) {
            return parentInterceptor != null ? parentInterceptor.intercept(request) : request;
        }

        try {
            long startNanos = SystemClock.elapsedRealtimeNanos();
            boolean signed = false;
            String signType = "skip";
            String inputType = "-";

            // When a parent exists, its result replaces the request and no local signature is
            // computed.
            if (parentInterceptor != null) {
                signType = "original";
                request = parentInterceptor.intercept(request);
            } else {
                InputStream input = request.input();
                // A missing body is still signed.
                if (input == null) {
                    inputType = "null";
                    // 为空的话，也需要签名
                    signType = "force";
                    signRequest(request);
                } else if (input instanceof LazyInputStream) {
                    inputType = "wrapped";
                    // Wrap 过的，都需要进行签名，签名完后，能正常读取
                    signType = "force";
                    signRequest(request);
                } else if (input instanceof ByteArrayInputStream) {
                    // The body is copied into a CachedInputStream, and the request is rebuilt
                    // around the copy before signing, so signing reads the copy. If copying fails,
                    // the request goes out unsigned and is logged as bai-invalid.
                    inputType = "bai";
                    CachedInputStream cachedInput = null;
                    try {
                        cachedInput = new CachedInputStream((ByteArrayInputStream) input);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (cachedInput == null) {
                        inputType = "bai-invalid";
                    } else {
                        signType = "force";
                        request = request.newBuilder().input(cachedInput).build();
                        signRequest(request);
                    }
                } else {
                    // Any other stream type is not signed; only the siua header below may be
                    // added.
                    inputType = "invalid";
                }
            }

            // The signed flag records only whether this header was added, not whether signature
            // headers were.
            if (!request.headers().containsKey("siua")) {
                //请求中没有siua，至少加上用户识别
                String userIdentification = getUserIdentification();
                if (!TextUtils.isEmpty(userIdentification)) {
                    signed = true;
                    request.addHeaders("siua", userIdentification);
                }
            }

            // Timing is logged only in sandbox mode, and signType and inputType record which
            // branch ran above.
            if (MapiConfig.getInstance().isSandboxMode()) {
                long nanos = SystemClock.elapsedRealtimeNanos();
                String duration = MApiLog.formatMillis(nanos - startNanos);
                MApiLog.logDebug(
                        String.format(Locale.getDefault(), "[RP] [%s] [%s] [%b] Request process cost [%s]ms. URL:%s-%s", signType, inputType, signed, duration, request.method(), request.url()),
                        false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return request;
    }

    /**
     * Returns null when MTGuard throws or returns null; otherwise the bytes are decoded with the
     * platform default charset.
     */
    private static String getUserIdentification() {
        byte[] bUserId = null;
        try {
            bUserId = MTGuard.userIdentification();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null == bUserId ? null : new String(bUserId);
    }

    /**
     * Returns true to skip. With force-sign off the result is true, and with force-sign on and a
     * null or empty blacklist it is false. Otherwise only a non-empty URL path found in the
     * blacklist gives true, so a URL whose path is /a/b is skipped when the list holds /a/b.
     */
    private static boolean shouldProcessRequest(Request request) {
        if (MapiConfig.getInstance().isForceSign()) {
            if (MapiConfig.getInstance().getForceSignBlacklist() != null && MapiConfig.getInstance().getForceSignBlacklist().size() > 0) {
                String urlPath = null;
                String url = request.url();
                try {
                    urlPath = Uri.parse(url).getPath();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(urlPath) || !MapiConfig.getInstance().getForceSignBlacklist().contains(urlPath)) {
                    // 当前链接，没有被列入黑名单，那么需要进行封装
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    private static void signRequest(Request request) {
        // This default survives only when headers() is null. With headers present, User-Agent is
        // taken from them even if the lookup finds nothing.
        String userAgent = "MApi 1.0 (com.dianping.v1 9.1.6 null null; Android " + Build.VERSION.RELEASE + ")";

        String contentEncoding = null;
        String contentType = null;

        if (request.headers() != null) {
            userAgent = request.headers().get("User-Agent");
            contentEncoding = request.headers().get("Content-Encoding");
            contentType = request.headers().get("Content-Type");
        }

        // An empty content encoding is passed as an empty string, and a missing content type as
        // text/html.
        if (TextUtils.isEmpty(contentEncoding)) {
            contentEncoding = "";
        }

        if (TextUtils.isEmpty(contentType)) {
            contentType = "text/html";
        }

        byte[] postBody = RequestSigner2.readAllBytes(request.input());
        Map<String, String> signature = null;
        try {
            // Each returned entry becomes a header. Any Throwable, including a null map, is
            // printed and leaves the request without signature headers.
            signature = MTGuard.requestSignatureForBabelV4(request.method(), request.url(), userAgent, contentEncoding, contentType, postBody);
            for (Map.Entry<String, String> entry : signature.entrySet()) {
                request.addHeaders(entry.getKey(), entry.getValue());
            }
        } catch (Throwable tx) {
            tx.printStackTrace();
        }
    }

    private static byte[] readAllBytes(InputStream input) {
        if (input == null) return new byte[10];
        try {
            // ByteArrayInputStream ignores the mark limit, so for such streams the reset below
            // rewinds to the first byte. Any read failure makes the method return null.
            if (input.markSupported()) {
                input.mark(0);
            }
            int len = input.available();
            // available() only sizes the first buffer, with 4096 used when it reports zero; the
            // output grows as needed.
            ByteArrayOutputStream buff = new ByteArrayOutputStream(len > 0 ? len : 4096);
            byte[] buffer = new byte[4096];
            int rc = 0;
            while ((rc = input.read(buffer)) != -1) {
                buff.write(buffer, 0, rc);
            }
            if (input.markSupported()) {
                input.reset();
            }
            byte[] in_b = buff.toByteArray();
            return in_b;
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Returns null for a null request. Only a ByteArrayInputStream body is replaced by a
     * CachedInputStream, and a LazyInputStream or null body is left unchanged. Other stream types
     * are only logged, keyed by whether they support mark.
     */
    public static Request wrapRequestInput(Request request) {
        if (request == null) {
            return null;
        }

        try {
            InputStream inputStream = request.input();
            if (inputStream != null) {
                if (!(inputStream instanceof LazyInputStream)) {
                    if (inputStream instanceof ByteArrayInputStream) {
                        CachedInputStream cachedInput = null;
                        try {
                            cachedInput = new CachedInputStream((ByteArrayInputStream) inputStream);
                            MApiLog.logDebug("[WRAP] Wrap input for url: " + request.url(), false);
                            request = request.newBuilder().input(cachedInput).build();
                        } catch (Exception ex) {
                            MApiLog.logError("failed.wrap.wais.input", request.url(), ex, true);
                        }
                    } else {
                        //非ByteArrayInputStream
                        if (inputStream.markSupported()) {
                            MApiLog.logError("failed.wrap.marksupport.input", request.url() + "\n" + inputStream.getClass().getName(), null, true);
                        } else {
                            MApiLog.logError("failed.wrap.marknotsupport.input", request.url(), null, true);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            MApiLog.logError("failed.wrap.input", request.url(), ex, true);
        }

        return request;
    }

    /**
     * Holds a full copy of the remaining bytes of a ByteArrayInputStream, taken in the
     * constructor, which consumes the source stream.
     */
    private static class CachedInputStream extends LazyInputStream {
        private final byte[] cachedBytes;

        CachedInputStream(ByteArrayInputStream bais) throws Exception {
            Buffer buff = new Buffer();
            buff.readFrom(bais);
            this.cachedBytes = buff.readByteArray();
        }

        @Override
        protected InputStream createStream() throws IOException {
            // Each call returns a new stream over the same array, starting at its first byte.
            return new ByteArrayInputStream(cachedBytes);
        }
    }
}
