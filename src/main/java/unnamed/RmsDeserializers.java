/*
 * Turns a raw response string into a KmpApiResponse by offering it to a fixed chain of
 * deserializers through one shared instance. Each deserializer is first asked canDeserialize, and
 * only those that accept it are asked to deserialize. If none produces a response, or any step
 * throws, the caller gets a response with code -1 and the business error message instead of an
 * exception.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ng.rms.common.kmp.net.KmpApiResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class RmsDeserializers {
    @NotNull
    public static final RmsDeserializers INSTANCE = new RmsDeserializers();
    @NotNull
    private static final String logTag = "RmsRespSerializers";
    // Tried in this order; the first one that accepts the input and yields a response wins
    @NotNull
    private static final List<RespDeserializer> deserializers = CollectionUtils5.listOf(new RespDeserializer[]{
            new PrimitiveRespDeserializer(),
            new JsonResponseParser(),
            new KmpResultDeserializer(),
            new LegacyRespDeserializer()
    });

    private RmsDeserializers() {
    }

    @NotNull
    public final KmpApiResponse<Object> deserialize(@NotNull String str, @NotNull TypeProjection typeProjection, @Nullable DeserializeConfig config) {
        Intrinsics.checkNotNullParameter(str, "str");
        Intrinsics.checkNotNullParameter(typeProjection, "type");
        try {
            for (RespDeserializer next : deserializers) {
                if (next.canDeserialize(str, typeProjection)) {
                    KmpApiResponse<Object> apiResponse = next.deserialize(str, typeProjection, config);
                    // A null result does not end the search, so the loop moves on to the next
                    // deserializer in the list.
                    if (apiResponse != null) {
                        return apiResponse;
                    }
                }
            }

            ELog.error(logTag, "deserialize error, No suitable deserializer found, raw string: " + str);
            // Both failure paths build the same -1 response with a null body, so callers must
            // check the code to tell a failure from a result.
            return new KmpApiResponse<>(-1, ErrorCategory.BUSINESS.getMessage(), null);
        } catch (Exception e) {
            ELog.error(logTag, "deserialize error", e);
            return new KmpApiResponse<>(-1, ErrorCategory.BUSINESS.getMessage(), null);
        }

    }
}
