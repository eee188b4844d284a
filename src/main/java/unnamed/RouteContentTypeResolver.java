/*
 * Turns a deep-link URL into a parsed request, then into a content type paired with the target to
 * open. parseRequest logs and returns null when the URL is empty, when DeepLinkParser rejects it,
 * or when it cannot be parsed. resolveContentType takes that possibly null result and chooses
 * NONE, H5, MRN or Native from the request path.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

/**
 * 
 * 路由内容类型解析器
 */
public final class RouteContentTypeResolver {
    private RouteContentTypeResolver() { }
    
    public static final RouteContentTypeResolver INSTANCE = new RouteContentTypeResolver();

    @NotNull 
    public final Pair<TabRegistry.ContentType, String> resolveContentType(@Nullable DeepLinkInfo request, 
                                                                          @NotNull String originalUrl, 
                                                                          boolean isDishNative) {
        // A null request or isDishNative gives NONE. The paths "/webview" and "/mrn" give H5 and
        // MRN and keep originalUrl. Any other path is Native and carries the extracted path
        // segment instead of the URL.
        return  (request == null || isDishNative) 
            ? TuplesKt.to(TabRegistry.ContentType.NONE, originalUrl)
            : Intrinsics.areEqual(request.getPath(), "/webview")
                ? TuplesKt.to(TabRegistry.ContentType.H5, originalUrl)
                : Intrinsics.areEqual(request.getPath(), "/mrn") 
                    ? TuplesKt.to(TabRegistry.ContentType.MRN, originalUrl) 
                    : TuplesKt.to(TabRegistry.ContentType.Native, this.extractPathSegment(request));
    }

    /**
     * 根据 URL 解析出路由请求
     */
    @Nullable
    public final DeepLinkInfo parseRequest(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ELog.info("RouteContentTypeResolver", "原始 URL " + url);
        if (url.length() == 0) {
            ELog.error("RouteContentTypeResolver", "URL 为空");
            return null;
        }
        
        DeepLinkParser pathParser = DeepLinkParser.INSTANCE;
        if (!pathParser.isValidDeepLink(url)) {
            ELog.error("RouteContentTypeResolver", "URL 解析失败 " + url);
            return null;
        }

        // Only reached for URLs that isValidDeepLink accepted; a null parse result is still
        // checked and logged separately.
        DeepLinkInfo requestInfo = pathParser.parseDeepLink(url);
        if (requestInfo == null) {
            ELog.error("RouteContentTypeResolver", "request 解析失败  " + url);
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
        // For "/dish/list/" trimming gives "/dish/list", and splitting with limit 3 gives "",
        // "dish", "list", so the result is "list". With "/a/b/c" the limit keeps the last piece
        // whole, giving "b/c". A trimmed path such as "/dish" has no third element and throws.
        return StringsKt.trimEnd(request.getPath(), '/').split("/", 3)[2];
    }

}
