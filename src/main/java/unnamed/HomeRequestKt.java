/*
 * Wraps the receiver delegate in a new ApiRequestBuilder typed HOME, storing the request's URL
 * under the urlPath parameter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class HomeRequestKt {
   @NotNull
   public static final <R, B> ApiRequestBuilder createHomeRequest(@NotNull InterfaceInfoDelegate $this$createHomeRequest, @NotNull HttpRequest3 request, @NotNull Request3<R, B> response) {
      Intrinsics.checkNotNullParameter($this$createHomeRequest, "<this>");
      Intrinsics.checkNotNullParameter(request, "request");
      // The response argument is only null-checked; nothing from it reaches the builder.
      Intrinsics.checkNotNullParameter(response, "response");
      ApiRequestBuilder res = new ApiRequestBuilder($this$createHomeRequest);
      res.setType(ApiRequestType.HOME).putParam("urlPath", request.getUrl());
      return res;
   }
}
