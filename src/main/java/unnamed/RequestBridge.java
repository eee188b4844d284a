/*
 * Turns method-channel calls into HTTP requests. onResult reads the call's arguments and picks
 * upload, JSON post, form post or GET. Each path builds a RequestTask carrying headers, a return
 * format and an optional body or file parts. Tasks run as AsyncTasks, in parallel on a configured
 * or shared executor when RequestConfig allows it. In the background the task calls a service
 * cached per channel and base URL, and wraps the status, data and response headers into one JSON
 * string. It then posts the outcome back to the thread that created the task, where the channel
 * result and any registered network listeners are told.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public class RequestBridge implements ResultCallback {

  private Context context;

  public RequestBridge(Context context) {
    this.context = context;
  }

  /**
   * Prefers the executor offered by the configured handler and falls back to the shared pool when
   * there is no handler or it offers no executor.
   */
  private Executor getExecutor() {
    ResponseHandler requestInterceptor = RequestConfig.getInstance().getHandler();
    if (requestInterceptor != null && requestInterceptor.getExecutor() != null) {
      return requestInterceptor.getExecutor();
    } else {
      return ThreadPools.EXECUTOR;
    }
  }

  /**
   * A null task is ignored. Without the parallel flag, execute() uses AsyncTask's default
   * executor, which runs tasks one at a time.
   */
  private void executeTask(RequestTask task) {
    if (task == null) {
      return;
    }
    if (RequestConfig.getInstance().isParallel()) {
      task.executeOnExecutor(getExecutor());
    } else {
      task.execute();
    }
  }

  /** 上传文件 */
  private void uploadFiles(
      String channel,
      String baseURL,
      String url,
      Map headers,
      Map params,
      Map body,
      List<Map<String, String>> uploadFiles,
      MethodChannel.Result callback) {
    // The return format travels as a header; it stays empty when none is given, and the key
    // remains in the headers map that the task sends.
    String returnFormat = "";
    if (headers != null && headers.containsKey("returnFormat")) {
      returnFormat = (String) headers.get("returnFormat");
    }

    // Each upload entry becomes a file part here, on the calling thread, before the task starts.
    List<com.sankuai.meituan.retrofit2.v.b> requestUploadFiles = new ArrayList<>();
    for (Map<String, String> uploadFile : uploadFiles) {
      requestUploadFiles.add(RequestBodyUtils.buildFilePart(context, uploadFile));
    }
    executeTask(
        new RequestTask(context, channel, baseURL, url, params, "UPLOAD_FILES", callback)
            .setHeaders(headers)
            .setReturnFormat(returnFormat)
            .setBody(body)
            .setUploadFiles(requestUploadFiles));
  }

  @Override
  public void onResult(MethodCall call, MethodChannel.Result callback) {
    // Checks run before anything is read. An argument missing from the call keeps its default: an
    // empty string for text, null for maps and lists.
    MethodCallChecker.check(call);
    String channel = "";
    if (call.hasArgument("channel")) {
      channel = (String) call.argument("channel");
    }
    String url = "";
    if (call.hasArgument("url")) {
      url = (String) call.argument("url");
    }

    String method = "";
    if (call.hasArgument("method")) {
      method = (String) call.argument("method");
    }
    String baseURL = "";
    if (call.hasArgument("baseURL")) {
      baseURL = (String) call.argument("baseURL");
    }

    Map headers = null;
    if (call.hasArgument("headers")) {
      headers = (Map) call.argument("headers");
    }

    Map params = null;
    if (call.hasArgument("params")) {
      params = (Map) call.argument("params");
    }

    Map body = null;
    if (call.hasArgument("data")) {
      body = (Map) call.argument("data");
    }

    String contentType = "";
    if (call.hasArgument("contentType")) {
      contentType = (String) call.argument("contentType");
    }

    List uploadFiles = null;
    if (call.hasArgument("uploadFiles")) {
      uploadFiles = (List) call.argument("uploadFiles");
    }
    // Dispatch order: a non-empty uploadFiles list wins over method. POST_JSON posts JSON. POST
    // sends a form only when contentType is "form" in any case, and JSON otherwise. Any other
    // method, including an empty one, becomes a GET; for example, POST with contentType FORM goes
    // to postForm.
    if (uploadFiles != null && uploadFiles.size() > 0) {
      uploadFiles(channel, baseURL, url, headers, params, body, uploadFiles, callback);
    } else if (TextUtils.equals(method, "POST_JSON")) {
      postJson(channel, baseURL, url, headers, params, body, callback);
    } else if (TextUtils.equals(method, "POST")) {
      if ("form".equalsIgnoreCase(contentType)) {
        postForm(channel, baseURL, url, headers, params, body, callback);
      } else {
        postJson(channel, baseURL, url, headers, params, body, callback);
      }
    } else {
      get(channel, baseURL, url, headers, params, callback);
    }
  }

  /**
   * GET carries only headers and params; no body is set on the task.
   */
  public void get(
      String channel,
      String baseURL,
      String url,
      Map headers,
      Map params,
      MethodChannel.Result callback) {
    String returnFormat = "";
    if (headers != null && headers.containsKey("returnFormat")) {
      returnFormat = (String) headers.get("returnFormat");
    }
    executeTask(
        new RequestTask(context, channel, baseURL, url, params, "GET", callback)
            .setHeaders(headers)
            .setReturnFormat(returnFormat));
  }

  /**
   * postJson and postForm build the same task and differ only in the method tag, which
   * doInBackground uses to choose the service call.
   */
  public void postJson(
      String channel,
      String baseURL,
      String url,
      Map headers,
      Map params,
      Map body,
      MethodChannel.Result callback) {
    String returnFormat = "";
    if (headers != null && headers.containsKey("returnFormat")) {
      returnFormat = (String) headers.get("returnFormat");
    }
    executeTask(
        new RequestTask(context, channel, baseURL, url, params, "POST_JSON", callback)
            .setHeaders(headers)
            .setReturnFormat(returnFormat)
            .setBody(body));
  }

  public void postForm(
      String channel,
      String baseURL,
      String url,
      Map headers,
      Map params,
      Map body,
      MethodChannel.Result callback) {
    String returnFormat = "";
    if (headers != null && headers.containsKey("returnFormat")) {
      returnFormat = (String) headers.get("returnFormat");
    }
    executeTask(
        new RequestTask(context, channel, baseURL, url, params, "POST_FORM", callback)
            .setHeaders(headers)
            .setReturnFormat(returnFormat)
            .setBody(body));
  }

  /**
   * One request: the constructor and the chained setters fill the fields before execution, and
   * doInBackground reads them.
   */
  private static final class RequestTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private String channel;
    private String baseUrl;
    private String url;
    private String returnFormat;
    private Map<String, Object> params;
    private Map<String, Object> body;
    private Handler handler;
    private MethodChannel.Result callback;
    private ResponseHandler requestInterceptor;
    private RequestSigner responseListener;
    private String method;
    private List<com.sankuai.meituan.retrofit2.v.b> uploadFiles;
    private Map<String, String> headers;

    public RequestTask(
        Context context,
        String channel,
        String baseURL,
        String url,
        Map<String, Object> params,
        String method,
        MethodChannel.Result callback) {
      // Keeping the application context avoids holding the calling screen's context for the task's
      // lifetime.
      this.context = context.getApplicationContext();
      // The handler binds to the creating thread's looper and every outcome is posted through it,
      // so tasks must be created on a thread that has a Looper, and callbacks run there.
      this.handler = new Handler(Looper.myLooper());
      this.callback = callback;
      this.channel = channel;
      this.baseUrl = baseURL;
      this.url = url;
      this.params = params;
      this.method = method;
      // Handler and signer are captured now, so config changes made after construction don't reach
      // this task.
      this.requestInterceptor = RequestConfig.getInstance().getHandler();
      this.responseListener = RequestConfig.getInstance().getSigner();
    }

    /**
     * Serializes params and body for the message resolver; it returns an empty string if building
     * the JSON fails.
     */
    private String getParamsJson() {
      String paramsJson = "";
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("params", params);
        jsonObject.put("body", body);
        paramsJson = jsonObject.toString();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return paramsJson;
    }

    /**
     * Flattens the response headers into one object; a repeated header name keeps only its last
     * value, because addProperty replaces the earlier one.
     */
    private JsonObject buildHeaders(List<HttpHeader> headers) {
      JsonObject json = new JsonObject();
      if (!CollectionUtils.isNullOrEmpty(headers)) {
        for (HttpHeader header : headers) {
          json.addProperty(header.getName(), header.getValue());
        }
      }
      return json;
    }

    @Override
    protected Void doInBackground(Void... params) {
      // A missing params map becomes an empty one, so every service call receives a map.
      if (this.params == null) {
        this.params = new HashMap<>();
      }
      // Listeners for this channel and URL are fetched once, on the background thread, and reused
      // by whichever outcome is posted.
      List<NetworkCallback> networkCallbacks =
          ListenerRegistry.getListeners(this.channel, this.url);
      try {
        NetworkService service = null;
        Response<JsonObject> response = null;
        // The method tag picks the service call, and execute() blocks this background thread until
        // the response arrives.
        service = ServiceCache.getOrCreateService(context, this.channel, this.baseUrl);
        if (service != null && TextUtils.equals(this.method, "GET")) {
          response = service.getRequest(headers, url, this.params).execute();
        } else if (service != null && TextUtils.equals(this.method, "POST_FORM")) {
          response = service.postFormRequest(headers, url, this.params, body).execute();
        } else if (service != null && TextUtils.equals(this.method, "POST_JSON")) {
          response = service.postJsonRequest(headers, url, this.params, body).execute();
        } else if (service != null && TextUtils.equals(this.method, "UPLOAD_FILES")) {
          response =
              service
                  .uploadFileRequest(
                      headers,
                      url,
                      this.params,
                      RequestBodyUtils.toTextRequestBodies(body),
                      uploadFiles)
                  .execute();
        }
        JsonObject data = response.body();
        // Only a non-null, non-empty JSON body counts as data; anything else takes the empty-data
        // branch.
        if (response.body() != null && data.size() > 0) {
          JsonObject result = new JsonObject();
          result.addProperty("status", response.code());
          if (responseListener != null) {
            // The signer sees the response data before any message rewriting below.
            responseListener.sign(
                response.code(), baseUrl, url, body, this.params, headers, data, method);
          }
          boolean isParseData = false;
          // A rewrite needs the error-handling flag, a handler and a format other than string.
          // Then only a non-zero code with a non-empty resolved message changes msg; for example,
          // code 1001 with msg "fail" and resolved text "retry later" gives "fail(retry later)".
          if (RequestConfig.getInstance().isErrorHandlingEnabled()) {
            if (requestInterceptor != null) {
              try {
                if (!"string".equalsIgnoreCase(returnFormat)) {
                  // A body lacking code or msg throws here, and the catch leaves the data as it
                  // was.
                  int errCode = data.get("code").getAsInt();
                  String msg = data.get("msg").getAsString();
                  if (msg == null) {
                    msg = "";
                  }
                  if (errCode != 0) {
                    String responseText = data.toString();
                    String handleMsg =
                        requestInterceptor.resolveMessage(
                            errCode, "", url, getParamsJson(), responseText, null);
                    if (!TextUtils.isEmpty(handleMsg)) {
                      msg = msg + "(" + handleMsg + ")";
                      data.addProperty("msg", msg);
                      isParseData = true;
                    }
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
          // String format sends the body as its JSON text; any other format nests it as an object.
          if (isParseData) {
            result.add("data", data);
          } else if ("string".equalsIgnoreCase(returnFormat)) {
            result.addProperty("data", data.toString());
          } else {
            result.add("data", data);
          }
          result.add("headers", buildHeaders(response.headers()));
          String jsonStr = result.toString();
          // The response is copied to a local so the posted runnable can capture it.
          Response finalResponse = response;
          handler.post(
              new Runnable() {
                @Override
                public void run() {
                  // The channel result is answered first, then each listener receives the raw
                  // response.
                  callback.success(jsonStr);
                  if (!CollectionUtils.isNullOrEmpty(networkCallbacks)) {
                    for (NetworkCallback callback : networkCallbacks) {
                      callback.onSuccess(finalResponse);
                    }
                  }
                }
              });
        } else {
          Response finalResponse1 = response;
          handler.post(
              new Runnable() {
                @Override
                public void run() {
                  Throwable error = new Throwable("empty data");
                  // The error code is the HTTP status as text, or empty when no response exists.
                  String errCode = finalResponse1 != null ? (finalResponse1.code() + ""): "";
                  String finalMsg = "网络请求异常，请稍后重试";
                  // The handler may append its text to the fixed message; both branches of the
                  // flag report the error the same way.
                  if (RequestConfig.getInstance().isErrorHandlingEnabled()) {
                    if (requestInterceptor != null && finalResponse1 != null) {
                      String handleMsg =
                          requestInterceptor.resolveMessage(
                              finalResponse1.code(),
                              "empty data：" + finalResponse1.message(),
                              url,
                              getParamsJson(),
                              "",
                              null);
                      if (!TextUtils.isEmpty(handleMsg)) {
                        finalMsg = "网络请求异常，请稍后重试" + "(" + handleMsg + ")";
                      }
                    }
                    callback.error(errCode, finalMsg, error.toString());
                  } else {
                    callback.error(errCode, finalMsg, error.toString());
                  }
                  if (!CollectionUtils.isNullOrEmpty(networkCallbacks)) {
                    for (NetworkCallback callback : networkCallbacks) {
                      // Listeners get the same "empty data" throwable that the channel error
                      // describes.
                      callback.onError(error);
                    }
                  }
                }
              });
        }
      } catch (Throwable e) {
        // Any throwable from the service lookup, the call or building the result lands here; the
        // code is empty and the resolver gets Integer.MIN_VALUE together with the exception.
        handler.post(
            new Runnable() {
              @Override
              public void run() {
                String errCode = "";
                String finalMsg = "网络请求异常，请稍后重试";
                if (RequestConfig.getInstance().isErrorHandlingEnabled()) {
                  if (requestInterceptor != null) {
                    String handleMsg =
                        requestInterceptor.resolveMessage(
                            Integer.MIN_VALUE, "Http Exception", url, getParamsJson(), "", e);
                    if (!TextUtils.isEmpty(handleMsg)) {
                      finalMsg = "网络请求异常，请稍后重试" + "(" + handleMsg + ")";
                    }
                  }
                }
                callback.error(errCode, finalMsg, e.toString());
                if (!CollectionUtils.isNullOrEmpty(networkCallbacks)) {
                  for (NetworkCallback callback : networkCallbacks) {
                    callback.onError(e);
                  }
                }
              }
            });
      }

      return null;
    }

    /**
     * Setters return the task so calls chain before executeTask; they must run before execution,
     * since doInBackground reads these fields.
     */
    public RequestTask setBody(Map<String, Object> body) {
      this.body = body;
      return this;
    }

    public RequestTask setHeaders(Map<String, String> headers) {
      this.headers = headers;
      return this;
    }

    public RequestTask setReturnFormat(String returnFormat) {
      this.returnFormat = returnFormat;
      return this;
    }

    public RequestTask setUploadFiles(List<com.sankuai.meituan.retrofit2.v.b> uploadFiles) {
      this.uploadFiles = uploadFiles;
      return this;
    }
  }
}
