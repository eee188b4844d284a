/*
 * Turns an unsuccessful ApiResult4 into a thrown ApiException3 after logging it and passing it to
 * ResponseErrorHandler; a successful response returns normally.
 */
package unnamed;

import java.util.Map;

class ErpResponseChecker {

  protected static <T> void checkResponse(ApiResult4<T> response, Map<String, Object> params, boolean tryLogin) throws ApiException3 {
    // A null response throws its own exception type before any error code is read.
    if (response == null) {
      throw new ResponseNullException("ApiResponse is null");
    }
    if (!response.isSuccessful()) {
      LogUtils4.e("AbsErpTransformer", response.getErrorCode() + " " + response.getErrorMsg());
      ApiException3 exception = ApiException3.fromErrorResponse(response);
      // Attaches the request params to the exception before it is handled and thrown.
      exception.addExtra(params);
      ResponseErrorHandler.handleResponse(exception, tryLogin);
      throw exception;
    }
  }

}
