package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryStringBuilder {

    @NotNull
    public static final QueryStringBuilder INSTANCE = new QueryStringBuilder();

    @NotNull
    public final String buildQueryString(@Nullable Long timeout, @Nullable Map<String, ? extends Object> params) {
        StringBuilder url = new StringBuilder();
        if (params != null) {
            Object androidParam = params.get("android");
            // An "android" entry that is not a Map is treated as absent.
            if (!(androidParam instanceof Map)) {
                androidParam = null;
            }
            Map androidParamData = (Map) androidParam;
            if (androidParamData != null) {
                RmsJsonUtils jsonUtils = RmsJsonUtils.instance;
                Class<Map> mapClass = Map.class;
                aq6.a projections = aq6.c;
                // serialize with the type Map<String, Object>
                url.append(jsonUtils.toJsonByType(androidParamData, prc.o(mapClass, projections.a(prc.m(String.class)), projections.a(prc.m(Object.class)))));
            }

            // When an android map is present, only its JSON is returned and the timeout is
            // ignored.
            if (androidParamData != null) {
                return url.toString();
            }
        }

        // The single timeout value is used for read, write and connect alike.
        if (timeout != null) {
            long timeoutValue = timeout.longValue();
            JsonMapBuilder headers = new JsonMapBuilder();
            JsonMapBuilders.put(headers, "ReadTimeout", timeoutValue);
            JsonMapBuilders.put(headers, "WriteTimeout", timeoutValue);
            JsonMapBuilders.put(headers, "ConnectTimeout", timeoutValue);
            url.append(headers.build().toString());
        }

        // Returns an empty string when both arguments are null or no android map is found and
        // timeout is null.
        return url.toString();
    }

    private QueryStringBuilder() {
    }
}
