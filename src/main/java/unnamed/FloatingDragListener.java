/*
 * Moves a floating container with the finger, keeps it on screen and lets it settle after a drag.
 * On request it can also half-hide the container at a screen edge. onTouch turns touch events into
 * translations and reports to a FloatingAsrButton held through a weak reference. scheduleSlideOut
 * and slideBackIn move the container out of and back from the nearest edge and rotate the button.
 * animationToken is bumped on each press, release and screen-size change; SlideAnimatorListener
 * compares it through the static accessors, so only the latest settle animation reports its end.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Service 浮窗容器的拖拽与边缘吸附处理。
 */
public final class FloatingDragListener implements View.OnTouchListener {
    private final LinearLayout container;
    /**
     * A weak reference, so this listener does not keep the button reachable; once it has been
     * cleared, onTouch ignores events.
     */
    private final WeakReference<FloatingAsrButton> helperRef;
    private final float density;
    /**
     * Fraction of the container width pushed off screen when hidden.
     */
    private final float edgeRatio = 0.5f;
    /**
     * Rotation passed to rotateButton while hidden; its sign depends on the docking side.
     */
    private final float snapOffset = 15f;
    private int screenWidth;
    private int screenHeight;
    private float downRawX;
    private float downRawY;
    private long animationToken;
    private boolean hidden;
    private boolean attached;
    /**
     * Stays true until a move passes 10 px on either axis; still true at release means a tap.
     */
    private boolean clickCandidate = true;

    public FloatingDragListener(@NotNull LinearLayout mFloatingContainer, int width, int height, float density,
                                @NotNull FloatingAsrButton serviceFloatHelper) {
        Intrinsics.checkNotNullParameter(mFloatingContainer, "mFloatingContainer");
        Intrinsics.checkNotNullParameter(serviceFloatHelper, "serviceFloatHelper");
        this.container = mFloatingContainer;
        this.screenWidth = width;
        this.screenHeight = height;
        this.density = density;
        helperRef = new WeakReference<>(serviceFloatHelper);

    }

    private static final void slideOutToEdge(FloatingDragListener listener) {
        if (listener.attached && !listener.hidden) {
            listener.hidden = true;
            float width = listener.container.getWidth();
            float off = width * listener.edgeRatio;
            // Example: screenWidth 1080 and x 300 → 300 < 540, so it docks left. With width 200
            // that gives translationX -100 and rotation 15.
            boolean dockLeft = listener.container.getX() < (float) (listener.screenWidth / 2);
            float targetX = dockLeft ? -off : off;
            float offset = dockLeft ? listener.snapOffset : -listener.snapOffset;
            listener.container.animate().translationX(targetX).setDuration(300).start();
            listener.notifyOffset(offset);
        }
    }

    public final void scheduleSlideOut() {
        if (this.attached) {
            FloatingDragListener listener = this;
            // Posting defers the slide until the container's message queue runs it; slideOutToEdge
            // checks attached and hidden again at that point.
            this.container.post(() -> slideOutToEdge(listener));
        }
    }

    public final void slideBackIn() {
        if (this.hidden) {
            this.hidden = false;
            this.container.animate().translationX(0f).setDuration(300).start();
            this.notifyOffset(0.0F);
        }
    }

