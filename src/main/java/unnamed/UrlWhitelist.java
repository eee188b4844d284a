/*
 * Decides whether a URL may be opened by matching it against a fixed list of entries. For /webview
 * links, the page in the url query parameter is also matched.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过Url 跳转的，需要将URL添加到白名单验证
 */
public class UrlWhitelist {

    /**
     * Entries starting with "/" must equal the URL's path, and all other entries must be a prefix
     * of the URL.
     */
    private static List<String> whitelist = new ArrayList<>();

    static {
        whitelist.add("/web/fe.rms-app/common/DemoAccount.html");
        whitelist.add("/web/fe.rms-app/protocol.html");
        whitelist.add("https://pillow.corp.example/pillow/m/qrconfig");
        whitelist.add("erpbosspro://erp.shop.example/mrn?mrn_biz=rms&mrn_entry=boss-debug-panel&mrn_component=boss-debug-panel");
        whitelist.add("erpbosspro://erp.shop.example/mrn?mrn_biz=travel&mrn_entry=qrconfig&mrn_component=qrconfig");
        whitelist.add("https://123.shop.example/serve/biz-detail/business/256/141");
    }

    public static boolean isWhitelisted(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            // The decoded form is matched directly; the inner parameter comes from
            // Uri.getQueryParameter, which returns it already decoded.
            String decodeUrl = URLDecoder.decode(url, "utf-8");
            // A /webview link (erpbosspro://host/webview?url=...) is also checked by the page in its url parameter.
            Uri uri = Uri.parse(url);
            String innerUrl = uri.isHierarchical() && "/webview".equals(uri.getPath()) ? uri.getQueryParameter("url") : null;
            for (String source : whitelist) {
                if (matches(source, decodeUrl) || (innerUrl != null && matches(source, innerUrl))) return true;
            }
        }catch (UnsupportedEncodingException | IllegalArgumentException e){
            e.printStackTrace();
        }

        return false;
    }

    private static boolean matches(String source, String url) {
        if (source.startsWith("/")) {
            return source.equals(Uri.parse(url).getPath());
        }
        return url.startsWith(source);
    }

}
