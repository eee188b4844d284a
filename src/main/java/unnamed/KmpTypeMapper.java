/*
 * Maps a Kotlin KType to the response info for a request, always with JSON serialization. A
 * KmpApiResponse wrapper is unwrapped to its first type argument and marked Response; any other
 * type passes through unchanged as Bean.
 */
package unnamed;

import com.sankuai.ng.rms.common.kmp.net.KmpApiResponse;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ng.rms.common.kmp.net.response.ResponseType;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public final class KmpTypeMapper {
    @NotNull
    public static final KmpTypeMapper INSTANCE = new KmpTypeMapper();

    @NotNull
    public final RmsResponseInfo toRequestInfo(@NotNull KType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        KClassifier classifier = type.getClassifier();
        if (Intrinsics.areEqual(classifier instanceof KClass ? (KClass) classifier : null, Reflection.getOrCreateKotlinClass(KmpApiResponse.class))) {
            // For example, KmpApiResponse<Order> yields Response with type Order. A star-projected
            // argument gives a null type.
            return new RmsResponseInfo(ResponseType.Response, SerializeType.Json, type.getArguments().get(0).getType());
        }
        return new RmsResponseInfo(ResponseType.Bean, SerializeType.Json, type);
    }

    private KmpTypeMapper() {
    }
}
