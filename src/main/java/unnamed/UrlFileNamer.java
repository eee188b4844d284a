/*
 * Turns a URL into a file name: a hash of its path, or of the whole URL, plus a short extension
 * when one is found.
 */
package unnamed;

import android.text.TextUtils;

import com.dianping.nvnetwork.cache.Md5Util;

import java.net.URL;

public class UrlFileNamer implements StringTransformer {
    private String getFileExtension(String value) {
        int nIndex = value.lastIndexOf('.');
        int nIndex2 = value.lastIndexOf('/');
        // The extension is the text after the last dot, kept only if that dot follows the last
        // slash and at most four characters follow it; "a/b.png" gives "png", and "a/b.jsonld"
        // gives "".
        return ((nIndex == -1 || nIndex <= nIndex2 || ((nIndex + 2) + 4) <= value.length()) ? "" : value.substring(nIndex + 1, value.length()));
    }

    private String getUrlPath(String value) {
        try {
            URL mURL = new URL(value);
            String path = mURL.getPath();
            // Paths of ten characters or fewer, and URLs that fail to parse, fall back to hashing
            // the full URL.
            return (path == null || path.length() <= 10) ? value : path;
        } catch (Exception unused) {
            return value;
        }
    }

    @Override
    public String transform(String url) {
        String fileExtension = getFileExtension(url);
        String urlPath = Md5Util.md5(getUrlPath(url));
        return TextUtils.isEmpty(fileExtension) ? urlPath : urlPath + "." + fileExtension;
    }
}
