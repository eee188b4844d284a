/*
 * Turns an error code, message, cause and extra fields into an MRNError and delivers it to an
 * MsiApiContext. Every reject variant ends in reject, which builds the error with buildMRNError
 * and calls apiContext.onError with -1, the error's message and the error itself.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.mrn.msi.api.MRNError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MRNErrorHelper {
    /**
     * @param apiContext 上下文,不能为空
     * @param code       错误码,可以空,为空,给默认值
     * @param message    错误信息,可以空
     * @param cause      异常
     * @param userInfo   拓展字段,可以空
     */
    public static void reject(@NonNull MsiApiContext apiContext, String code, String message, Throwable cause, Map<String, Object> userInfo) {
        MRNError error = buildMRNError(code, message, cause, userInfo);
        // -1 is fixed here; the caller-facing code travels inside error.code.
        apiContext.onError(-1, error.message, error);
    }

    /**
     * 将错误信息组装到MRNError对象,为MRN的错误格式
     *
     * @param code     错误码,如果为空,默认使用EUNSPECIFIED
     * @param message  错误信息,首先尝试使用,如果为空,调用Throwable获取,如果为空,默认使用Error not specified.
     * @param cause    异常
     * @param userInfo 拓展字段
     */
    public static MRNError buildMRNError(@Nullable String code, @Nullable String message, @Nullable Throwable cause, @Nullable Map<String, Object> userInfo) {
        MRNError error = new MRNError();

        if (code == null) {
            error.code = "EUNSPECIFIED";
        } else {
            error.code = code;
        }

        if (message != null) {
            error.message = message;
        } else {
            if (cause != null) {
                // cause.getMessage() can itself be null, so the message can still end up null on
                // this branch.
                error.message = cause.getMessage();
            } else {
                error.message = "Error not specified.";
            }
        }

        error.userInfo = userInfo;

        // Without a cause, a Throwable is created here only to capture the current stack, so the
        // frames start inside buildMRNError and not at any failure site.
        Throwable t = cause;
        if (cause == null) {
            t = new Throwable(message);
        }

        StackTraceElement[] stacks = t.getStackTrace();
        List<Map<Object, Object>> nativeStacks = new ArrayList<>(50);
        // At most 50 frames are kept, starting from the top of the stack: a 120-frame trace yields
        // 50 entries and a 10-frame trace yields 10.
        for (int i = 0; i < stacks.length && i < 50; i++) {
            StackTraceElement stack = stacks[i];
            // Each frame becomes a map with the keys class, file, lineNumber and methodName; file
            // can be null when the frame has no source file name.
            Map<Object, Object> data = new HashMap<>();
            data.put("class", stack.getClassName());
            data.put("file", stack.getFileName());
            data.put("lineNumber", stack.getLineNumber());
            data.put("methodName", stack.getMethodName());
            nativeStacks.add(data);
        }
        error.nativeStackAndroid = nativeStacks;
        return error;
    }

    /**
     * cause、userInfo为null时,采用默认
     */
    public static void rejectWithMessage(@NonNull MsiApiContext apiContext, String code, String message) {
        reject(apiContext, code, message, null, null);
    }

    /**
     * code为null时,采用默认
     */
    public static void rejectWithThrowable(@NonNull MsiApiContext apiContext, String code, Throwable throwable) {
        reject(apiContext, code, null, throwable, null);
    }

    /**
     * code,userInfo为null时,采用默认
     */
    public static void rejectWithThrowableInfo(@NonNull MsiApiContext apiContext, String code, Throwable throwable, Map<String, Object> userInfo) {
        reject(apiContext, code, null, throwable, userInfo);
    }

    /**
     * 使用默认code
     */
    public static void rejectWithException(@NonNull MsiApiContext apiContext, Throwable throwable) {
        // Ends in reject with a null code and a null message, so the error gets EUNSPECIFIED and
        // takes the throwable's message.
        rejectWithThrowableInfo(apiContext, null, throwable, null);
    }
}
