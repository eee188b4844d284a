/*
 * Builds a UI configuration through chained setters and exposes it through the ReportPayload3
 * getters. The style resource is returned as the code, the title as the name, the face-mask mode
 * as the level, the subtitle as the URL and the extras as the params. Instances come only from
 * create().
 */
package unnamed;

import android.support.annotation.StyleRes;

import org.json.JSONObject;

public final class YodaUiConfigBuilder implements ReportPayload3 {
    private int faceMaskMode;
    private JSONObject extras;
    private String subtitle;
    private int styleRes;
    private String title;
    private int uiMode;

    /**
     * Defaults are style -1, null title and subtitle, face-mask mode 0 and an empty JSONObject, so
     * getParams never returns null.
     */
    private YodaUiConfigBuilder() {
        this.uiMode = 1;
        this.styleRes = -1;
        this.title = null;
        this.subtitle = null;
        this.faceMaskMode = 0;
        this.extras = new JSONObject();
    }

    /**
     * Logs each call with the new mode through YodaLogger before storing it. The last call wins.
     */
    public YodaUiConfigBuilder setFaceMaskMode(int mode) {
        StringBuilder sb = new StringBuilder();
        sb.append("setFaceMaskMode, mode = ");
        sb.append(mode);
        YodaLogger.logYoda("YodaUIConfig", sb.toString(), true);
        this.faceMaskMode = mode;
        return this;
    }

    public static YodaUiConfigBuilder create() {
        return new YodaUiConfigBuilder();
    }

    @Override // unnamed.ReportPayload3
    public int getCode() {
        return this.styleRes;
    }

    @Override // unnamed.ReportPayload3
    public String getName() {
        return this.title;
    }

    @Override // unnamed.ReportPayload3
    public int getLevel() {
        return this.faceMaskMode;
    }

    @Override // unnamed.ReportPayload3
    public String getUrl() {
        return this.subtitle;
    }

    @Override // unnamed.ReportPayload3
    public JSONObject getParams() {
        return this.extras;
    }

    public YodaUiConfigBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public YodaUiConfigBuilder setStyleRes(@StyleRes int styleRes) {
        this.styleRes = styleRes;
        return this;
    }

    public YodaUiConfigBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A null argument is ignored and the previous object is kept. The given object is stored by
     * reference, so later changes by the caller show through getParams.
     */
    public YodaUiConfigBuilder setExtras(JSONObject extras) {
        if (extras != null) {
            this.extras = extras;
        }
        return this;
    }
}
