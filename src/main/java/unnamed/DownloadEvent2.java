/*
 * Lists four download events, each pairing a constant with the camel-case name string that
 * getEventName returns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * download事件
 */
public enum DownloadEvent2 {
    ON_HIT_CACHE("onHitCache"),
    ON_START_DOWNLOAD("onStartDownload"),
    ON_DOWNLOAD("onDownload"),
    ON_FAIL("onFail");

    @NotNull
    private final String eventName;

    private DownloadEvent2(String eventName) {
        this.eventName = eventName;
    }

    @NotNull
    public final String getEventName() {
        return this.eventName;
    }
}
