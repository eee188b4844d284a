/*
 * Destroyable sink that takes reports made of a non-null type plus category and entity strings.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ReportSink extends Destroyable {
    void report(
            @NonNull String type,
            String category,
            String entity);
}
