package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkParser {
   @NotNull
   public static final DeepLinkParser INSTANCE = new DeepLinkParser();

   private DeepLinkParser() {
   }

   /**
    * Accepts only scheme "erpbosspro" with one of two hosts. Any other input, or any exception
    * while parsing, returns null rather than throwing.
    */
   @Nullable
   public final DeepLinkInfo parseDeepLink(@NotNull String uri) {
      Intrinsics.checkNotNullParameter(uri, "uri");
      if (StringExt.isNullOrEmpty(uri)) {
         return null;
      }
      try {
         int schemeEnd = StringExt.indexOf(uri, "://", 0, false, 6, null);
         if (schemeEnd == -1) {
            return null;
         }

         String scheme = StringExt.take(uri, schemeEnd);
         // Skips the three characters of "://".
         String hostAndPath = uri.substring(schemeEnd + 3);
         Intrinsics.checkNotNullExpressionValue(hostAndPath, "substring(...)");
         if (StringExt.isNullOrEmpty(hostAndPath)) {
            return null;
         }

         String host = hostAndPath;
         String path;
         int pathStart = StringExt.indexOfChar(hostAndPath, '/', 0, false, 6, null);
         if (pathStart == -1) {
            path = "/";
         } else {
            host = StringExt.take(hostAndPath, pathStart);
            path = hostAndPath.substring(pathStart);
            Intrinsics.checkNotNullExpressionValue(path, "substring(...)");
         }

         if (StringExt.isNullOrEmpty(host)) {
            return null;
         }

         int queryStart = StringExt.indexOfChar(path, '?', 0, false, 6, null);
         String query;
         if (queryStart == -1) {
            query = "";
         } else {
            String pathOnly = StringExt.take(path, queryStart);
            query = path.substring(queryStart + 1);
            Intrinsics.checkNotNullExpressionValue(query, "substring(...)");
            path = pathOnly;
         }

         if (!StringExt.startsWith(path, "/", false, 2, null)) {
            path = "/" + path;
         }

         // Case-sensitive comparison; a mismatch is logged with the full uri.
         if (!Intrinsics.areEqual("erpbosspro", scheme)) {
            Logger.log(LogLevel.ERROR, "RmsBossNetworkDowngrade", "Url Scheme 错误 " + uri, null, 4, null);
            return null;
         }

         if (!Intrinsics.areEqual("erp.vendor.example", host) && !Intrinsics.areEqual("www.vendor.example", host)) {
            return null;
         }

         return new DeepLinkInfo(scheme, host, path, query);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * True exactly when parseDeepLink returns non-null.
    */
   public final boolean isValidDeepLink(@NotNull String uri) {
      Intrinsics.checkNotNullParameter(uri, "uri");
      return parseDeepLink(uri) != null;
   }
}
