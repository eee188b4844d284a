/*
 * Latch in which tryClose, while disabled, only marks a pending request, and tryOpen needs that
 * request to enable the latch; once it is enabled, neither call changes state.
 */
package unnamed;

/**
 * 二态门栓
 */
public final class ToggleLatch {
    private boolean enabled;
    private boolean pending;

    public ToggleLatch(boolean isInitialEnabled) {
        enabled = isInitialEnabled;
    }

    /**
     * 尝试打开开关
     *
     * @return 操作是否成功
     */
    public final boolean tryOpen() {
        // Example: new ToggleLatch(false) makes tryOpen fail and tryClose succeed; then tryOpen
        // succeeds and clears pending.
        if (isPending() && !enabled) {
            reset();
            enabled = true;
            return true;
        }
        return false;
    }

    /**
     * 尝试关闭开关
     *
     * @return 操作是否成功
     */
    public final boolean tryClose() {
        if (enabled) return false;
        pending = true;
        return true;
    }

    public final boolean isPending() {
        return pending;
    }

    public final void reset() {
        pending = false;
    }
}
