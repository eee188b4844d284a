/*
 * Parses a JSON API response in two passes. The first pass reads the envelope with its data as a
 * generic JSON object. The second re-serializes that data and parses it into the requested type.
 * Code and message are copied from the envelope into the returned response.
 */
package unnamed;

import com.sankuai.ng.rms.common.kmp.net.KmpApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonResponseParser implements ResponseParser {
    @Override
    @Nullable
    public KmpApiResponse<Object> parseResponse(@NotNull String str, @NotNull ExpressionArgument type, @Nullable ParseCallback parseCallback) {
        String jsonElement;
        RmsJsonUtils rmsJsonUtils = RmsJsonUtils.INSTANCE;
        KmpApiResponse kmpApiResponse = (KmpApiResponse) rmsJsonUtils.fromJson(str, ReflectionKt.nullableTypeOfOne(KmpApiResponse.class, aq6.c.a(ReflectionKt.nonNullTypeOf(wn6.class))));
        // A missing envelope or missing data yields a response with null data; the code becomes -1
        // only when the envelope itself failed to parse.
        if (kmpApiResponse == null || ((wn6) kmpApiResponse.getData()) == null) {
            return new KmpApiResponse<>(kmpApiResponse != null ? kmpApiResponse.getCode() : -1, kmpApiResponse != null ? kmpApiResponse.getMessage() : null, null);
        }
        if (((wn6) kmpApiResponse.getData()).isEmpty()) {
            // Empty data becomes "{}" before the second parse into the requested type.
            jsonElement = "{}";
        } else {
            jsonElement = ((wn6) kmpApiResponse.getData()).toString();
        }
        KmpApiResponse<Object> response = new KmpApiResponse<>(kmpApiResponse.getCode(), kmpApiResponse.getMessage(), rmsJsonUtils.fromJson(jsonElement, type));
        return response;
    }

    @Override
    public boolean validate(@NotNull String string, @NotNull ExpressionArgument type) {
        JsonValidator jsonValidator = JsonValidator.INSTANCE;
        return jsonValidator.isValid(string, jsonValidator.getRootType());
    }
}
