/*
 * Static factory for ImageRequestBuilder objects built from a path string, a drawable resource or
 * a Uri, plus a lazily looked-up shared IImageModelLoader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.integration.imageloader.IImageModelLoader;

/**
 *  图片请求的创建入口。
 *
 */
public class ImageRequests {

    private static volatile IImageModelLoader imageModelLoader;

    @NonNull
    static IImageModelLoader getImageModelLoader() {
        // Double-checked locking on a volatile field: the service is fetched from ServiceManager
        // once. A failed lookup throws NullPointerException inside the lock without caching
        // anything, so the next call tries again.
        if (imageModelLoader == null) {
            synchronized (ImageRequests.class) {
                if (imageModelLoader == null) {
                    imageModelLoader = ServiceManager.getService(IImageModelLoader.class);
                }
                if (imageModelLoader == null) {
                    final String url =
                        "see " + new String(Base64.decode("aHR0cHM6Ly9kZXZlbG9wZXJzLnNhbmt1YWkuY29tL210L3htL3htLWFuZHJvaWQtc2RrLWRvYy9sYXRlc3Qvd2lraS9jb25maWcvI180",
                            0)) + " for details";
                    throw new NullPointerException(url);

                }
            }
        }

        return imageModelLoader;
    }

    /**
     * 根据路径创建请求；以 "/" 开头或不带 scheme 的路径交由 {@link ImageUriParser} 转换。
     */
    @NonNull
    public static ImageRequestBuilder fromPath(@NonNull String path) {
        // Null or empty becomes "", which has no scheme and so goes to ImageUriParser.
        if (TextUtils.isEmpty(path)) {
            path = "";
        }
        Uri uri;
        if (path.startsWith("/")) {
            uri = ImageUriParser.parse(path);
        } else {
            // A string with a scheme, such as "file:a.png", stays a plain Uri; one like "a.png"
            // has none and is passed to ImageUriParser.
            uri = Uri.parse(path);
            if (uri.getScheme() == null) {
                uri = ImageUriParser.parse(path);
            }
        }
        return new ImageRequestBuilder(uri);
    }

    @NonNull
    public static ImageRequestBuilder fromDrawableRes(@NonNull Context context, @DrawableRes int resId) {
        return new ImageRequestBuilder(ImageUriParser.fromResource(context, resId));
    }

    @NonNull
    public static ImageRequestBuilder fromUri(@NonNull Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private ImageRequests() {
    }

}
