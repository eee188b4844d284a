/*
 * Converts a BabelModel into a kitefly Log and sends it with Babel.logRT. The log, tag and option
 * are always passed. Boxed fields are set only when non-null and string fields only when
 * non-empty, so unset values leave the builder's own defaults.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

public class LogReporter {

    public static void report(BabelModel babelModel) {
        // A null model sends nothing.
        if (babelModel == null) {
            return;
        }
        Log.Builder builder = new Log.Builder(babelModel.log)
                .tag(babelModel.tag)
                .optional(babelModel.option);
        if (babelModel.isLv4Local != null) {
            builder.lv4LocalStatus(babelModel.isLv4Local);
        }
        if (babelModel.isNewLog != null) {
            builder.newLogStatus(babelModel.isNewLog);
        }
        if (babelModel.timestamp != null) {
            builder.ts(babelModel.timestamp);
        }
        if (babelModel.value != null) {
            builder.value(babelModel.value);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one skips the setter.
        if (!TextUtils.isEmpty(babelModel.reportChannel)) {
            builder.reportChannel(babelModel.reportChannel);
        }
        if (!TextUtils.isEmpty(babelModel.token)) {
            builder.token(babelModel.token);
        }
        if (!TextUtils.isEmpty(babelModel.details)) {
            builder.details(babelModel.details);
        }
        if (!TextUtils.isEmpty(babelModel.raw)) {
            builder.raw(babelModel.raw);
        }
        Babel.logRT(builder.build());
    }
}
