/*
 * Writes selection and deselection events to Logan only for positions no greater than
 * config.logLevel. Header changes are written only when the header's extra is an enabled
 * LoggableTag. Each write uses the entry's toString and the same numeric tag.
 */
package unnamed;

import com.dianping.networklog.Logan;

/**
 * Log Event to Logan
 * 记录事件
 */
class LoganEventLogger implements SelectionListener {

    private final LogConfig config;

    LoganEventLogger(LogConfig config) {
        this.config = config;
    }

    @Override
    public void onItemSelected(KeyValueStore3.FileInfo fileInfo, int position) {
        // With logLevel 2, position 2 is logged and position 3 is dropped.
        if (position > config.logLevel) {
            return;
        }
        Logan.w(fileInfo.toString(), 68);
    }

    @Override
    public void onHeaderChanged(HeaderInfo info) {
        Object text = info.extra;
        if (!(text instanceof LoggableTag)) {
            return;
        }
        LoggableTag spannable = (LoggableTag) text;
        if (spannable.enabled) {
            Logan.w(info.toString(), 68);
        }
    }

    @Override
    public void onItemDeselected(KeyValueStore3.FileInfo fileInfo, int position) {
        if (position > config.logLevel) {
            return;
        }
        Logan.w(fileInfo.toString(), 68);
    }
}
