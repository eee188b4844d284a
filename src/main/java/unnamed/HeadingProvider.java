/*
 * Provides a compass heading in degrees, computed from accelerometer and magnetometer readings,
 * and can add it to a Location's extras under "heading". One shared instance is reached through
 * getInstance. Callers balance resumeUpdates and pauseUpdates, which count on the StartStopCounter
 * base. onStart and onStop turn sensor listening on and off, and the enabled flag keeps either
 * from acting twice in a row. The tracker keeps the latest raw readings from its listener, and
 * each heading request recomputes the orientation from them.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;

import com.meituan.mars.android.libmain.utils.LogUtils;

public class HeadingProvider extends StartStopCounter {

    private static HeadingProvider sInstance;
    private Location location = null;
    private boolean enabled = false;
    private boolean allowed = false;
    /**
     * Counts the resumes that passed the allowed check, so pauses never decrement more than was
     * incremented; turning allowed off later does not undo resumes already counted.
     */
    private int acceptedResumes = 0;
    /**
     * Built with the shared context when the single instance is created.
     */
    private SensorTracker tracker = new SensorTracker(ContextHolder.getContext());

    public static synchronized HeadingProvider getInstance() {
        if (sInstance == null) {
            sInstance = new HeadingProvider();
        }
        return sInstance;
    }

    private HeadingProvider() {
    }

    @Override
    protected void onStart() {
        if (enabled) {
            return;
        }
        enabled = true;
        tracker.start();
    }

    @Override
    protected void onStop() {
        if (!enabled) {
            return;
        }

        enabled = false;
        tracker.stop();
    }

    public void attachHeading(Location location) {
        if (location == null) {
            return;
        }

        Bundle extras = location.getExtras();
        if (extras == null) {
            extras = new Bundle();
            location.setExtras(extras);
        }

        // The heading is read at call time, so it reflects the sensors' latest readings rather
        // than the moment the location was taken.
        extras.putFloat("heading", getCurrentHeading());
    }

    public synchronized float getCurrentHeading() {
        float heading = tracker.getHeading();
        LogUtils.d("HeadingProvider getCurrentHeading" + heading);
        return heading;
    }

    /**
     * Ignored while not allowed; pauseUpdates only undoes resumes that were accepted.
     */
    public synchronized void resumeUpdates() {
        if (!allowed) {
            return;
        }
        acceptedResumes++;
        super.increment();
    }

    public synchronized void pauseUpdates() {
        // Extra pauses, including those that follow a refused resume, are ignored.
        if (acceptedResumes <= 0) {
            return;
        }
        acceptedResumes--;
        super.decrement();
    }

    private static class SensorTracker {
        private SensorManager sensorManager;
        private Sensor accelerometer;
        private Sensor magnetometer;
        private float[] gravity;
        private float[] geomagnetic;
        private float[] rotationMatrix = new float[16];
        private float[] orientation = new float[3];
        private boolean started = false;

        public SensorTracker(Context context) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            accelerometer = SensorHelper.getSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);
            magnetometer = SensorHelper.getSensor(sensorManager, Sensor.TYPE_MAGNETIC_FIELD);
        }

        private boolean updateOrientation() {
            // Both readings must have arrived and the rotation matrix must be solvable; otherwise
            // the previous orientation is left as it is.
            if (this.gravity == null) {
                return false;
            } else if (this.geomagnetic == null) {
                return false;
            } else if (!SensorManager.getRotationMatrix(this.rotationMatrix, (float[]) null, this.gravity, this.geomagnetic)) {
                return false;
            } else {
                SensorManager.getOrientation(this.rotationMatrix, this.orientation);
                return true;
            }
        }

        public float getHeading() {
            this.updateOrientation();
            // orientation[0] is the azimuth in radians; until an update succeeds it is still 0,
            // giving a heading of 0 degrees.
            return this.orientation == null ? 0.0F : radiansToDegrees(this.orientation[0]);
        }

        public boolean start() {
            if (this.started) {
                return true;
            } else if (this.accelerometer == null) {
                return false;
            } else if (this.magnetometer == null) {
                return false;
            } else {
                if (accelerometer != null) {
                    SensorHelper.registerListener(sensorManager, sensorListener, accelerometer, 20000);
                }
                if (magnetometer != null) {
                    SensorHelper.registerListener(sensorManager, sensorListener, magnetometer, 20000);
                }
                started = true;
                return true;
            }
        }

        public void stop() {
            if (!started) {
                return;
            }
            SensorHelper.unregisterListener(sensorManager, sensorListener);
            started = false;
        }

        private SensorEventListener sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event == null) {
                    return;
                }
                if (event.sensor.getType() == 1) {
                    // Type 1 is the accelerometer and type 2 the magnetic field sensor; the values
                    // are cloned because the event's array may be reused.
                    gravity = ((float[]) event.values.clone());
                } else if (event.sensor.getType() == 2) {
                    geomagnetic = ((float[]) event.values.clone());
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    public static float radiansToDegrees(float radians) {
        // For example, pi/2 radians gives 90 degrees and -pi/4 gives -45.
        return (float) (radians * 180.0F / 3.141592653589793D);
    }

    @Override
    public String getLogTag() {
        return "HeadingProvider ";
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}
