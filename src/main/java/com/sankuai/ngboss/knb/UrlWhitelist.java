/*
 * Checks whether a URL's path, after one round of UTF-8 percent-decoding, exactly equals one of
 * two fixed page paths; host, query and fragment are not compared.
 */
package com.sankuai.ngboss.knb;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class UrlWhitelist {

    private static List<String> whitelistPaths = new ArrayList<>();

    static {
        whitelistPaths.add("/web/fe.rms-app/common/DemoAccount.html");
        whitelistPaths.add("/web/fe.rms-app/protocol.html");
    }

    /**
     * URL解码后的路径是否为白名单中的路径
     */
    public static boolean isWhitelisted(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // Decoding also turns + into a space; a malformed escape such as %zz throws
            // IllegalArgumentException, which ends in false.
            url = URLDecoder.decode(url, "utf-8");
            for (String whitelistPath : whitelistPaths) {
                // Exact string match, so e.g. a trailing slash after protocol.html does not match.
                if (whitelistPath.equals(Uri.parse(url).getPath()))
                    return true;
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

}
