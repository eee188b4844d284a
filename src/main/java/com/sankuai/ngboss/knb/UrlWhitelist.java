package com.sankuai.ngboss.knb;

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
     * URL解码后是否包含白名单中的路径
     */
    public static boolean isWhitelisted(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            url = URLDecoder.decode(url, "utf-8");
            for (String whitelistPath : whitelistPaths) {
                if (url.contains(whitelistPath))
                    return true;
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

}
