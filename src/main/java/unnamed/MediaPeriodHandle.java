/*
 * Interface for a loadable media period. prepare takes a PeriodCallback whose onPrepared receives
 * this handle. The period also reports buffered and next-load positions, seeks, discards buffer,
 * and maps track selections onto sample sources.
 */
package unnamed;

import java.io.IOException;

public interface MediaPeriodHandle extends SequentialLoader {

    public interface PeriodCallback extends SequentialLoader.Callback<MediaPeriodHandle> {
        void onPrepared(MediaPeriodHandle mediaPeriodHandle);
    }

    boolean continueLoading(long position);

    void discardBuffer(long position);

    long getBufferedPosition();

    long getNextLoadPosition();

    TrackGroupSet getTrackGroups();

    void maybeThrowPrepareError() throws IOException;

    void prepare(PeriodCallback periodCallback, long position);

    long readDiscontinuity();

    long seekTo(long position);

    long selectTracks(SelectedTrack[] selections, boolean[] selectionFlags, SampleSource[] streams, boolean[] streamFlags, long position);
}
