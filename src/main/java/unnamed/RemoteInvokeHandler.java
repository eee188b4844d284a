/*
 * Runs a handler named in JSON and returns its result as JSON through the callback. The parameter
 * is decoded to a KeyValueHolder2: its key names the handler class and its value is passed to
 * handle. Reflection failures send a fallback ValueHolder3 with enabled set to true, while a
 * TypeTransferException sends nothing. Every caught failure is logged.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.RequiresApi;

public class RemoteInvokeHandler implements RemoteInvoker<String, String> {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void invoke(String param, ThrowingConsumer callback) {
        try {
            KeyValueHolder2 holder = (KeyValueHolder2) JsonUtils.fromJson(param, KeyValueHolder2.class);
            // The JSON key is a class name. It is loaded without initialisation through this
            // class's loader and must be a ReflectProcessHandler that can be instantiated with no
            // arguments.
            ReflectProcessHandler task = Class.forName(holder.getKey(), false, RemoteInvokeHandler.class.getClassLoader())
                    .asSubclass(ReflectProcessHandler.class).newInstance();
            ValueHolder3 result = task.handle(holder.getValue());
            callback.accept(JsonUtils.toJson(result));
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | TypeTransferException e) {
            // Only class loading and instantiation failures send the fallback; a JSON conversion
            // failure skips the callback.
            if (!(e instanceof TypeTransferException)) {
                ValueHolder3<String> holder = new ValueHolder3<>();
                holder.setEnabled(true);
                try {
                    callback.accept(JsonUtils.toJson(holder));
                } catch (TypeTransferException ee) {
                    ee.printStackTrace();
                }
            }
            LogUtil.logError("failed to invoke in remote process: " + e.getMessage());
        }

    }
}
