/*
 * Singleton that buffers recent interaction samples (touches, text edits, swipe points and sensor
 * readings) in bounded queues and packs them with device-environment checks into an encoded token
 * added to request parameters. Recording methods add samples only while collection is enabled;
 * generateToken turns it off while it drains the queues and back on afterwards. Timestamps are
 * milliseconds since markStart. reset clears every queue and drops the singleton, so the next
 * getInstance builds a fresh, enabled collector.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.common.mtguard.MTGuard;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class RiskDataCollector {

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built instance.
     */
    private static volatile RiskDataCollector sInstance;
    /**
     * Capacities are 15 for touches and text edits and 60 for swipe points and sensor readings.
     */
    private final RecordQueue<PooledPoint> touchRecords = new RecordQueue<>(15);
    private final RecordQueue<TextInputRecord> inputRecords = new RecordQueue<>(15, true);
    private final RecordQueue<MotionRecord> swipeRecords = new RecordQueue<>(60);
    private final RecordQueue<TracePoint> sensorRecords = new RecordQueue<>(60);
    private volatile boolean enabled = true;
    private long startTime = 0;

    /**
     * Does nothing when params is null or already holds _token, so a request is stamped at most
     * once. The token map holds the elapsed time, current activity and session info, the four
     * sample sets, the current time and a signature over params.
     */
    public void generateToken(HashMap<String, String> params) {
        if (params != null && !params.containsKey("_token")) {
            // 初始化token之前，先暂时禁用采集的接口
            this.enabled = false;
            HashMap<String, Object> tokenParams = new HashMap(16);
            tokenParams.put("sT", this.elapsedTime());
            Activity activity = ActivityTracker6.getCurrentActivity();
            // An activity the helper reports as dead is treated as absent, which puts [] under bI.
            if (ViewUtils5.isActivityDead(activity)) {
                activity = null;
            }

            tokenParams.put("bI", activity == null ? "[]" : VersionUtil.getActivityInfo(activity).toString());
            tokenParams.put("brR", ActivityTracker6.getApplication() != null ? SessionManager2.getInfo(ActivityTracker6.getApplication()) : "[]");
            // Each queue is read with clean set to true, the same flag the public getters pass to
            // toArray.
            tokenParams.put("aT", getTouchData(true));
            tokenParams.put("kT", getInputData(true));
            tokenParams.put("tT", getSwipeData(true));
            tokenParams.put("gT", getSensorData(true));
            tokenParams.put("cts", System.currentTimeMillis());
            tokenParams.put("sign", SignUtils.sign(params));

            // All checks run before any entry is put, so one throwing check leaves out every
            // environment entry while the rest of the token is still built.
            try {
                String dyn = MTGuard.getEnvCheckDyn();
                boolean isEmu = MTGuard.isEmu();
                boolean isRoot = MTGuard.isRoot();
                boolean hasMalware = MTGuard.hasMalware();
                boolean isDarkSystem = MTGuard.isDarkSystem();
                boolean isVirtualLocation = MTGuard.isVirtualLocation();
                boolean isRemoteCall = MTGuard.isRemoteCall();
                boolean isSigCheckOK = MTGuard.isSigCheckOK();
                boolean InSandBox = MTGuard.inSandBox();
                boolean isHook = MTGuard.isHook();
                boolean isDebug = MTGuard.isDebug();
                boolean isProxy = MTGuard.isProxy();
                boolean isCameraHack = MTGuard.isCameraHack();
                tokenParams.put("isEmu", isEmu);
                tokenParams.put("isRoot", isRoot);
                tokenParams.put("hasMalware", hasMalware);
                tokenParams.put("isDarkSystem", isDarkSystem);
                tokenParams.put("isVirtualLocation", isVirtualLocation);
                tokenParams.put("isRemoteCall", isRemoteCall);
                tokenParams.put("isSigCheckOK", isSigCheckOK);
                tokenParams.put("inSandBox", InSandBox);
                tokenParams.put("isHook", isHook);
                tokenParams.put("isDebug", isDebug);
                tokenParams.put("isProxy", isProxy);
                tokenParams.put("isCameraHack", isCameraHack);
                tokenParams.put("evD", dyn);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // 重启数据收集的接口
            this.enabled = true;
            // The map is serialized as JSON, encoded by SignUtils and stored under _token in the
            // caller's map.
            String token = SignUtils.encode(new JSONObject(tokenParams).toString());
            params.put("_token", token);
        }
    }

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists, and the
     * second check stops two threads from each building one.
     */
    public static RiskDataCollector getInstance() {
        if (sInstance == null) {
            synchronized (RiskDataCollector.class) {
                if (sInstance == null) {
                    sInstance = new RiskDataCollector();
                }
            }
        }

        return sInstance;
    }

    private RiskDataCollector() {}

    public void recordSensor(float x, float y, float z) {
        if (this.enabled) {
            this.sensorRecords.add(TracePoint.obtain(x, y, z, this.elapsedTime()));
        }
    }

    public void recordTouch(View view, MotionEvent event) {
        if (this.enabled) {
            // Stores raw screen coordinates with the touched view's class name, or Empty Zone when
            // there is no view.
            this.touchRecords.add(PooledPoint.obtain(event.getRawX(), event.getRawY(), view == null ? "Empty Zone" : view.getClass().getName(), ViewUtils5.getViewId(view)));
        }
    }

    public void recordInput(CharSequence focused, int lengthDiff) {
        if (this.enabled) {
            this.inputRecords.add(TextInputRecord.obtain(focused, lengthDiff, this.elapsedTime()));
        }
    }

    /**
     * Only the first call sets the start; later calls keep it until reset sets it back to zero.
     */
    public void markStart() {
        if (this.startTime <= 0L) {
            this.startTime = System.currentTimeMillis();
        }
    }

    public void recordSwipes(List<MotionEvent> history) {
        if (this.enabled) {
            Iterator<MotionEvent> iterator = history.iterator();

            while(iterator.hasNext()) {
                MotionEvent event = iterator.next();
                this.swipeRecords.add(MotionRecord.obtain(event.getRawX(), event.getRawY(), event.getPointerCount(), this.elapsedTime()));
            }

        }
    }

    /**
     * Disables recording on this instance before clearing, and any caller still holding this
     * reference keeps a disabled collector.
     */
    public void reset() {
        this.enabled = false;
        this.touchRecords.clear();
        this.inputRecords.clear();
        this.swipeRecords.clear();
        this.sensorRecords.clear();
        this.resetStartTime();
        sInstance = null;
    }

    private void resetStartTime() {
        this.startTime = 0L;
    }

    /**
     * If markStart has not run, startTime is 0 and this returns the absolute current time in
     * milliseconds.
     */
    private long elapsedTime() {
        return System.currentTimeMillis() - this.startTime;
    }

    public String getSensorData(boolean clean) {
        return Arrays.toString(this.sensorRecords.toArray(clean));
    }

    public String getTouchData(boolean clean) {
        return Arrays.toString(this.touchRecords.toArray(clean));
    }

    public String getInputData(boolean clean) {
        return Arrays.toString(this.inputRecords.toArray(clean));
    }

    public String getSwipeData(boolean clean) {
        return Arrays.toString(this.swipeRecords.toArray(clean));
    }
}
