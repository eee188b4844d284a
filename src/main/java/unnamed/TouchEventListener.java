package unnamed;

/**
 * Gets the drags and flings that a gesture detector recognises.
 */
public interface TouchEventListener {
    /** A drag by dx, dy since the last event. */
    void onDrag(float dx, float dy);

    /** A fling that started at startX, startY with the given velocities. */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
