package unnamed;

import org.json.JSONObject;

/**
 * A business UI config of the risk-check (Yoda) pages: style resource, title, face-mask mode,
 * subtitle and extra values.
 */
public interface ReportPayload3 {
    /**
     * The style resource, or -1 for the default style.
     */
    int getCode();

    /**
     * The title, or null for the default.
     */
    String getName();

    /**
     * The face-mask mode.
     */
    int getLevel();

    /**
     * The subtitle, or null.
     */
    String getUrl();

    /**
     * Extra values of the config.
     */
    JSONObject getParams();
}
