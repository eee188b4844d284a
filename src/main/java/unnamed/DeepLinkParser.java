package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkParser {
   @NotNull
   public static final DeepLinkParser INSTANCE = new DeepLinkParser();

   private DeepLinkParser() {
   }

   @Nullable
   public final DeepLinkInfo parseDeepLink(@NotNull String uri) {
      Intrinsics.checkNotNullParameter(uri, "uri");
      if (uri.isEmpty()) {
         return null;
      }
      try {
         int schemeEnd = uri.indexOf("://");
         if (schemeEnd == -1) {
            return null;
         }

         String scheme = uri.substring(0, schemeEnd);
         String hostAndPath = uri.substring(schemeEnd + 3);
         Intrinsics.checkNotNullExpressionValue(hostAndPath, "substring(...)");
         if (hostAndPath.isEmpty()) {
            return null;
         }

         String host = hostAndPath;
         String path;
         int pathStart = hostAndPath.indexOf('/');
         int queryMark = hostAndPath.indexOf('?');
         if (queryMark != -1 && (pathStart == -1 || queryMark < pathStart)) {
            pathStart = queryMark;
         }
         if (pathStart == -1) {
            path = "/";
         } else {
            host = hostAndPath.substring(0, pathStart);
            path = hostAndPath.substring(pathStart);
            Intrinsics.checkNotNullExpressionValue(path, "substring(...)");
         }

         if (host.isEmpty()) {
            return null;
         }

         int queryStart = path.indexOf('?');
         String query;
         if (queryStart == -1) {
            query = "";
         } else {
            String pathOnly = path.substring(0, queryStart);
            query = path.substring(queryStart + 1);
            Intrinsics.checkNotNullExpressionValue(query, "substring(...)");
            path = pathOnly;
         }

         if (!path.startsWith("/")) {
            path = "/" + path;
         }

         // Only a scheme mismatch is logged; a wrong host is rejected without logging.
         if (!Intrinsics.areEqual("erpbosspro", scheme)) {
            ELog.error("RmsBossNetworkDowngrade", "Url Scheme 错误 " + uri);
            return null;
         }

         // Either of two hosts is accepted by exact comparison, so a different case or an added
         // port such as "h:80" is rejected.
         if (!Intrinsics.areEqual("erp.vendor.example", host) && !Intrinsics.areEqual("www.vendor.example", host)) {
            return null;
         }

         return new DeepLinkInfo(scheme, host, path, query);
      } catch (Exception e) {
         return null;
      }
   }

   public final boolean isValidDeepLink(@NotNull String uri) {
      Intrinsics.checkNotNullParameter(uri, "uri");
      return parseDeepLink(uri) != null;
   }
}
