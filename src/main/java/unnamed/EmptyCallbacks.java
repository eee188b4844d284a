/*
 * Factories for callbacks that ignore results and errors. Each one only logs a fixed onSuccess or
 * onFailure message, so a caller can pass one wherever a DesensitizeCallback is required.
 */
package unnamed;

import android.support.annotation.NonNull;

public class EmptyCallbacks {

    /**
     * The argument serves only to fix T, and the returned callback does not keep it.
     */
    public static <T> DesensitizeCallback<T> createEmptyCallback(@NonNull T value) {
        return new DesensitizeCallback<T>() {
            @Override
            public void onSuccess(T result) {
                LogUtils2.log("getEmptyCallbackInstance onSuccess");
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils2.log("getEmptyCallbackInstance onFailure");
            }
        };
    }

    public static DesensitizeCallback<Void> createEmptyVoidCallback() {
        return new DesensitizeCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                LogUtils2.log("getEmptyCallbackInstance onSuccess");
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils2.log("getEmptyCallbackInstance onFailure");
            }
        };
    }
}
