/*
 * Callback contract for log records, errors, and named events carrying either a count with string
 * values or a key-value map.
 */
package unnamed;

import com.meituan.android.common.kitefly.Log;

import java.util.Map;

public interface LogListener {

    void onLog(Log log);

    void onError(Throwable e);

    void onEvent(final String event, final int count, final String[] values);

    void onEventMap(final String event, final Map<String, Object> valueMap);


}
