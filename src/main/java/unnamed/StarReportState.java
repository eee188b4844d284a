package unnamed;

/**
 * Whether a starred report was saved (set when a web page reports "StarReportSaveSuccess").
 */
public final class StarReportState {
    public static final StarReportState INSTANCE = new StarReportState();
    private volatile boolean saved;

    private StarReportState() {
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
