/*
 * Forwards a successful result either to a ContainerBridge or to an MsiApiContextWrapper, and can
 * replace the value with null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.meituan.msi.api.IError;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class ResultCallback28<T> implements MsiCallback<T> {
    private MsiApiContextWrapper resultHandler;
    private ContainerBridge listener;
    // Defaults to true; only the two constructors that take a boolean can turn it off.
    private boolean keepValue = true;
    private IError error;
    
    public ResultCallback28(@NonNull MsiApiContextWrapper resultHandler) {
        this.resultHandler = resultHandler;
    }
    
    public ResultCallback28(@NonNull MsiApiContextWrapper resultHandler, @NonNull IError error, boolean keepValue) {
        this.resultHandler = resultHandler;
        this.error = error;
        this.keepValue = keepValue;
    }
    
    public ResultCallback28(@NonNull MsiApiContextWrapper resultHandler, boolean keepValue) {
        this.resultHandler = resultHandler;
        this.keepValue = keepValue;
    }
    
    public ResultCallback28(@NonNull ContainerBridge listener) {
        this.listener = listener;
    }
    
    @Override
    public void onSuccess(T response) {
        // When keepValue is false, the receiver sees success with null instead of the response.
        T response2 = this.keepValue ? response : null;
        // The listener wins when it is set, which only the ContainerBridge constructor does;
        // otherwise resultHandler receives the value.
        if (this.listener != null) {
            this.listener.onSuccess(response2);
        }
        else {
            this.resultHandler.success(response2);
        }
    }
}
