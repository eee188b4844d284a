/*
 * Converts any Throwable into the account module's ApiException. A KmpApiException keeps its own
 * error code and message, and its original cause's stack trace becomes the detail text when a
 * cause is present. Anything else becomes code -1 with a fixed message and its own stack trace as
 * the detail.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.sankuai.rms.kmp.account.base.net.ApiException;

import org.jetbrains.annotations.NotNull;

public final class ApiExceptionMapper {
   @NotNull
   public static final ApiExceptionMapper INSTANCE = new ApiExceptionMapper();

   @NotNull
   public final ApiException toApiException(@NotNull Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
      if (e instanceof KmpApiException) {
         KmpApiException apiError = (KmpApiException)e;
         Throwable cause = apiError.getOriginalCause();
         return new ApiException(apiError.getErrorCode(), apiError.getErrorMsg(), cause != null ? kotlin.ExceptionsKt.stackTraceToString(cause) : null);
      } else {
         return new ApiException(-1, "未知错误，请联系工作人员处理", kotlin.ExceptionsKt.stackTraceToString(e));
      }
   }

   private ApiExceptionMapper() {
   }
}
