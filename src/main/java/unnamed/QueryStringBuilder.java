/*
 * Produces JSON text from request options. A map under the android key takes priority and is
 * serialized on its own. Otherwise a non-null timeout becomes a JSON object with three timeout
 * entries. With neither, the result is an empty string. The shared INSTANCE holds no state, so
 * calls do not affect each other.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryStringBuilder {

    @NotNull
    public static final QueryStringBuilder INSTANCE = new QueryStringBuilder();

    @NotNull
    public final String buildQueryString(@Nullable Long timeout, @Nullable Map<String, ? extends Object> params) {
        StringBuilder url = new StringBuilder();
        // A null params map skips straight to the timeout check.
        if (params != null) {
            Object androidParam = params.get("android");
            // A value under android that is not a Map is treated as absent, so the timeout path is
            // used instead.
            if (!(androidParam instanceof Map)) {
                androidParam = null;
            }
            Map androidParamData = (Map) androidParam;
            if (androidParamData != null) {
                RmsJsonUtils jsonUtils = RmsJsonUtils.instance;
                Class<Map> mapClass = Map.class;
                KTypeProjection.Companion projections = KTypeProjection.Companion;
                // serialize with the type Map<String, Object>
                url.append(jsonUtils.toJsonByType(androidParamData, Reflection.typeOf(mapClass, projections.invariant(Reflection.typeOf(String.class)), projections.invariant(Reflection.typeOf(Object.class)))));
            }

            // Returning here means the timeout is never appended after the map JSON; the two
            // outputs are never combined.
            if (androidParamData != null) {
                return url.toString();
            }
        }

        // Example: timeout 5000 with no android map gives
        // {"ReadTimeout":5000,"WriteTimeout":5000,"ConnectTimeout":5000}.
        if (timeout != null) {
            long timeoutValue = timeout.longValue();
            JsonObjectBuilder headers = new JsonObjectBuilder();
            JsonElementBuildersKt.put(headers, "ReadTimeout", timeoutValue);
            JsonElementBuildersKt.put(headers, "WriteTimeout", timeoutValue);
            JsonElementBuildersKt.put(headers, "ConnectTimeout", timeoutValue);
            url.append(headers.build().toString());
        }

        return url.toString();
    }

    private QueryStringBuilder() {
    }
}
