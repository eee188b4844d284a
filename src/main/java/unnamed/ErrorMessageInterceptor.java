/*
 * Rewrites successful HTTP responses whose JSON body reports an error code, replacing some error
 * texts with one fixed user-facing message. intercept passes every response through the chain and
 * hands only HTTP 200 responses to rewriteResponse. rewriteResponse parses the body, patches the
 * message fields through replaceErrorMessage and reattaches the text with rebuildResponse. A body
 * that does not parse keeps its original text.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageInterceptor implements Interceptor {

    private final HttpResponse2 rewriteResponse(HttpResponse2 response) {
        String str = response.body().string();
        HttpResponse2 result;
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Intrinsics.areEqual compares with equals, so only an integer code of 0 or 200 counts
            // as success. A code sent as the string "0" is patched, and a missing code makes get
            // throw, which the catch turns into a pass-through.
            if (!Intrinsics.areEqual(jSONObject.get("code"), 0) && !Intrinsics.areEqual(jSONObject.get("code"), 200)) {
                replaceErrorMessage(jSONObject, "message");
                replaceErrorMessage(jSONObject, "msg");
            }
            // Bodies with no changes are serialized again too, so key order and spacing can differ
            // from what the server sent.
            String jSONObject2 = jSONObject.toString();
            result = rebuildResponse(response, jSONObject2);
        } catch (Exception e) {
            // Not a JSON body: pass the original content through unchanged
            result = rebuildResponse(response, str);
        }
        return result;
    }

    private final void replaceErrorMessage(JSONObject jSONObject, String str) throws JSONException {
        if (jSONObject.has(str)) {
            String string = jSONObject.getString(str);
            if (StringUtils8.needsFriendlyMessage(string)) {
                // When both message and msg are replaced, originMessage ends up holding the msg
                // text, because the second call overwrites it.
                jSONObject.put("originMessage", string);
                jSONObject.put(str, "您的网络好像不太给力，请稍后再试");
            }
        }
    }

    private final HttpResponse2 rebuildResponse(HttpResponse2 httpResponse2, String str) {
        ResponseBody.Builder newBuilder = httpResponse2.body().newBuilder();
        // The returned response carries a new body made from these UTF-8 bytes, taking the place
        // of the body that was read into a string.
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        ResponseBody build = newBuilder.setSource(new ByteArrayInputStream(bytes)).build();
        HttpResponse2 rebuilt = new HttpResponse2.Builder(httpResponse2).body(build).build();
        return rebuilt;
    }

    @Override
    @NotNull
    public HttpResponse2 intercept(@NotNull Interceptor.Chain chain) throws IOException {
        HttpResponse2 response = chain.proceed(chain.request());
        if (response.code() == 200) {
            return rewriteResponse(response);
        }
        return response;
    }
}
