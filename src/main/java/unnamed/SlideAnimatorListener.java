/*
 * Reports the end of a settle animation started by FloatingDragListener, at most once. It reports
 * only if the animation was not cancelled and no later press, release or screen-size change has
 * bumped the listener's token. It then passes the container's final position and size to the
 * button's notifyDragStarted.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SlideAnimatorListener extends AnimatorListenerAdapter {
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        if (!this.cancelled && !this.ended) {
            // A mismatch means a newer touch or size change happened after this animation started.
            if (this.token == FloatingDragListener.getToken(this.listener)) {
                this.ended = true;
                FloatingAsrButton helper = (FloatingAsrButton) FloatingDragListener.getHelperRef(this.listener).get();
                if (helper != null) {
                    helper.notifyDragStarted(FloatingDragListener.getContainer(this.listener).getX(), FloatingDragListener.getContainer(this.listener).getY(), FloatingDragListener.getContainer(this.listener).getWidth(), FloatingDragListener.getContainer(this.listener).getHeight());
                }

            }
        }
    }

    SlideAnimatorListener(long token, FloatingDragListener listener) {
        this.token = token;
        this.listener = listener;
    }

    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The animation framework calls onAnimationEnd after a cancel too, so this flag stops that
        // call from reporting.
        this.cancelled = true;
    }

    private boolean ended;
    private boolean cancelled;
    final long token;
    final FloatingDragListener listener;

}
