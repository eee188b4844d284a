/*
 * Request with data of type R, a Body2 whose content is of type B, and optional headers, retry
 * count and cache settings. withBody takes a Body2 and returns a Request3 of the same types.
 * CacheConfigs derives the cache settings from a request's headers.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public interface Request3<R, B> {
    @Nullable
    R getData();

    @Nullable
    Request3.Headers2 getHeaders();

    @Nullable
    Integer getRetryCount();

    @Nullable
    Request3.Body2<B> getBody() throws JSONException;

    @NotNull
    Request3<R, B> withBody(@NotNull Request3.Body2<B> body) throws JSONException;

    @Nullable
    List<String> getCacheConfig();

    public static final class CacheConfigs {
        @Nullable
        public static <R, B> List<String> parseCacheConfig(@NotNull Request3<R, B> request) {
            Request3.Headers2 headers = request.getHeaders();
            if (headers == null) {
                return null;
            } else {
                String config = headers.getHeader("cache-config");
                return config == null ? null : StringsKt.split(config, new String[]{";"}, false, 0);
            }
        }
    }

    public interface Body2<T> {
        @Nullable
        T getContent();

        @Nullable
        String getContentType();

        @Nullable
        Integer getSize();

        @NotNull
        Request3.Body2<T> withHeader(@NotNull String header) throws JSONException;

        boolean isEmpty();
    }

    public interface Headers2 {
        @Nullable
        String getHeader(@NotNull String k);
    }
}
