/*
 * Turns a Flutter "request" method call into an HTTP request that runs off the calling thread and
 * reports the outcome back to Dart. handleRequest reads the call arguments and picks upload, form,
 * JSON or GET handling. Each send method builds a RequestTask tagged with a request kind and
 * passes it to executeTask, which uses a thread pool when concurrency is enabled and AsyncTask's
 * serial default otherwise. The task executes the call synchronously through the RetrofitService
 * from ServiceFactory. It then posts the Dart reply and any registered RequestCallback listeners
 * to the thread that created the task. In debug mode, text from a RequestProcessor is appended to
 * messages.
 */
package com.sankuai.mtnetwork;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.MultipartBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Flutter请求处理器
 */
public class FlutterRequestHandler implements MethodHandler {

    /**
     * 网络请求实例
     */
    private static final class RequestTask extends AsyncTask<Void, Void, Void> {
        /**
         * channel and baseUrl together select the RetrofitService; channel and url together select
         * the RequestCallback listeners.
         */
        private String channel;
        private String url;
        private Map<String, Object> params;
        /**
         * Holds an internal request kind, one of "GET", "POST_FORM", "POST_JSON" or
         * "UPLOAD_FILES", not a raw HTTP verb; for any other value doInBackground sends nothing.
         */
        private String method;
        /**
         * Snapshot taken at construction; in debug mode it formats the extra error text.
         */
        private RequestProcessor requestProcess;

        private Context context;
        /**
         * Flutter result for this call; each path through doInBackground posts one success or
         * error reply to it through handler.
         */
        private MethodChannel.Result callback;
        /**
         * Bound to the Looper of the constructing thread, so the task must be created on a thread
         * that has a Looper, such as the platform thread where method calls arrive.
         */
        private Handler handler;

        /**
         * 拦截器
         */
        private RequestInterceptor interceptor;

        /**
         * Sent as the request headers; the map is passed on as given, including any "returnFormat"
         * entry the send methods read from it.
         */
        private Map<String, String> headers;
        /**
         * Only "string", in any case, changes the reply: data then becomes the response object
         * serialized as text; any other value keeps it as a nested JSON object.
         */
        private String returnFormat; //文本或者json格式
        /**
         * {
         * "aaa": "bbb"
         * }
         */
        private Map<String, Object> body;
        /**
         * Read only for the "UPLOAD_FILES" kind.
         */
        private List<MultipartBody.Part> uploadFiles;
        private String baseUrl;

        /**
         * Stores the application context and snapshots the processor and interceptor from
         * NetworkManager, so later changes there do not affect a task that already exists.
         */
        public RequestTask(Context context, String channel, String baseUrl, String url, Map<String, Object> params, String method, MethodChannel.Result callback) {
            this.context = context.getApplicationContext();
            this.handler = new Handler(Looper.myLooper());
            this.callback = callback;

            this.channel = channel;
            this.baseUrl = baseUrl;
            this.url = url;
            this.params = params;
            this.method = method;
            this.requestProcess = NetworkManager.getInstance().getRequestProcess();
            this.interceptor = NetworkManager.getInstance().getRequestInterceptor();
        }

        /**
         * The setters return this for chaining and must run before execution, since doInBackground
         * reads these fields on the background thread.
         */
        public RequestTask setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public RequestTask setReturnFormat(String returnFormat) {
            this.returnFormat = returnFormat;
            return this;
        }

        public RequestTask setBody(Map<String, Object> body) {
            this.body = body;
            return this;
        }

        public RequestTask setUploadFiles(List<MultipartBody.Part> uploadFiles) {
            this.uploadFiles = uploadFiles;
            return this;
        }


        /**
         * Flattens response headers into one object; a repeated header name overwrites the earlier
         * value, so two Set-Cookie headers leave only the last. A null or empty list gives {}.
         */
        private JsonObject headersToJson(List<com.sankuai.meituan.retrofit2.Header> list) {
            JsonObject jsonObject = new JsonObject();
            if (!ListUtils.isEmpty(list)) {
                for (com.sankuai.meituan.retrofit2.Header item : list) {
                    jsonObject.addProperty(item.name(), item.value());
                }
            }
            return jsonObject;
        }

