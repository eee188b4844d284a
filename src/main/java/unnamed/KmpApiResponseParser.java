/*
 * Parses a raw response string into a KmpApiResponse. It reads code and message from the top-level
 * JSON object and decodes data with a serializer resolved for the requested type. Data is decoded
 * only when code is 0; any other code comes back with null data. When no serializer resolves, or
 * the JSON itself fails to parse, the string goes to RmsDeserializers instead. Failures that
 * cannot be recovered become code -1 with the BUSINESS display name.
 */
package unnamed;

import com.sankuai.ng.rms.common.kmp.net.KmpApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class KmpApiResponseParser {
    /**
     * 解析 JSON 字符串为 KmpApiResponse
     * 提取 code/message，并按 type 反序列化 data 字段
     */
    @NotNull
    public static final KmpApiResponse<Object> parse(
            @NotNull RmsJsonUtils rmsJsonUtils,
            @NotNull String data,
            @NotNull ExpressionArgument type,
            @Nullable ParseContext ctx
    ) {
        Intrinsics.checkNotNullParameter(rmsJsonUtils, "<this>");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(type, "type");
        try {
            JsonElement root = JsonCodec.COMPANION.parseElement(data);
            if (!(root instanceof JsonObject)) {
                return new KmpApiResponse<>(-1, ErrorCategory.BUSINESS.getDisplayName(), null);
            }

            JsonElement codeElement = (JsonElement) ((JsonObject) root).get("code");
            JsonPrimitive codePrimitive = codeElement != null
                    ? BuiltInTypes.asPrimitive(codeElement)
                    : null;

            String codeStr = codePrimitive != null
                    ? codePrimitive.getContent()
                    : null;
            // The code is read from the primitive's text, so "0" and 0 both give 0. A missing or
            // non-numeric code such as "abc" becomes -1, and that response is then returned with
            // null data.
            int code = (codeStr != null && StringNumberUtils.parseInteger(codeStr) != null)
                    ? (int) StringNumberUtils.parseInteger(codeStr)
                    : -1;

            JsonElement messageElement = (JsonElement) ((JsonObject) root).get("message");
            JsonPrimitive messagePrimitive = messageElement != null
                    ? BuiltInTypes.asPrimitive(messageElement)
                    : null;

            String messageStr = messagePrimitive != null
                    ? messagePrimitive.getContent()
                    : null;
            String message = messageStr != null
                    ? messageStr
                    : ErrorCategory.BUSINESS.getDisplayName();

            if (code != 0) {
                return new KmpApiResponse<>(code, message, null);
            }

            JsonElement dataElement = (JsonElement) ((JsonObject) root).get("data");
            if (dataElement == null || dataElement instanceof JsonNull) {
                return new KmpApiResponse<>(code, message, null);
            }

            KSerializer<Object> serializer = TypeResolver.resolveSerializer(rmsJsonUtils.getJson().getSerializersModule(), type);
            if (serializer != null) {
                // This inner catch takes Throwable, so a decode failure ends here with -1 and
                // never reaches the legacy fallback in the outer catch.
                try {
                    String dataJson = dataElement.toString();
                    Object set = rmsJsonUtils.getJson().decodeFromString(serializer, dataJson);
                    return new KmpApiResponse<>(code, message, set);
                } catch (Throwable e) {
                    KmpLogger.INSTANCE.error("KmpApiResponseSerializer", "解析 data 字段失败: " + e.getMessage());
                    return new KmpApiResponse<>(-1, ErrorCategory.BUSINESS.getDisplayName(), null);
                }
            }
            // With no serializer for the type, the whole raw string goes to the legacy
            // deserializer. Its code, message and data are returned as they are, unlike the outer
            // fallback, which drops data when code is not 0.
            KmpApiResponse response = RmsDeserializers.INSTANCE.deserialize(data, type, ctx);
            return new KmpApiResponse<>(response.getCode(), response.getMessage(), response.getData());

        } catch (Exception e) {
            KmpLogger.INSTANCE.error("KmpApiResponseSerializer", "解析 JSON 失败: " + e.getMessage());
            try {
                KmpApiResponse legacyResult = RmsDeserializers.INSTANCE.deserialize(data, type, ctx);
                return new KmpApiResponse<>(
                        legacyResult.getCode(),
                        legacyResult.getMessage(),
                        legacyResult.getCode() == 0 ? legacyResult.getData() : null
                );
            } catch (Exception e2) {
                return new KmpApiResponse<>(-1, ErrorCategory.BUSINESS.getDisplayName(), null);
            }
        }
    }

    // 默认参数入口：mask 第 3 位置位时 ctx 取默认值 null
    public static KmpApiResponse parse$default(RmsJsonUtils rmsJsonUtils, String data, ExpressionArgument type,
            ParseContext ctx, int mask, Object marker) {
        // Other bits of mask and the marker argument are ignored; only ctx has a default.
        return parse(rmsJsonUtils, data, type, (mask & 4) != 0 ? null : ctx);
    }
}
