/*
 * Wraps MegrezManager's inertial positioning as a LocationProvider. isBetterLocation starts a run
 * from a seed location rather than comparing locations. It records the fix time and clock, signs
 * the bearing, calls MegrezManager.start and registers an error listener. If start succeeded, it
 * begins a loop on handler message 1 that polls every 5000 ms. Each poll in retriveAndSendLocation
 * either stops the run through the reporter, skips, or builds a Location with extras and hands it
 * to the listener. setProvider ends a run by stopping MegrezManager, dropping queued polls and
 * unregistering the error listener. The running flag makes repeated starts or stops no-ops.
 * addListener must be called before a successful start, because polls call the listener without a
 * null check.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.mars.android.libmain.utils.LogUtils;

public class InertialNavigator implements LocationProvider {
    private InertialLocator reporter;
    /**
     * Reset to 0 at each start and reported as "step_count"; nothing here increments it.
     */
    private int stepCount;
    private LocationProvider.LocationCallback listener;
    /**
     * fixTime and startElapsed together give the reported "time": fixTime plus the time elapsed
     * since start, so a fix at 1,000,000 with 12,000 ms elapsed reports 1,012,000.
     */
    private long fixTime = 0;
    private long startElapsed = 0;
    private PowerManager powerManager;

    /**
     * Set true before MegrezManager.start is tried, and cleared only in setProvider.
     */
    private boolean running = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // While running, the next poll is queued before this one fetches; setProvider clears
            // running and removes message 1, which ends the loop.
            if (message.what == 1) {
                if (running)
                    sendEmptyMessageDelayed(1, 5000L);
                InertialNavigator.this.retriveAndSendLocation();
            }
        }
    };

    private ErrorProvider.ErrorHappenListener errorListener = new ErrorProvider.ErrorHappenListener() {
        @Override
        public void onNewErrorHappended(int error) {
            // Error code 1 stops the run the same way exception reason 1 does in
            // retriveAndSendLocation.
            if (error == 1)
                InertialNavigator.this.reporter.stopInertial("InvalidTimestamp");
        }
    };

    public InertialNavigator(Context context, InertialLocator reporter) {
        this.powerManager = (PowerManager) context.getSystemService("power");
        this.reporter = reporter;
    }
    @Override
    public void setProvider(String provider) {
        if (!running)
            return;

        running = false;
        // The provider string is used only as the argument to MegrezManager.stop.
        LogUtils.d("MegrezInertialNav stop\uff1a" + MegrezManager.stop(provider));
        handler.removeMessages(1);
        ErrorProvider.removeListener(errorListener);
    }
    @Override
    public boolean isEnabled() {
        return true;
    }
    @Override
    public boolean isBetterLocation(Location location) {
        if (running)
            return false;

        running = true;

        LogUtils.d("MegrezInertialNav start");

        this.fixTime = location.getTime();
        this.startElapsed = SystemClock.elapsedRealtime();
        this.stepCount = 0;

        double bearing = 0.0D;
        if (location.hasBearing()) {
            bearing = (double)location.getBearing();
            // Bearings above 180 are made signed: 270 becomes -90.
            if (bearing > 180.0D) {
                bearing = bearing - 360.0D;
            }
        } else {
            LogUtils.d("MegrezInertialNav error happen :heading has not set");
        }

        // Called with bearing 0 when the seed location has none.
        boolean started = MegrezManager.start(location, bearing, 1);
        // Added even when start fails; only setProvider removes it.
        ErrorProvider.addListener(this.errorListener);
        if (started) {
            this.handler.sendEmptyMessage(1);
        } else {
            LogUtils.d("MegrezInertialNav start failed exception," + started);
        }

        return started;
    }

    @Override
    public void addListener(LocationProvider.LocationCallback listener) {
        this.listener = listener;
    }
    public Location buildResultLocation(InertialLocation inloc) {
        Location output = new Location("inert");
        output.setLatitude(inloc.getLatitude());
        output.setLongitude(inloc.getLongtitude());
        // Altitude is set to -1000 when MegrezManager reports 0; otherwise the reported value is used.
        if (MegrezManager.getAltitude() == 0.0F) {
            output.setAltitude(-1000.0D);
        } else {
            output.setAltitude((double) MegrezManager.getAltitude());
        }

        LogUtils.d("MegrezInertialNav buildResultLocation:" + inloc.getLatitude() + "," + inloc.getLongtitude() + "alt:" + output.getAltitude());
        Bundle extras = new Bundle();

        // A Throwable from any put or from isScreenOn is logged and the Location is still
        // returned, without extras, because setExtras comes last.
        try {
            extras.putLong("time", this.fixTime + SystemClock.elapsedRealtime() - this.startElapsed);
            extras.putInt("step_count", this.stepCount);
            extras.putFloatArray("magVector", new float[]{0.0F, 0.0F, 0.0F});
            extras.putInt("magAccuracy", 0);
            extras.putBoolean("isScreenOn", this.powerManager.isScreenOn());
            extras.putInt("phonePose", 100);
            output.setExtras(extras);
        } catch (Throwable error) {
            LogUtils.log(error);
        }

        return output;
    }

    public void retriveAndSendLocation() {
        LogUtils.d("MegrezInertialNav retriveAndSendLocation");
        InertialLocation inertialLocation = MegrezManager.getCurrentLocation();
        // A null or exceptional result delivers nothing for this poll; the polls keep coming while
        // running stays true.
        if (inertialLocation == null) {
            LogUtils.d("MegrezInertialNav retriveAndSendLocation GET null location");
            return;
        }
        if (inertialLocation.isExceptionHappend()) {
            LogUtils.d("MegrezInertialNav detected exception happend,now stop");
            if (inertialLocation.getExceptionReason() == 1) {
                this.reporter.stopInertial("InvalidTimestamp");
            }
            return;
        }

        Location location = this.buildResultLocation(inertialLocation);
        LogUtils.d("MegrezInertialNav retriveAndSendLocation get location:" + inertialLocation.getLatitude() + "," + inertialLocation.getLongtitude());
        this.listener.onLocationChanged(location);
    }
}