    public final void setAttached(boolean attached) {
        this.attached = attached;
        if (!attached) {
            // Detaching brings the container back first, so it is not left half off screen.
            this.slideBackIn();
        }
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final void setScreenSize(int width, int height) {
        if (this.screenWidth != width || this.screenHeight != height) {
            // A size change makes any running settle animation's end callback stale.
            ++this.animationToken;
            this.screenWidth = width;
            this.screenHeight = height;
        }

    }

    public boolean onTouch(@Nullable View v, @Nullable MotionEvent event) {
        if (event == null) {
            return false;
        } else {
            FloatingAsrButton helper = this.helperRef.get();
            if (helper == null) {
                return false;
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // A tap reports through notifyDragStarted and returns false, so the view's
                        // own touch handling still receives the event.
                        if (this.clickCandidate) {
                            helper.notifyDragStarted(this.container.getX(), this.container.getY(), this.container.getWidth(), this.container.getHeight());
                            return false;
                        }

                        // The side is chosen by the container's centre. Example: screenWidth 1080,
                        // x 300, width 200 → 300 + 100 = 400 < 540 → left.
                        boolean finalOnLeft = this.container.getX() + (float) (this.container.getWidth() / 2) < (float) (this.screenWidth / 2);
                        helper.setLeftSide(finalOnLeft);
                        long token = ++this.animationToken;
                        // The new token ties the end callback to this release; a later press or
                        // size change makes it stale.
                        this.container.animate().translationX(0.0F).setDuration(300L).setListener(new SlideAnimatorListener(token, this)).start();
                        if (v != null) {
                            // x is stored as 0 because the animation removes the horizontal
                            // translation; translationY and the side are stored with it.
                            SmartSupportPreferences.INSTANCE.saveDoraPosition(0.0F, this.container.getTranslationY());
                            SmartSupportPreferences.INSTANCE.setShowOnLeft(finalOnLeft);
                        }

                        return true;
                    case MotionEvent.ACTION_DOWN:
                        this.downRawX = event.getRawX();
                        this.downRawY = event.getRawY();
                        this.clickCandidate = true;
                        // Bumping the token stops a settle animation still running from the
                        // previous release from reporting its end.
                        ++this.animationToken;
                        helper.notifyDragEnded(this.container.getX(), this.container.getY(), this.container.getWidth(), this.container.getHeight());
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = event.getRawX() - this.downRawX;
                        float deltaY = event.getRawY() - this.downRawY;
                        // Deltas are measured from the last applied point, so small moves
                        // accumulate until one passes 10. Example: moves to +4 and +8 change
                        // nothing; at +12 the full 12 px is applied and the point resets.
                        if (Math.abs(deltaX) > 10.0F || Math.abs(deltaY) > 10.0F) {
                            this.clickCandidate = false;
                            // Dragging a hidden container calls stopAsr on the button.
                            if (this.hidden) {
                                helper.stopAsr();
                            }

                            int width = this.container.getMeasuredWidth();
                            int height = this.container.getMeasuredHeight();
                            // Each edge combines the layout position, the current translation and
                            // the new delta.
                            float newX = (float) this.container.getLeft() + deltaX + this.container.getTranslationX();
                            float newY = (float) this.container.getTop() + deltaY + this.container.getTranslationY();
                            float newRight = (float) this.container.getRight() + deltaX + this.container.getTranslationX();
                            float newBottom = (float) this.container.getBottom() + deltaY + this.container.getTranslationY();
                            float finalX = newX;
                            // Example: screenWidth 1080, width 200, newX 950 → newRight 1150 >
                            // 1080 → finalX 880.
                            if (newX < 0.0F) {
                                finalX = 0.0F;
                            } else if (newRight > (float) this.screenWidth) {
                                finalX = (float) this.screenWidth - (float) width;
                            }

                            float finalY;
                            // The top limit is DensityUtils.dp2px(density), and the bottom edge is
                            // kept at or above screenHeight.
                            if (newY < DensityUtils.dp2px(this.density)) {
                                finalY = DensityUtils.dp2px(this.density);
                            } else {
                                if (!(newBottom > (float) this.screenHeight)) {
                                    finalY = newY;
                                } else {
                                    finalY = (float) this.screenHeight - (float) height;
                                }
                            }

                            // Only the translation changes; it is the clamped position minus the
                            // layout edge.
                            float targetX = finalX - (float) this.container.getLeft();
                            float targetY = finalY - (float) this.container.getTop();
                            this.container.setTranslationX(targetX);
                            this.container.setTranslationY(targetY);
                            this.downRawX = event.getRawX();
                            this.downRawY = event.getRawY();
                            return false;
                        }

                        return false;
                    case MotionEvent.ACTION_CANCEL:
                        // On cancel the horizontal translation is dropped at once, and the event
                        // is consumed only if a drag was in progress.
                        this.container.setTranslationX(0.0F);
                        helper.notifyDragMoved(this.container.getX(), this.container.getY(), this.container.getWidth(), this.container.getHeight());
                        return !this.clickCandidate;
                    default:
                        return false;
                }
            }
        }
    }

    /**
     * Static accessors through which SlideAnimatorListener reads the token, the helper reference
     * and the container.
     */
    public static final long getToken(FloatingDragListener listener) {
        return listener.animationToken;
    }

    public static final WeakReference getHelperRef(FloatingDragListener listener) {
        return listener.helperRef;
    }

    public static final LinearLayout getContainer(FloatingDragListener listener) {
        return listener.container;
    }

    private final void notifyOffset(float offsetDegrees) {
        FloatingAsrButton helper = this.helperRef.get();
        // Nothing happens if the button has been released.
        if (helper != null) {
            helper.rotateButton(offsetDegrees);
        }

    }
}
