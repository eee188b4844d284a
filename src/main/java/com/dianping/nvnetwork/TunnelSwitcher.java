/*
 * Applies tunnel open or close changes to a shared static flag and notifies listeners. Closing is
 * scheduled after the configured switch delay, with a negative delay treated as zero, while
 * opening runs at once on the calling thread; each call cancels any switch still pending, so a
 * delayed close can be superseded by a later call.
 */
package com.dianping.nvnetwork;

import unnamed.Logger10;
import unnamed.TunnelTaskScheduler;

public class TunnelSwitcher {
    private static volatile boolean tunnelClosed = false;

    private static volatile Runnable pendingSwitch;

    public static void notifyTunnelSwitch(final java.util.List<NetworkConfig.TunnelListener> tunnelListeners, final boolean closeTunnel) {
        long delay = NetworkConfig.getConfig().getSwitchDelay();
        // Cancelling first keeps an earlier delayed close from firing after a newer change.
        if (pendingSwitch != null) {
            TunnelTaskScheduler.getInstance().cancel(pendingSwitch);
        }
        pendingSwitch = new Runnable() {
            @Override
            public void run() {
                setTunnelClosed(closeTunnel);
                for (int i = 0; i < tunnelListeners.size(); i++) {
                    tunnelListeners.get(i).onTunnelSwitch(closeTunnel);
                }
                Logger10.info("tunnelSwitchChanges.run-> closeTunnel : " + closeTunnel);
            }
        };

        if (closeTunnel) {
            if (delay <= 0) {
                delay = 0;
            }
            TunnelTaskScheduler.getInstance().executeDelayed(pendingSwitch, delay);
        } else {
            pendingSwitch.run();
        }
    }

    static boolean setTunnelClosed(boolean tunnelClosed) {
        TunnelSwitcher.tunnelClosed = tunnelClosed;
        return tunnelClosed;
    }

    public static boolean isTunnelClosed() {
        return tunnelClosed;
    }
}