        /**
         * Builds the {"params": ..., "body": ...} text passed to formatError; org.json drops a key
         * whose value is null, so with no body only params appear. Any failure yields "".
         */
        private String toParamsJson() {
            try {
                JSONObject obj = new JSONObject();
                obj.put("params", params);
                obj.put("body", body);
                return obj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }


        /**
         * Runs on a background thread. A null service or an unknown request kind leaves response
         * null, which falls to the failure branch. Anything thrown inside the try block lands in
         * the catch, which also replies with an error.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // Ensures the service calls always receive a non-null query map.
            if (params == null) {
                params = new HashMap<>();
            }
            // Listeners are fetched before the request, so the set notified is the one registered
            // when the task started.
            final List<RequestCallback> callbacks = CallbackLoader.getListeners(channel, url);
            try {
                RetrofitService service = ServiceFactory.getClient(context, channel, baseUrl);
                Response<JsonObject> response = null;
                if (service != null && TextUtils.equals(method, "GET")) {
                    response = service.getRequest(headers, url, params).execute();
                } else if (service != null && TextUtils.equals(method, "POST_FORM")) {
                    response = service.postFormRequest(headers, url, params, body).execute();
                } else if (service != null && TextUtils.equals(method, "POST_JSON")) {
                    response = service.postJsonRequest(headers, url, params, body).execute();
                } else if (service != null && TextUtils.equals(method, "UPLOAD_FILES")) {
                    // Form fields from body become text/plain parts sent beside the file parts.
                    response = service.uploadFileRequest(headers, url, params, UploadUtils.toFormParts(body), uploadFiles).execute();
                }
                final JsonObject resultBody = response != null ? response.body() : null;

                // Success needs a response with a non-null body holding at least one member. A
                // body of {} counts as failure and is reported as "empty data" with the HTTP code.
                if (response != null && response.body() != null && resultBody.size() > 0) {


                    JsonObject result = new JsonObject();
                    // status carries the HTTP code; the server's own code, if any, stays inside
                    // data.
                    result.addProperty("status", response.code());

                    // Runs before the debug rewrite below, so the interceptor sees the server's
                    // original msg.
                    if (interceptor != null) {
                        interceptor.execute(response.code(), baseUrl, url, body, params, headers, resultBody, method);
                    }

                    //add debug msg
                    boolean hasDebug = false;
                    // Expects "code" as a number and "msg" as a string in the body; if either is
                    // missing, the resulting exception is caught and the body is left unchanged.
                    // Example: {"code":401,"msg":"denied"} with debug text X gets msg "denied(X)";
                    // a code of 0 is left alone.
                    if (NetworkManager.getInstance().isDebug() && requestProcess != null) {
                        try {
                            if (!"string".equalsIgnoreCase(returnFormat)) {
                                int statusCode = resultBody.get("code").getAsInt();
                                String msg = resultBody.get("msg").getAsString();
                                if (msg == null) {
                                    msg = "";
                                }
                                if (statusCode != 0) {
                                    String logUrl = resultBody.toString();
                                    String debugMsg = requestProcess.formatError(statusCode, "", url, toParamsJson(), logUrl, null);
                                    if (!TextUtils.isEmpty(debugMsg)) {
                                        hasDebug = true;
                                        resultBody.addProperty("msg", msg + "(" + debugMsg + ")");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // hasDebug can be true only when returnFormat is not "string", so on that path
                    // data stays a nested object.
                    if (hasDebug) {
                        result.add("data", resultBody);
                    } else {
                        // Example: with "string", a body of {"a":1} is sent as "data":"{\"a\":1}"
                        // rather than as a nested object.
                        if ("string".equalsIgnoreCase(returnFormat)) {
                            result.addProperty("data", resultBody.toString());
                        } else {
                            result.add("data", resultBody);
                        }
                    }

                    result.add("headers", headersToJson(response.headers()));

                    // Serialized here, so Dart receives a JSON string shaped like
                    // {"status":200,"data":...,"headers":{...}}, not a map.
                    final String json = result.toString();
                    final Response finalResponse = response;
                    // Posting moves the reply to the handler's thread, where Flutter expects
                    // results to be delivered; listeners are notified after Dart.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(json);
                            if (!ListUtils.isEmpty(callbacks)) {
                                for (RequestCallback listener : callbacks) {
                                    listener.onResponse(finalResponse);
                                }
                            }
                        }
                    });
                } else {
                    final Response failedResponse = response;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Throwable throwable = new Throwable("empty data");
                            // The error code is the HTTP code as text, or "" when no response
                            // exists, for example with an unknown request kind.
                            String errorCode = failedResponse != null ? String.valueOf(failedResponse.code()) : "";
                            String errorMsg = "网络请求异常，请稍后重试";
                            //debug信息
                            if (NetworkManager.getInstance().isDebug() && requestProcess != null && failedResponse != null) {
                                String debugMsg = requestProcess.formatError(failedResponse.code(), "empty data：" + failedResponse.message(), url, toParamsJson(), "", null);
                                if (!TextUtils.isEmpty(debugMsg)) {
                                    errorMsg = "网络请求异常，请稍后重试" + "(" + debugMsg + ")";
                                }
                            }
                            // The details argument is throwable.toString(), which is
                            // "java.lang.Throwable: empty data".
                            callback.error(errorCode, errorMsg, throwable.toString());
                            if (!ListUtils.isEmpty(callbacks)) {
                                for (RequestCallback listener : callbacks) {
                                    listener.onFailure(throwable);
                                }
                            }
                        }
                    });
                }
            } catch (final Throwable error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String errorMsg = "网络请求异常，请稍后重试";
                        if (NetworkManager.getInstance().isDebug() && requestProcess != null) {
                            // Integer.MIN_VALUE is passed as the status code because no response
                            // exists on this path.
                            String debugMsg = requestProcess.formatError(Integer.MIN_VALUE, "Http Exception", url, toParamsJson(), "", error);
                            if (!TextUtils.isEmpty(debugMsg)) {
                                errorMsg = "网络请求异常，请稍后重试" + "(" + debugMsg + ")";
                            }
                        }
                        callback.error("", errorMsg, error.toString());
                        if (!ListUtils.isEmpty(callbacks)) {
                            for (RequestCallback listener : callbacks) {
                                listener.onFailure(error);
                            }
                        }
                    }
                });
            }
            return null;
        }
    }

    /**
     * 返回后台线程,开启并发。
     */
    private Executor getExecutor() {
        // The processor's executor takes priority when one is available; otherwise the shared
        // RequestExecutorPool runs the tasks.
        RequestProcessor requestProcess = NetworkManager.getInstance().getRequestProcess();
        if (requestProcess != null && requestProcess.getExecutor() != null) {
            return requestProcess.getExecutor();
        }

        return RequestExecutorPool.executor;
    }


    private Context context;

    public FlutterRequestHandler(Context context) {
        this.context = context;
    }

    /**
     * Missing arguments become "" or null; the casts assume Dart sent strings, maps and a list of
     * string maps. Precedence: a non-empty uploadFiles list wins whatever the method; next comes
     * "POST_JSON"; then "POST", which is sent as JSON unless contentType is "form" in any case.
     * Every other method, including "", "PUT" or "DELETE", is sent as GET.
     */
    @Override
    public void handleRequest(MethodCall call, MethodChannel.Result result) {
        CallValidator.validateCall(call);

        String channel = call.hasArgument("channel") ? (String) call.argument("channel") : "";

        String url = call.hasArgument("url") ? (String) call.argument("url") : "";
        String method = call.hasArgument("method") ? (String) call.argument("method") : "";
        String baseURL = call.hasArgument("baseURL") ? (String) call.argument("baseURL") : "";

        Map<String, String> headers = call.hasArgument("headers") ? (Map<String, String>) call.argument("headers") : null;

        Map<String, Object> params = call.hasArgument("params") ? (Map<String, Object>) call.argument("params") : null;

        Map<String, Object> body = call.hasArgument("data") ? (Map<String, Object>) call.argument("data") : null;

        String contentType = "";
        if (call.hasArgument("contentType")) {
            // A contentType argument that is present but null stays null here;
            // equalsIgnoreCase(null) is false, so such a request goes as JSON.
            contentType = (String) call.argument("contentType");
        }

        List<Map<String, String>> fileList = call.hasArgument("uploadFiles") ? (List<Map<String, String>>) call.argument("uploadFiles") : null;

        if (fileList != null && fileList.size() > 0) {
            sendUploadFiles(channel, baseURL, url, headers, params, body, fileList, result);
        } else if (TextUtils.equals(method, "POST_JSON")) {
            sendPostJson(channel, baseURL, url, headers, params, body, result);
        } else if (TextUtils.equals(method, "POST")) {
            if (!"form".equalsIgnoreCase(contentType)) {
                sendPostJson(channel, baseURL, url, headers, params, body, result);
            } else {
                sendPostForm(channel, baseURL, url, headers, params, body, result);
            }
        } else {
            sendGet(channel, baseURL, url, headers, params, result);
        }
    }

    /**
     * GET carries no body, so any "data" argument is dropped on this path.
     */
    public void sendGet(String channel, String baseURL, String url, Map<String, String> headers, Map<String, Object> params, MethodChannel.Result result) {
        String returnType = "";
        if (headers != null && headers.containsKey("returnFormat")) {
            returnType = headers.get("returnFormat");
        }

        RequestTask getRequestTask = new RequestTask(context, channel, baseURL, url, params, "GET", result)
                .setHeaders(headers)
                .setReturnFormat(returnType);
        executeTask(getRequestTask);
    }

    public void sendPostForm(String channel, String baseURL, String url, Map<String, String> headers, Map<String, Object> params, Map<String, Object> body, MethodChannel.Result result) {
        String returnType = "";
        if (headers != null && headers.containsKey("returnFormat")) {
            returnType = headers.get("returnFormat");
        }

        RequestTask postForm = new RequestTask(context, channel, baseURL, url, params, "POST_FORM", result)
                .setHeaders(headers)
                .setReturnFormat(returnType)
                .setBody(body);
        executeTask(postForm);
    }

    public void sendPostJson(String channel, String baseURL, String url, Map<String, String> headers, Map<String, Object> params, Map<String, Object> body, MethodChannel.Result result) {
        String returnType = "";
        if (headers != null && headers.containsKey("returnFormat")) {
            returnType = headers.get("returnFormat");
        }
        RequestTask postJsonTask = new RequestTask(context, channel, baseURL, url, params, "POST_JSON", result)
                .setHeaders(headers)
                .setReturnFormat(returnType)
                .setBody(body);

        executeTask(postJsonTask);
    }

    private void sendUploadFiles(String channel, String baseURL, String url, Map<String, String> headers,
                                 Map<String, Object> params, Map<String, Object> body, List<Map<String, String>> fileList, MethodChannel.Result result) {
        String returnType = "";
        if (headers != null && headers.containsKey("returnFormat")) {
            returnType = headers.get("returnFormat");
        }

        // Parts are built on the calling thread before any task exists. An invalid entry makes
        // toUploadPart throw IllegalArgumentException out of handleRequest, so no task runs and
        // this method sends no reply.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map<String, String> map : fileList) {
            parts.add(UploadUtils.toUploadPart(context, map));
        }

        RequestTask getRequestTask = new RequestTask(context, channel, baseURL, url, params, "UPLOAD_FILES", result)
                .setHeaders(headers)
                .setReturnFormat(returnType)
                .setBody(body)
                .setUploadFiles(parts);
        executeTask(getRequestTask);
    }

    /**
     * A RequestTask may be executed only once, as AsyncTask requires. When concurrency is off,
     * AsyncTask's default executor runs tasks one at a time, so a slow request delays every
     * request queued behind it.
     */
    @SuppressWarnings(value = {"unchecked"})
    private void executeTask(RequestTask requestTask) {
        if (requestTask == null) {
            return;
        }

        //如果开启并发，使用线程池并发执行
        if (NetworkManager.getInstance().isEnabled()) {
            requestTask.executeOnExecutor(getExecutor());
        } else {
            requestTask.execute();
        }
    }
}
