/*
 * Reports a renderer's track type, its support for an ExoPlayer Format and its adaptive support.
 * Both support queries may throw ExoPlaybackException.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;

public interface RendererSupport {

    public int getTrackType();

    public int supportsFormat(Format format) throws ExoPlaybackException;

    public int getAdaptiveSupport() throws ExoPlaybackException;

}
