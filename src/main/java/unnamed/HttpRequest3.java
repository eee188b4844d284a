/*
 * Describes an HTTP request through nullable accessors for its URL, headers, params and body.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ng.retrofit2.RequestBody2;

public interface HttpRequest3 {
    @Nullable
    String getUrl();

    @Nullable
    RequestHeaders getHeaders();

    @Nullable
    Map<String, String> getParams();

    /**
     * Inside this interface, the name refers to the nested RequestBody2, which shadows the
     * imported type; reading the body may throw IOException.
     */
    @Nullable
    RequestBody2 getBody() throws IOException;

    public interface RequestBody2 {
        @Nullable
        String get(@NotNull String str);
    }

    public interface RequestHeaders {
        @Nullable
        String get(@NotNull String str);
    }
}
