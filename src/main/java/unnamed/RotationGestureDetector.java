/*
 * Measures two-finger rotation from a stream of MotionEvents. onTouchEvent tracks two pointer ids:
 * the first finger down is recorded, and a second finger starts the gesture. Moves then recompute
 * the angle through updateAngle and notify the listener, while lifting either tracked finger, or
 * an UP or CANCEL, ends the gesture. The getters expose the focus point, angle step and time step
 * from the latest updateAngle.
 */
package unnamed;

import android.view.MotionEvent;

public class RotationGestureDetector
{
    private static final double PI_HALF = Math.PI / 2.0;

    public interface RotationListener
    {
        boolean onRotationBegin(final RotationGestureDetector detector);

        boolean onRotation(final RotationGestureDetector detector);

        void onRotationEnd(final RotationGestureDetector detector);
    }

    private RotationListener listener;

    private float focusX;
    private float focusY;

    private double deltaAngle;
    private long currentTime;
    private long previousTime;
    private double previousAngle;
    private boolean inProgress;
    /**
     * Slot 0 holds the first tracked pointer, and slot 1 holds the second or -1 when there is
     * none.
     */
    private int[] pointerIds = new int[2];

    public RotationGestureDetector(final RotationListener listener) {
        this.listener = listener;
    }

    private void finishGesture() {
        // onRotationEnd fires only once per gesture, even if several end events arrive.
        if (this.inProgress) {
            this.inProgress = false;
            if (this.listener != null) {
                this.listener.onRotationEnd(this);
            }
        }
    }

    private void updateAngle(final MotionEvent event) {
        this.previousTime = this.currentTime;
        this.currentTime = event.getEventTime();
        final int indexA = event.findPointerIndex(this.pointerIds[0]);
        final int indexB = event.findPointerIndex(this.pointerIds[1]);
        final float xA = event.getX(indexA);
        final float yA = event.getY(indexA);
        final float xB = event.getX(indexB);
        final float yB = event.getY(indexB);
        this.focusX = 0.5f * (xA + xB);
        this.focusY = 0.5f * (yA + yB);
        final double deltaY = yB - yA;
        final double deltaX = xB - xA;
        // Angle of the line from pointer A to pointer B, negated because screen y grows downward.
        final double currentAngle = -Math.atan2(deltaY, deltaX);
        // previousAngle is NaN right after a gesture begins, so the first step is 0.
        if (Double.isNaN(previousAngle)) {
            // Too soon for angle change
            this.deltaAngle = 0.0;
        } else {
            this.deltaAngle = previousAngle - currentAngle;
        }
        previousAngle = currentAngle;
        // The two folds together bring the step within about ±π/2. For example, a previous angle
        // of 3.0 and a current angle of -3.0 give 6.0; minus π is 2.858, which is above π/2, and
        // minus π again is -0.283, the same as 6.0 minus 2π.
        if (deltaAngle > Math.PI) {
            deltaAngle -= Math.PI;
        } else if (deltaAngle < -Math.PI) {
            deltaAngle += Math.PI;
        }
        // Smooth the angle
        if (deltaAngle > PI_HALF) {
            deltaAngle -= Math.PI;
        } else if (deltaAngle < -PI_HALF) {
            deltaAngle += Math.PI;
        }
    }

    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getActionMasked()) {
            // 0 is DOWN, 1 UP, 2 MOVE, 3 CANCEL, 5 POINTER_DOWN and 6 POINTER_UP.
            case 0: {
                this.inProgress = false;
                this.pointerIds[0] = event.getPointerId(event.getActionIndex());
                this.pointerIds[1] = -1;
                break;
            }
            case 1:
            case 3: {
                this.finishGesture();
                break;
            }
            case 5: {
                // A third finger is ignored while a gesture runs.
                if (!this.inProgress) {
                    this.pointerIds[1] = event.getPointerId(event.getActionIndex());
                    this.inProgress = true;
                    this.previousTime = event.getEventTime();
                    previousAngle = Double.NaN;
                    this.updateAngle(event);
                    if (this.listener != null) {
                        this.listener.onRotationBegin(this);
                        break;
                    }
                    break;
                } else {
                    break;
                }
            }
            case 6: {
                if (this.inProgress) {
                    final int pointerId = event.getPointerId(event.getActionIndex());
                    // Lifting an untracked finger keeps the gesture going. If the first tracked
                    // finger lifts, the second moves into slot 0, so a new finger down can start a
                    // fresh gesture with it.
                    if (pointerId == this.pointerIds[0] || pointerId == this.pointerIds[1]) {
                        if (pointerId == this.pointerIds[0]) {
                            this.pointerIds[0] = this.pointerIds[1];
                        }
                        this.pointerIds[1] = -1;
                        this.finishGesture();
                        break;
                    }
                    break;
                } else {
                    break;
                }
            }
            case 2: {
                if (this.inProgress) {
                    this.updateAngle(event);
                    if (this.listener != null) {
                        this.listener.onRotation(this);
                        break;
                    }
                    break;
                } else {
                    break;
                }
            }
        }
        // Always claims the event, whatever its type.
        return true;
    }

    public float getFocusX() {
        return this.focusX;
    }

    public float getFocusY() {
        return this.focusY;
    }

    public double getDeltaAngle() {
        return this.deltaAngle;
    }

    public long getTimeDelta() {
        // Time between the two latest events seen by updateAngle, in milliseconds of event time.
        return this.currentTime - this.previousTime;
    }
}
