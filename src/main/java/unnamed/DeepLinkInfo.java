package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The parts of an app deep link (scheme://host/path?query) as DeepLinkParser splits them; path
 * always starts with "/" and query has no leading "?".
 */
public final class DeepLinkInfo {
    @NotNull
    private final String scheme;
    @NotNull
    private final String host;
    @NotNull
    private final String path;
    @NotNull
    private final String query;

    public DeepLinkInfo(@NotNull String scheme, @NotNull String host, @NotNull String path, @NotNull String query) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.query = query;
    }

    @NotNull
    public String getScheme() {
        return scheme;
    }

    @NotNull
    public String getHost() {
        return host;
    }

    @NotNull
    public String getPath() {
        return path;
    }

    @NotNull
    public String getQuery() {
        return query;
    }
}
