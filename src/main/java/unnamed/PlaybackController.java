/*
 * Player contract: start, stop, seek check and move, track info, prepare with renderers and track
 * selections, release.
 */
package unnamed;

public interface PlaybackController {
    void start();
    void stop();
    boolean canSeekTo(long seekPos);
    boolean setPosition(long seekPos, boolean askPrepare);
    ItemStack getTrackInfo();
    void prepare(com.google.android.exoplayer2.g[] rendererArr,
                        TrackGroups trackGroupArray, TrackSelections trackSelectionArray);
    void release();
}
