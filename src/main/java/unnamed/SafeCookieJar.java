package unnamed;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar wrapper that filters out cookies with malformed names or values when loading them for a request
 */
public class SafeCookieJar implements ManagedCookieJar {
    /**
     * Null until setDelegate is called. While null, loads return nothing and saves are dropped.
     */
    @Nullable
    private CookieJar cookieJar = null;

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        // Read once into a local, so a concurrent clearCookies cannot null it between the check
        // and the call.
        CookieJar delegate = cookieJar;
        if (delegate != null) {
            List<Cookie> cookies = delegate.loadForRequest(httpUrl);
            List<Cookie> cookiesWithoutInvalidNameAndOrValues = new ArrayList<>();
            for (Cookie cookie : cookies) {
                try {
                    // Add throws IllegalArgumentException for names or values not allowed in
                    // headers. The builder is discarded and serves only as a check.
                    new Headers.Builder().add(cookie.name(), cookie.value());
                    cookiesWithoutInvalidNameAndOrValues.add(cookie);
                } catch (IllegalArgumentException e) {
                    // The cookie name or value was invalid, ignore the cookie and do not add it to the list
                }
            }
            return cookiesWithoutInvalidNameAndOrValues;
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        CookieJar delegate = cookieJar;
        if (delegate != null) {
            delegate.saveFromResponse(httpUrl, list);
        }
    }

    @Override
    public void clearCookies() {
        // Only detaches the delegate; cookies the delegate stores are left as they are.
        cookieJar = null;
    }

    @Override
    public void setDelegate(CookieJar delegate) {
        cookieJar = delegate;
    }
}
