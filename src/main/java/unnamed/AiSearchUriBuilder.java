/*
 * Builds deep-link URI strings for an AI search page. Both methods parse the same fixed base URI
 * and append the same three fixed routing parameters. They then append the caller's pageType and
 * placeholder, and the keyword variant appends keyword last. Uri.Builder percent-encodes every
 * appended value, so callers pass raw text.
 */
package unnamed;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public final class AiSearchUriBuilder {
    @NotNull
    public static final AiSearchUriBuilder INSTANCE = new AiSearchUriBuilder();

    /**
     * Private, so the shared INSTANCE is the only instance callers can use.
     */
    private AiSearchUriBuilder() {
    }

    @NotNull
    public final String buildPageUri(@NotNull String pageType, @NotNull String placeholder) {
        String uri = Uri.parse("erpbosspro://www.app-host.example/mrn")
                .buildUpon()
                .appendQueryParameter("mrn_biz", "rms")
                .appendQueryParameter("mrn_entry", "boss-ai-search")
                .appendQueryParameter("mrn_component", "boss-ai-search")
                .appendQueryParameter("pageType", pageType)
                .appendQueryParameter("placeholder", placeholder)
                .build()
                .toString();
        return uri;
    }

    @NotNull
    public final String buildKeywordUri(@NotNull String pageType, @NotNull String placeholder, @NotNull String keyword) {
        // Parameter order in the string follows append order. For example, pageType "a",
        // placeholder "b" and keyword "c" end in "...&pageType=a&placeholder=b&keyword=c".
        String uri = Uri.parse("erpbosspro://www.app-host.example/mrn")
                .buildUpon()
                .appendQueryParameter("mrn_biz", "rms")
                .appendQueryParameter("mrn_entry", "boss-ai-search")
                .appendQueryParameter("mrn_component", "boss-ai-search")
                .appendQueryParameter("pageType", pageType)
                .appendQueryParameter("placeholder", placeholder)
                .appendQueryParameter("keyword", keyword)
                .build()
                .toString();
        return uri;
    }
}
