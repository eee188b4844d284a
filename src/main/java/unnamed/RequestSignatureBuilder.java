/*
 * Signs a request with SignatureUtils, using its URL, its method, its Content-MD5 header, its body
 * content type, and the given parameters and key.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;

import java.util.List;
import com.sankuai.ngboss.app.safety.SignatureUtils;

public class RequestSignatureBuilder {

    public static String buildSignature(Request request, String key, List<SignatureParam> params) {
        String contentMD5 = request.header("Content-MD5") == null ? "" : request.header("Content-MD5");
        try {
            return SignatureUtils.sign(request.url(), request.method(), contentMD5, getContentType(request.body()), params, key);
        } catch (Exception e) {
            // Any exception from signing is printed, and the method then falls through to return
            // an empty signature.
            e.printStackTrace();
        }
        return "";
    }

    private static String getContentType(RequestBody body) {
        String ret = "";
        // A missing body or content type gives an empty string, which is also what an absent
        // Content-MD5 header gives.
        if (body == null) {
            return ret;
        }
        if (body.contentType() != null) {
            ret = body.contentType();
        }
        return ret;
    }
}
