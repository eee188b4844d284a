/*
 * Animatable drawable base that adds a frame-ready check and a setter for the frame index.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class FrameAnimatedDrawable extends Drawable implements Animatable {
    public abstract boolean isFrameReady();
    public abstract void setFrame(int frame);
}
