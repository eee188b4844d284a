/*
 * Runs a ReflectProcessHandler and reports the outcome to a ResultCallback6. In the main process
 * the handler is called directly. Elsewhere, the handler's class name and parameter are sent as
 * JSON through IPCInvoker to RemoteInvokeHandler, and the JSON reply is parsed into a
 * ValueHolder3. On both paths a true isEnabled() leads to onFail; otherwise the value is delivered
 * through onSuccess.
 */
package unnamed;

import android.text.TextUtils;

import com.android.meituan.multiprocess.IPCInvoker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meituan.msi.bean.EmptyParam;
import com.sankuai.common.utils.ProcessUtils;

public class CrossProcessInvoker {


    /**
     * Shared Gson instance, set to write null fields rather than drop them.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static void invoke(String processName, final ReflectProcessHandler reflectProcessHandler, final ResultCallback6 resultCallback6) {
        try {

            final KeyValueHolder2 keyValueHolder = new KeyValueHolder2();
            Object value = reflectProcessHandler.getParam();
            // An EmptyParam is not stored, so the holder's value stays unset.
            if (!(value instanceof EmptyParam)) {
                keyValueHolder.setValue(value);
            }


            // The class name goes in the key so the receiving side can identify which handler to
            // run.
            keyValueHolder.setKey(reflectProcessHandler.getClass().getName());
            // In the main process the handler runs directly, otherwise the call is sent across processes
            if (ProcessUtils.isMainProcess(AppContextHolder2.getContext())) {
                final ValueHolder3 realResult = reflectProcessHandler.handle(keyValueHolder.getValue());
                LogUtil.log("主进程执行:" + (realResult.isEnabled() ? "onFail" : "onSuccess"));
                if (realResult.isEnabled()) {
                    // onFail receives getTimeoutMs() as its first argument and the holder's
                    // message as its second.
                    resultCallback6.onFail(realResult.getTimeoutMs(), realResult.getMessage());
                } else {
                    resultCallback6.onSuccess(realResult.getValue());
                }
            } else {
                new RemoteInvokeHandler();

                IPCInvoker.invokeAsync(processName, JsonUtils.toJson(keyValueHolder), RemoteInvokeHandler.class, new ThrowingConsumer<String>() {
                    @Override
                    public void accept(String s) {
                        // The value stays a raw JsonElement here; deliverResult converts it to the
                        // callback's result class.
                        ValueHolder3<JsonElement> valueJsonHolder = (ValueHolder3<JsonElement>) JsonUtils.fromJson(s, new TypeToken<ValueHolder3<JsonElement>>() {
                        }.getType());
                        LogUtil.log("异步进程执行:" + (valueJsonHolder.isEnabled() ? "onFail" : "onSuccess"));
                        if (valueJsonHolder.isEnabled()) {
                            resultCallback6.onFail(valueJsonHolder.getTimeoutMs(), valueJsonHolder.getMessage());
                        } else {
                            deliverResult(valueJsonHolder, resultCallback6);
                        }

                    }
                });
            }
        } catch (TypeTransferException e) {
            e.printStackTrace();
            LogUtil.log("跨进程框架执行异常:" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
        }
    }


    /**
     * Converts the JsonElement value with Gson into PluginCallBack.getResultClass() and passes it
     * to onSuccess. A null value, or any exception during conversion, goes to onFail with 500
     * instead.
     */
    public static void deliverResult(ValueHolder3 valueJsonHolder, final ResultCallback6 PluginCallBack) {
        final JsonElement realResult = (JsonElement) valueJsonHolder.getValue();
        if (realResult == null) {
            PluginCallBack.onFail(500, "realResult is null");
            return;
        }
        try {
            PluginCallBack.onSuccess((Object) GSON.fromJson(realResult, PluginCallBack.getResultClass()));
        } catch (Exception e) {
            PluginCallBack.onFail(500, e.getMessage());
        }

    }
}
