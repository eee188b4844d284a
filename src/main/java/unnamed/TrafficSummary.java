package unnamed;

/**
 * Running byte totals of one summary trace: sent, received, their sum, and the sum split by
 * network (wifi/mobile) and by app state (foreground/background).
 */
public class TrafficSummary {
    public long rxBytes;
    public long txBytes;
    public long total;
    public long wifiBytes;
    public long mobileBytes;
    public long foregroundBytes;
    public long backgroundBytes;
}
