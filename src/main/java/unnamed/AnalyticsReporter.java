/*
 * Singleton that forwards an event key and its parameter map to a static ReportClient; while that
 * client is null, events are silently dropped.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnalyticsReporter {

    @NotNull
    public static final AnalyticsReporter INSTANCE;
    @Nullable
    private static ReportClient reporter;

    static {
        INSTANCE = new AnalyticsReporter();
    }

    private AnalyticsReporter() {
    }

    public final void reportEvent(@NotNull String eventKey, @NotNull Map<String, ?> eventParams) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        ReportClient client = reporter;
        if (client != null) {
            client.report(eventKey, eventParams);
        }

    }
}
