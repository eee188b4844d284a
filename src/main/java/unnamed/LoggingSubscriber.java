/*
 * An RxJava Subscriber that ignores values and completion and only writes each error's stack trace
 * to the Logan log.
 */
package unnamed;

import com.dianping.networklog.Logan;

import java.io.PrintWriter;
import java.io.StringWriter;

import rx.Subscriber;

/**
 * 只记录错误日志的 Subscriber
 * @param <T> 元素类型
 */
public class LoggingSubscriber<T> extends Subscriber<T> {

    /**
     * Prints the full stack trace into a string. A null throwable or any failure while printing
     * gives an empty string, and the writer is closed in every case.
     */
    private static String stackTraceToString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        try {
            e.printStackTrace(printWriter);
            printWriter.flush();
            return writer.toString();
        } catch (Throwable e1) {
            return "";
        } finally {
            printWriter.close();
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged, never rethrown.
        Logan.w("NvSafeSubscriber -> " + stackTraceToString(e), 4);
    }

    @Override
    public void onNext(T t) {

    }
}
