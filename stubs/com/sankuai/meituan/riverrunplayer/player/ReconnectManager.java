// Stand-in for the RiverRun player's reconnect policy (part of the live-video player engine, whose source the tree
// does not hold): with no video engine in this build no stream ever plays, so there is nothing to reconnect to and
// a failed play is handed back to the player, which reports it.
package com.sankuai.meituan.riverrunplayer.player;

/** Decides whether a failed stream is reconnected; here it never is. */
public class ReconnectManager {

    /** What the player does for a reconnect and is told of its outcome. */
    public interface IReconnectCallback {
        void onReconnectFailed();

        void onReconnectSucceed();

        void reconnect();

        void logan(String log);
    }

    private final IReconnectCallback callback;

    public ReconnectManager(IReconnectCallback callback) {
        this.callback = callback;
    }

    /** The stream plays. */
    public void onPlaySucceed() {
    }

    /** The stream failed (error, or ended when it should not); true if a reconnect takes over: never here. */
    public boolean onPlayFailed(boolean isError) {
        callback.logan("play failed (error: " + isError + "), no reconnect");
        return false;
    }

    /** Forgets earlier failures. */
    public void reset() {
    }
}
