/*
 * Converts network-layer errors and responses into the KMP API types. toResult builds a
 * KmpApiException from an ApiException3 and translates its ErrorType through toErrorCategory.
 * toErrorResponse copies a KmpApiResponse's message, code and data into a new ApiResult4.
 */
package unnamed;

import com.sankuai.ng.common.network.exception.ErrorType;
import com.sankuai.ng.rms.common.kmp.net.KmpApiResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseMappers {

    @NotNull
    public static final ErrorCategory toErrorCategory(@NotNull ErrorType errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "jvmType");
        ErrorCategory errorCategory;
        // Each listed ErrorType maps to the ErrorCategory of the same name. Any other value throws
        // ShareException, so a new ErrorType has to be added here before toResult can handle it.
        switch (errorCode) {
            case NONE:
                errorCategory = ErrorCategory.NONE;
                break;
            case DISK_FULL:
                errorCategory = ErrorCategory.DISK_FULL;
                break;
            case PERMISSION_DENIED:
                errorCategory = ErrorCategory.PERMISSION_DENIED;
                break;
            case NEED_BUY:
                errorCategory = ErrorCategory.NEED_BUY;
                break;
            case CONFIG_ERROR:
                errorCategory = ErrorCategory.CONFIG_ERROR;
                break;
            case NETWORK:
                errorCategory = ErrorCategory.NETWORK;
                break;
            case BUSINESS:
                errorCategory = ErrorCategory.BUSINESS;
                break;
            case LOGIN_INVALID:
                errorCategory = ErrorCategory.LOGIN_INVALID;
                break;
            case VERSION:
                errorCategory = ErrorCategory.VERSION;
                break;
            default:
                throw new ShareException();
        }
        return errorCategory;
    }

    @NotNull
    public static final <T> ApiResult4<T> toErrorResponse(@NotNull KmpApiResponse<T> kmpApiResponse) {
        Intrinsics.checkNotNullParameter(kmpApiResponse, "<this>");
        ApiResult4<T> apiResponse4 = new ApiResult4<>();
        // Message, code and data are copied as they are. The code is not checked to decide success
        // or failure.
        apiResponse4.setErrorMessage(kmpApiResponse.getMessage());
        apiResponse4.setErrorCode(kmpApiResponse.getCode());
        apiResponse4.setData(kmpApiResponse.getData());
        return apiResponse4;
    }

    @NotNull
    public static final KmpApiException toResult(@NotNull ApiException3 apiException3) {
        Intrinsics.checkNotNullParameter(apiException3, "<this>");
        Object companion = KmpApiException.Companion;
        int errorCode = apiException3.getErrorCode();
        String errorMsg = apiException3.getErrorMsg();
        // The message must be non-null. A null value fails here, and the exception names the
        // getter.
        Intrinsics.checkNotNullExpressionValue(errorMsg, "getErrorMsg(...)");
        // isHandle stays a boxed Boolean and is passed through as it is, including null.
        Boolean isHandle = apiException3.isHandle();
        ErrorType errorCode2 = apiException3.getErrorType();
        Intrinsics.checkNotNullExpressionValue(errorCode2, "getErrorType(...)");
        // An ErrorType outside the mapped set makes this call throw ShareException.
        ErrorCategory errorCategory = toErrorCategory(errorCode2);
        Map<String, Object> extra = apiException3.getExtra();
        // The source exception itself is passed along as well, together with its extra map.
        return new KmpApiException(errorCode, errorMsg, apiException3, isHandle, errorCategory, extra);
    }
}
