package unnamed;

import com.sankuai.ng.common.network.ApiResponse2;

/**
 * The business API envelope ({@link ApiResponse2}) under the member names that the RMS modules
 * use: an error code (0 for success), an error message and the data.
 */
public class ApiResult4<T> extends ApiResponse2<T> {

    public int getErrorCode() {
        return getCode();
    }

    public void setErrorCode(int errorCode) {
        setCode(errorCode);
    }

    public String getErrorMsg() {
        return getMessage();
    }

    public void setErrorMessage(String errorMessage) {
        setMessage(errorMessage);
    }

    /**
     * Whether the server reports the call as done.
     */
    public boolean isSuccessful() {
        return isSuccess();
    }
}
