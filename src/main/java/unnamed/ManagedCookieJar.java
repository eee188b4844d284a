/*
 * Extends OkHttp's CookieJar with setDelegate for an underlying jar and clearCookies.
 */
package unnamed;

import okhttp3.CookieJar;

public interface ManagedCookieJar extends CookieJar {

    /**
     * 设置底层CookieJar
     */
    void setDelegate(CookieJar delegate);

    /**
     * 清除Cookie
     */
    void clearCookies();
}
