/*
 * Describes a network request as a URL, given either as a URL object or as a string, plus headers
 * and an optional tag. The static create method copies a header map into a HeadersWrapper and
 * picks a constructor. Equality and hashing use only the text from getUrlSpec and the headers, so
 * the tag never affects them.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URL;
import java.util.Map;

public class Request2 {
    private String urlString;
    private URL url;
    private HeadersSource headers;
    private Object tag;

    public Request2(String url) {
        this(url, HeadersSource.DEFAULT);
    }

    /**
     * Prefers url when both are given and returns null only when both are null; an empty urlString
     * still reaches the constructor and throws.
     */
    public static Request2 create(URL url, String urlString, Map<String, String> header,
            Object tag) {
        HeadersWrapper.Builder builder = new HeadersWrapper.Builder();
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                builder.addHeader(key, value);
            }
        }
        Request2 req;
        if (url != null) {
            req = new Request2(url, builder.build());
        } else if (urlString != null) {
            req = new Request2(urlString, builder.build());
        } else {
            req = null;
        }
        if (req == null) {
            return null;
        }
        req.setTag(tag);
        return req;
    }

    @Override
    public boolean equals(Object o) {
        // A request built from a URL and one built from the same text compare equal, because both
        // go through getUrlSpec.
        return (o instanceof Request2)
                && getUrlSpec().equals(((Request2) o).getUrlSpec())
                && headers.equals(((Request2) o).headers);
    }

    @Override
    public int hashCode() {
        // Combines the same two parts as equals, so equal requests get equal hash codes.
        return getUrlSpec().hashCode() * 31 + headers.hashCode();
    }

    public Request2(URL url, HeadersSource headers) {
        if (url == null) {
            throw new IllegalArgumentException("URL must not be null!");
        }
        if (headers == null) {
            throw new IllegalArgumentException("Headers must not be null");
        }
        this.url = url;
        this.headers = headers;
    }

    public Request2(String url, HeadersSource headers) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("String url must not be empty or null: " + url);
        }
        if (headers == null) {
            throw new IllegalArgumentException("Headers must not be null");
        }
        this.urlString = url;
        this.headers = headers;
    }

    public String getUrlSpec() {
        // Each constructor sets exactly one of urlString and url, so this never dereferences null.
        return urlString == null ? url.toString() : urlString;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    public String getRawUrl() {
        // Null when the request was built from a URL object; getUrl is likewise null when it was
        // built from a string.
        return urlString;
    }

    public URL getUrl() {
        return url;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return getUrlSpec() + "\n" + headers.toString();
    }
}
