package unnamed;

import com.sankuai.ng.rms.common.kmp.net.KmpApiResponse;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ng.rms.common.kmp.net.response.ResponseType;

public final class KmpTypeMapper {
    @NotNull
    public static final KmpTypeMapper INSTANCE = new KmpTypeMapper();

    @NotNull
    public final RmsResponseInfo toRequestInfo(@NotNull KType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        KClassifier classifier = type.c();
        if (Intrinsics.areEqual(classifier instanceof KClass ? (KClass) classifier : null, ReflectionKt.getOrCreateKotlinClass(KmpApiResponse.class))) {
            return new RmsResponseInfo(ResponseType.Response, SerializeType.Json, ((TypeArgument) type.d().get(0)).getType());
        }
        return new RmsResponseInfo(ResponseType.Bean, SerializeType.Json, type);
    }

    private KmpTypeMapper() {
    }
}
