/*
 * Callbacks, generic over the source type, for state changes, release and data requests given as
 * an ExoPlayer DataSpec.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

public interface SourceEventListener<S> {

    void onSourceStateChanged(S source, int state);

    void onSourceReleased(S source);

    void onSourceDataRequested(S source, DataSpec dataSpec);
}
