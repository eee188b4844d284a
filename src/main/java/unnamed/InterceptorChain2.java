/*
 * Runs an API request through an ordered list of MsiHandler interceptors before making its own
 * call. create gathers the built-in handlers, an optional debug handler and any caller-supplied
 * ones, sorts them by priority and returns a chain at index 0. Each proceed wraps the next index
 * in a new chain that shares the list and the handler map, and passes it to the current handler.
 * Once past the last handler, callDefault runs the request's API call.
 */
package unnamed;

import com.meituan.msi.api.ApiManager2;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class InterceptorChain2 implements MsiHandler.Chain {

  private final int index;
  private final ApiRequest<?> request;
  private final List<MsiHandler> interceptors;
  private Map<String, ApiInterceptor<?>> handlerMap;

  InterceptorChain2(int index, ApiRequest<?> request,
      List<MsiHandler> interceptors) {
    this.index = index;
    this.request = request;
    this.interceptors = interceptors;
  }

  public static <T> InterceptorChain2 create(ApiRequest<T> request,
      List<MsiHandler> interceptors, ApiManager2 apiManager2,
      ApiCallback callback) {
    List<MsiHandler> realInterceptors = new ArrayList<>();
    realInterceptors.add(new ApiCallInterceptor(apiManager2));

    if (AppContextHolder2.getDebugInterceptor() != null) {
      realInterceptors.add(AppContextHolder2.getDebugInterceptor());
    }

    //外部的自定义interceptor
    if (interceptors != null && !interceptors.isEmpty()) {
      realInterceptors.addAll(interceptors);
    }
    realInterceptors.add(new ParamValidationInterceptor());

    realInterceptors.add(new PermissionCheckInterceptor(callback));
    // Sorts by ascending priority; Collections.sort is stable, so handlers with equal priority
    // keep the order in which they were added.
    Collections.sort(realInterceptors, new Comparator<MsiHandler>() {
      @Override
      public int compare(MsiHandler first, MsiHandler second) {
        return first.priority() - second.priority();
      }
    });
    return new InterceptorChain2(0, request, realInterceptors);
  }

  @Override
  public ApiRequest<?> request() {
    return request;
  }

  @Override
  public ApiResponse<?> proceed(ApiRequest<?> request) throws ApiException4 {
    if (index < interceptors.size()) {
      InterceptorChain2 next = new InterceptorChain2(index + 1, request, interceptors);
      // Each step gets a fresh chain, so the handler map must be carried forward or callDefault at
      // the end would find none.
      next.setHandlerMap(handlerMap);
      return interceptors.get(index).handle(next);
    } else {
      //前置Interceptor都proceed之后，执行默认调用
      return callDefault(request);
    }
  }

  ApiResponse<?> callDefault(ApiRequest<?> request) throws ApiException4 {
    // A request without an API call cannot be finished, and the whole chain fails.
    if (request.getApiCall() == null) {
      throw new ApiException4("defaultCall is null");
    }
    ApiInterceptor<?> handler = null;
    if (this.handlerMap != null) {
      // Keyed by request name; a null map or an unknown name passes a null handler to invoke.
      handler = this.handlerMap.get(request.getName());

    }
    return request.getApiCall().invoke(handler, request, request.callback());
  }

  public void setHandlerMap(Map<String, ApiInterceptor<?>> handlerMap) {
    this.handlerMap = handlerMap;
  }
}
