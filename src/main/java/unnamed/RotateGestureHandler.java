/*
 * Recognises a two-finger rotation gesture. The first event in state 0 resets the totals, makes a
 * rotation detector and begins; each event then goes to the detector, whose listener adds up
 * rotation and velocity and activates once the total passes the threshold in state 2. Lifting the
 * last finger ends the gesture in state 4 and cancels it otherwise.
 */
package unnamed;

import android.view.MotionEvent;

public class RotateGestureHandler extends GestureDetectorBase<RotateGestureHandler> {

  private double angularVelocity;
  private double totalRotation;
  private RotationGestureDetector rotateDetector;

  /**
   * Created disabled; it must be enabled before it handles events.
   */
  public RotateGestureHandler() { setEnabled(false); };

  @Override
  protected void onHandle(MotionEvent event) {
    int s = getState();
    if (s == 0) {
      angularVelocity = 0;
      totalRotation = 0;
      rotateDetector = new RotationGestureDetector(gestureListener);
      begin();
    }
    if (rotateDetector != null) {
      rotateDetector.onTouchEvent(event);
    }
    int actionMasked = event.getActionMasked();
    if (actionMasked == MotionEvent.ACTION_UP) {
      // s is the state read before this event was processed.
      if (s == 4) {
        end();
      } else {
        cancel();
      }
    }
  }

  @Override
  protected void onReset() {
    rotateDetector = null;
    angularVelocity = 0;
    totalRotation = 0;
  }

  /**
   * NaN when no detector exists, that is before the first event or after a reset.
   */
  public float getFocusX() { return rotateDetector == null ? Float.NaN : rotateDetector.getFocusX(); }

  public float getFocusY() { return rotateDetector == null ? Float.NaN : rotateDetector.getFocusY(); }

  public double getTotalRotation() { return totalRotation; }

  public double getAngularVelocity() { return angularVelocity; }

  private RotationGestureDetector.RotationListener gestureListener = new RotationGestureDetector.RotationListener() {
    @Override
    public boolean onRotation(RotationGestureDetector detector) {
      double prevRotation = totalRotation;
      totalRotation += detector.getDeltaAngle();
      long deltaTime = detector.getTimeDelta();
      // A zero or negative time step keeps the previous velocity and avoids dividing by zero; for
      // example 0.02 radians over a delta of 10 gives 0.002.
      if (deltaTime > 0) {
        angularVelocity = (totalRotation - prevRotation) / deltaTime;
      }

      // 0.0872665 ~= 5 degrees
      if (Math.abs(totalRotation) >= 0.08726646259971647 && getState() == 2) {
        activate();
      }
      return true;
    }

    @Override
    public boolean onRotationBegin(RotationGestureDetector detector) {
      return true;
    }

    @Override
    public void onRotationEnd(RotationGestureDetector detector) {
      // The detector's end of rotation ends the gesture even before a finger lifts.
      end();
    }
  };

}
