/*
 * Contract for ExoPlayer DRM sessions: canHandle checks the init data, acquireSession opens a
 * session on the playback looper, and releaseSession gives it back.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Looper;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;

@TargetApi(16)
public interface DrmSessionProvider<T extends MediaCryptoInfo> {
    boolean canHandle(DrmInitData drmInitData);

    DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData);

    void releaseSession(DrmSession<T> drmSession);
}
