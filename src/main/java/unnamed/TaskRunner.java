/*
 * Abstract base that stores one listener. Subclasses handle events and map renderers and track
 * groups to a MatchKey, possibly throwing ExoPlaybackException.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public abstract class TaskRunner {
    public interface Listener{}
    
    private Listener listener;
    
    public final void setListener(Listener listener){
        this.listener = listener;
    }
    
    public abstract void onEvent(Object event);
    
    public abstract MatchKey execute(RendererSupport[] renderers, q9f trackGroups)
            throws ExoPlaybackException;
}
