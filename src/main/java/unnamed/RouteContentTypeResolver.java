package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * 
 * 路由内容类型解析器
 */
public final class RouteContentTypeResolver {
    private RouteContentTypeResolver() { }
    
    public static final RouteContentTypeResolver INSTANCE = new RouteContentTypeResolver();

    @NotNull 
    public final Pair<TabRegistry.ContentType2, String> resolveContentType(@Nullable DeepLinkInfo request, 
                                                                          @NotNull String originalUrl, 
                                                                          boolean isDishNative) {
        // A null request or a dish-native route gives NONE with the original URL. Otherwise the
        // path is checked against "/webview", then "/mrn". Any other path is Native and carries
        // only its extracted segment, not the URL.
        return  (request == null || isDishNative) 
            ? TuplesKt.to(TabRegistry.ContentType2.NONE, originalUrl)
            : Intrinsics.areEqual(request.getPath(), "/webview")
                ? TuplesKt.to(TabRegistry.ContentType2.H5, originalUrl)
                : Intrinsics.areEqual(request.getPath(), "/mrn") 
                    ? TuplesKt.to(TabRegistry.ContentType2.MRN, originalUrl) 
                    : TuplesKt.to(TabRegistry.ContentType2.Native, this.extractPathSegment(request));
    }

    /**
     * 根据 URL 解析出路由请求
     */
    @Nullable
    public final DeepLinkInfo parseRequest(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Logger4.logger.info("RouteContentTypeResolver", "原始 URL " + url);
        // An empty URL is rejected before the parser sees it. Each failure is logged and returns
        // null, so callers must handle null.
        if (url.length() == 0) {
            Logger4.logger.error("RouteContentTypeResolver", "URL 为空", null);
            return null;
        }
        
        DeepLinkParser pathParser = DeepLinkParser.INSTANCE;
        if (!pathParser.isValidUri(url)) {
            Logger4.logger.error("RouteContentTypeResolver", "URL 解析失败 " + url, null);
            return null;
        }

        // Parsing runs only after isValidUri accepts the URL, and it can still return null.
        DeepLinkInfo requestInfo = pathParser.parse(url);
        if (requestInfo == null) {
            Logger4.logger.error("RouteContentTypeResolver", "request 解析失败  " + url, null);
            return null;
        }

        return requestInfo;
    }

    /**
     * 去掉路径末尾的 '/' 后，取第一个 '/' 之后的部分
     */
    @NotNull 
    public final String extractPathSegment(@NotNull DeepLinkInfo request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return (String) hge.x0(hge.Y0(request.getPath(), '/'), new String[]{"/"}, false, 2, 2, null).get(1);
    }

}
