/*
 * Mutable result holder with a reachable flag, error text and cost time, defaulting to false, null
 * and 0. The error has no getter, so toString is the only way it is read.
 */
package unnamed;

public class TcpPingResult {
    private boolean reachable = false;

    private String error = null;

    private long costTime = 0;

    public long getCostTime() {
        return costTime;
    }

    public boolean isReachable() {
        return reachable;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    @Override
    public String toString() {
        return "TcpPingResult{" +
                "isReachable=" + reachable +
                ", error='" + error + '\'' +
                ", costTime=" + costTime +
                '}';
    }
}
