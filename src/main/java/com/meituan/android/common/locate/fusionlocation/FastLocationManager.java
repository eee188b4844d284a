/*
 * Collects candidate locations from several sources and, each time one arrives, picks the best of
 * all stored candidates to hand to listeners. The sources are the platform's last-known GPS and
 * network fixes, the master locator's last location, and fixes pushed in through onFastLocation.
 * Each candidate is stored under a numeric type in candidatePoints, and offerCandidate then has
 * SingleFusionRankerManager rank every stored point. The winner's coordinates are converted when
 * its coordinate type is 0, the result is kept as lastLocation, and listeners are notified only if
 * the point passes the configured age and accuracy limits. init must supply the context first, and
 * locate must create the single work thread before listeners or pushed fixes are accepted, since
 * those paths return early while workHandler is null.
 */
package com.meituan.android.common.locate.fusionlocation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.meituan.android.common.locate.MasterLocator;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.fusionlocation.bean.FusionCandiPoint;
import com.meituan.android.common.locate.locator.FastGearsLocator;
import com.meituan.android.common.locate.platform.logs.LocateLogReporter;
import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.android.common.locate.reporter.LocateConfig;
import com.meituan.android.common.locate.util.CoordinateUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.privacy.interfaces.MtLocationManager;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import unnamed.JarvisExecutors;
import unnamed.LooperThread2;

public class FastLocationManager {
    /**
     * Receives the chosen location together with the shared timingInfo map; the same map instance
     * is refilled and passed on every notification.
     */
    public interface FastLocationCallback {
        void onLocation(MtLocation mtLocation, Map<String, String> timeConsuming);
    }
    private MasterLocator masterLocator;
    private volatile android.os.Handler workHandler;
    private MtLocationManager locationManager;
    private FastGearsLocator locator;
    /**
     * Set by addListenerPublic and subtracted from SystemClock.elapsedRealtime() to fill
     * firstLoaderTime, so it is expected on that clock; 0 means none was given and yields -2.
     */
    private long requestTime;
    private final Map<String, String> timingInfo = new HashMap<>();
    /**
     * Per-source latency fields hold milliseconds since startTime; -1 means no result this round,
     * and a negated checkValidity code (-1, -2, -3) means the fix from that source was rejected.
     */
    private volatile AtomicLong fastGearsTime = new AtomicLong(-1);
    private volatile AtomicLong masterNlpTime = new AtomicLong(-1);
    private volatile AtomicLong masterGearsTime = new AtomicLong(-1);
    private volatile AtomicLong masterGpsTime = new AtomicLong(-1);
    private volatile AtomicLong fromCacheTime = new AtomicLong(-1);
    private volatile AtomicLong fromMtCacheTime = new AtomicLong(-1);
    private volatile AtomicLong lastNlpTime = new AtomicLong(-1);
    private volatile AtomicLong lastGpsTime = new AtomicLong(-1);
    /**
     * Time to the first ranked selection of the round, whether or not it was accepted.
     */
    private volatile AtomicLong firstTime = new AtomicLong(-1);
    private volatile AtomicLong firstLoaderTime = new AtomicLong(-1);

    /**
     * Time to the most recent selection that passed isAcceptable and was delivered.
     */
    private volatile AtomicLong fusionTime = new AtomicLong(-1);
    /**
     * Duration of the setup in the last locate() call; resetAndStart does not reset it.
     */
    private volatile AtomicLong initTime = new AtomicLong(-1);
    /**
     * Set when ranking returns no usable point; errorLocationType keeps the type of the candidate
     * whose arrival produced that empty result.
     */
    private volatile AtomicBoolean isErrorLocation = new AtomicBoolean();
    private volatile AtomicInteger errorLocationType = new AtomicInteger(-1);

    /**
     * elapsedRealtime of the last delivered notification; addListener replays lastLocation to a
     * listener added within 100 ms of it.
     */
    private volatile AtomicLong lastAllowedTime = new AtomicLong();
    /**
     * elapsedRealtime of the last resetAndStart. It starts at 0, so the first locate() call passes
     * the one-second throttle.
     */
    private volatile AtomicLong startTime = new AtomicLong();

    /**
     * Keyed by source type (1 SDK cache, 2 to 5 new points, 6 system GPS cache, 7 system network
     * cache), so a newer fix of a type replaces the older one. Entries survive resetAndStart,
     * which does not clear the map, so earlier rounds' points still take part in ranking.
     */
    private final ConcurrentHashMap<Integer, FusionCandiPoint> candidatePoints =
            new ConcurrentHashMap<>();

    /**
     * Plain ArrayList; adds, removes and notifications all happen on the work thread because the
     * public entry points post there.
     */
    private final List<FastLocationCallback> listeners = new ArrayList<>();
    private Context context;
    /**
     * Latest ranked selection after coordinate conversion, updated even when isAcceptable rejects
     * it.
     */
    private volatile MtLocation lastLocation;
    /**
     * Set when a type-1 fix is recorded. While it is true, offerCandidate still stores candidates
     * but skips ranking, notifying and logging until the next resetAndStart clears it.
     */
    private volatile AtomicBoolean fromCache = new AtomicBoolean();
    /**
     * Once set, mtCacheRunnable no longer reads the master locator; nothing here clears it, so
     * that read happens at most once per manager.
     */
    private MtLocation mtCachedLocation;
    private static volatile FastLocationManager instance;

    /**
     * Runs on its own thread started by resetAndStart so the blocking last-known lookup stays off
     * the work thread. The candidate is then posted to the work thread, which keeps every
     * offerCandidate call on one thread.
     */
    private final Runnable systemGpsRunnable = new Runnable() {
        @Override
        public void run() {
            if (locationManager != null) {
                Location systemLastGpsLocation = null;
                // Any exception from the lookup is treated the same as having no fix.
                try {
                    systemLastGpsLocation = locationManager.getLastKnownLocation("gps");
                } catch (Exception exp) {
                    // pass
                }
                if (systemLastGpsLocation == null) {
                    return;
                }
                final MtLocation systemCachedGpsLocation = new MtLocation(systemLastGpsLocation);
                int res = checkValidity(systemCachedGpsLocation);
                if (res != 0) {
                    // Stores the validity code negated, so 3 (accuracy too large) becomes -3 in
                    // lastGpsTime.
                    lastGpsTime.set(-res);
                    return;
                }
                systemCachedGpsLocation.setFrom("system_cache");
                lastGpsTime.set(SystemClock.elapsedRealtime() - startTime.get());

                final FusionCandiPoint candidate = new FusionCandiPoint(
                        systemCachedGpsLocation,
                        FusionCandiPoint.PointKind.SYS_CACHE,
                        systemCachedGpsLocation.getFrom(),
                        "fast"
                );

                // The handler is created before resetAndStart starts this thread, so this only
                // guards against it being absent.
                if (FastLocationManager.this.workHandler == null) return;
                FastLocationManager.this.workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Key 6 makes the newest system GPS cache replace the previous one; false
                        // marks it as a cache read, not a fresh fix.
                        FastLocationManager.this.offerCandidate(6, candidate, false);
                    }
                });
            }
        }
    };

    /**
     * Same flow as systemGpsRunnable for the network provider, stored under key 7 and timed in
     * lastNlpTime.
     */
    private final Runnable systemNlpRunnable = new Runnable() {
        @Override
        public void run() {
            if (locationManager != null) {
                Location systemLastNlpLocation = null;
                try {
                    systemLastNlpLocation = locationManager.getLastKnownLocation("network");
                } catch (Exception exp) {
                    // pass
                }

                if (systemLastNlpLocation == null) {
                    return;
                }
                final MtLocation systemCachedNlpLocation = new MtLocation(systemLastNlpLocation);
                int res = checkValidity(systemCachedNlpLocation);
                if (res != 0) {
                    lastNlpTime.set(-res);
                    return;
                }
                systemCachedNlpLocation.setFrom("system_cache");
                lastNlpTime.set(SystemClock.elapsedRealtime() - startTime.get());

                final FusionCandiPoint candidate = new FusionCandiPoint(
                        systemCachedNlpLocation,
                        FusionCandiPoint.PointKind.SYS_CACHE,
                        systemCachedNlpLocation.getFrom(),
                        "fast"
                );

                if (FastLocationManager.this.workHandler == null) return;
                FastLocationManager.this.workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FastLocationManager.this.offerCandidate(7, candidate, false);
                    }
                });
            }
        }
    };

    private final Runnable mtCacheRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the read once a master-cache location has been taken, and when no master
            // locator was passed to init.
            if (mtCachedLocation == null && masterLocator != null) {
                MtLocation cachedMtLocation = masterLocator.getLastMtLocation();
                if (cachedMtLocation == null) {
                    return;
                }
                cachedMtLocation.setFrom("mt_cache");
                mtCachedLocation = cachedMtLocation;
                fromMtCacheTime.set(SystemClock.elapsedRealtime() - startTime.get());

                final FusionCandiPoint candidate = new FusionCandiPoint(
                        cachedMtLocation,
                        FusionCandiPoint.PointKind.SDK_CACHE,
                        cachedMtLocation.getFrom(),
                        "fast"
                );

                if (FastLocationManager.this.workHandler == null) return;
                FastLocationManager.this.workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Key 1 is shared with type-1 fixes from onFastLocation, so either one
                        // replaces the other.
                        FastLocationManager.this.offerCandidate(1, candidate, false);
                    }
                });
            }
        }
    };

    private FastLocationManager() {
    }

    /**
     * Double-checked locking on the volatile field creates a single shared instance.
     */
    public static FastLocationManager getInstance() {
        if (instance == null) {
            synchronized (FastLocationManager.class) {
                if (instance == null) {
                    instance = new FastLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a source type to its ranking kind: 2 to 5 give NEW_POINT, 6 and 7 give SYS_CACHE, 1
     * gives SDK_CACHE, and any other value gives LAST_POINTS.
     */
    private FusionCandiPoint.PointKind kindOf(int type) {
        if (Arrays.asList(
                2,
                3,
                4,
                5
        ).contains(type)) {
            return FusionCandiPoint.PointKind.NEW_POINT;
        }
        if (Arrays.asList(
                6,
                7
        ).contains(type)) {
            return FusionCandiPoint.PointKind.SYS_CACHE;
        }
        if (Arrays.asList(
                1
        ).contains(type)) {
            return FusionCandiPoint.PointKind.SDK_CACHE;
        }
        return FusionCandiPoint.PointKind.LAST_POINTS;
    }

    /**
     * Stores the candidate, ranks every stored point, and records the decision in a per-call info
     * map that goes to the log. With isRefreshInvoke true the candidate is passed as the ranker's
     * new point so it can win by the ranker's preference rules; with false all stored points
     * compete only by score.
     */
    private void offerCandidate(int type, FusionCandiPoint candidate, boolean isRefreshInvoke) {
        long invokeTs = System.currentTimeMillis();
        candidatePoints.put(type, candidate);
        if (this.fromCache.get()) {
            return;
        }

        ConcurrentHashMap<String, String> info = new ConcurrentHashMap<>();
        info.put("invokeTs", String.valueOf(invokeTs));
        info.put("refreshInvoke", String.valueOf(isRefreshInvoke));

        // The snapshot includes the candidate just stored; the ranker removes it again when it is
        // passed as the new point.
        ArrayList<FusionCandiPoint> candidates = new ArrayList<>(candidatePoints.values());
        FusionCandiPoint newPoint = isRefreshInvoke ? candidate : null;
        FusionCandiPoint selected = SingleFusionRankerManager.getInstance()
                .rank(newPoint, candidates, invokeTs, info);
        this.putSelectionInfo(selected, info, invokeTs);

        if (selected != null && selected.location != null) {
            MtLocation result;
            // Type-0 points are copied before conversion, so the stored candidate keeps its
            // original coordinates and is not converted a second time when it wins a later
            // ranking. The pre-conversion values are kept in extras as gpslat and gpslng.
            if (selected.location.getCoordinateType() == 0) {
                result = new MtLocation(selected.location);
                CoordinateUtils.convertCoordinate(result, result.getLatitude(), result.getLongitude());

                Bundle bundle = result.getExtras();
                if (bundle == null) {
                    result.setExtras(new Bundle());
                    bundle = result.getExtras();
                }
                bundle.putDouble("gpslat", selected.location.getLatitude());
                bundle.putDouble("gpslng", selected.location.getLongitude());
            } else {
                result = selected.location;
            }

            FastLocationManager.this.lastLocation = result;
            // Acceptance is judged on the selected point, and listeners receive result.
            if (FastLocationManager.this.isAcceptable(selected, isRefreshInvoke, info)) {
                info.put("allow", String.valueOf(true));

                fusionTime.set(SystemClock.elapsedRealtime() - startTime.get());
                FastLocationManager.this.notifyListeners(result);
                lastAllowedTime.set(SystemClock.elapsedRealtime());
            } else {
                info.put("allow", String.valueOf(false));
            }
            // Set only once per round, at the first selection after resetAndStart.
            if (firstTime.get() == -1L) {
                firstTime.set(SystemClock.elapsedRealtime() - startTime.get());
            }
            if (FastLocationManager.this.firstLoaderTime.get() == -1L) {
                // Measured from the caller's request time rather than from startTime, and only for
                // the first selection of the round.
                long loaderCost = requestTime == 0L ? -2L : SystemClock.elapsedRealtime() - requestTime;
                FastLocationManager.this.firstLoaderTime.set(loaderCost);
            }
        } else {
            // Reached when the ranker finds no candidates or the selection has no location;
            // lastLocation and the timings are left unchanged.
            FastLocationManager.this.isErrorLocation.set(true);
            errorLocationType.set(type);
        }
        LocateLogReporter.getInstance().report(info, "QUICK-POSITION");
    }

    private void notifyListeners(MtLocation loc) {
        // Iterates by index over the current list; each listener gets the same result and the
        // refreshed timingInfo map.
        for (int i = 0; i < listeners.size(); i++) {
            notifyListener(listeners.get(i), loc);
        }
    }

    private void notifyListener(FastLocationCallback listener, MtLocation loc) {
        if (listener == null) {
            return;
        }
        // Refills the shared map just before each callback, so its values reflect the moment of
        // delivery.
        fillTimingInfo(timingInfo);
        timingInfo.put("fusionTime_out", String.valueOf(SystemClock.elapsedRealtime() - startTime.get()));
        listener.onLocation(loc, timingInfo);
    }

    /**
     * Overwrites the "selection" entry that the ranker writes as an empty object, giving the log
     * the chosen point with its kind, score, score detail and coordinates. If toJson returns null,
     * jSelection is null and the ranker's entry is left as it was.
     */
    private void putSelectionInfo(FusionCandiPoint selection, ConcurrentHashMap<String, String> info, long referenceTs) {
        if (selection == null) {
            return;
        }
        JSONObject jSelection = new JSONObject();
        try {
            JSONObject j = LogUtils.toJson(selection.location, referenceTs);
            jSelection = j;
            if (j != null) {
                j.put("pkind", selection.getPointKind());
                j.put("score", selection.getScore());
                j.put("scoreDetail", selection.getScoreDetail());
                j.put("coord", selection.getCoord());
            }
        } catch (Exception exp) {
            LogUtils.log("FastLocationManager::setSelectionBabel: " + exp.getMessage());
        }
        if (jSelection != null) {
            info.put("selection", jSelection.toString());
        }
    }

    /**
     * Age is wall-clock now minus the fix time in ms. Fresh fixes are checked against the refresh
     * limits and cache reads against the cache limits; both bounds are inclusive. For example,
     * with a max age of 60000, a fix 90000 ms old is rejected whatever its accuracy.
     */
    private boolean isAcceptable(FusionCandiPoint candidate, boolean isRefreshInvoke, ConcurrentHashMap<String, String> ignore) {
        if (candidate == null || candidate.location == null) {
            return false;
        }
        long staleMs = System.currentTimeMillis() - candidate.location.getTime();
        float accuracy = candidate.location.getAccuracy();

        if (isRefreshInvoke) {
            return staleMs <= LocateConfig.getInstance(context).getRefreshMaxAge() &&
                    accuracy <= LocateConfig.getInstance(context).getRefreshMaxAccuracy();
        } else {
            return staleMs <= LocateConfig.getInstance(context).getCacheMaxAge() &&
                    accuracy <= LocateConfig.getInstance(context).getCacheMaxAccuracy();
        }
    }

    /**
     * Returns 0 for a usable fix, 1 for null, 2 when latitude and longitude are both exactly 0,
     * and 3 when accuracy is not strictly below the configured maximum. An accuracy equal to the
     * limit therefore fails. Callers store the nonzero codes negated in the timing fields.
     */
    private int checkValidity(MtLocation location) {
        if (location == null) {
            LogUtils.log("isValid :" + "location null");
            return 1;
        }

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        if (latitude == 0 && longitude == 0) {
            LogUtils.log("isValid :latitude is 0 or NAN and longitude is 0 or NAN");
            return 2;
        }
        float accuracy = location.getAccuracy();
        boolean accuracyFlag = accuracy < LocateConfig.getInstance(ContextProvider2.getContext()).getMaxValidAccuracy();
        if (!accuracyFlag) {
            LogUtils.log("isValid :invalid accuracy");
        }
        return accuracyFlag ? 0 : 3;
    }

    private void removeListener(FastLocationCallback listener) {
        if (!listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Copies every timing and error field as strings into the given map, replacing any earlier
     * values under the same keys.
     */
    private void fillTimingInfo(Map<String, String> timingInfo) {
        timingInfo.put("fastGearsTimeConsuming", String.valueOf(fastGearsTime.get()));
        timingInfo.put("masterNlpTimeConsuming", String.valueOf(masterNlpTime.get()));
        timingInfo.put("masterGearsTimeConsuming", String.valueOf(masterGearsTime.get()));
        timingInfo.put("masterGpsTimeConsuming", String.valueOf(masterGpsTime.get()));
        timingInfo.put("fromCacheTimeConsuming", String.valueOf(fromCacheTime.get()));
        timingInfo.put("fromMtCacheTimeConsuming", String.valueOf(fromMtCacheTime.get()));
        timingInfo.put("lastNlpTimeConsuming", String.valueOf(this.lastNlpTime.get()));
        timingInfo.put("lastGpsTimeConsuming", String.valueOf(lastGpsTime.get()));
        timingInfo.put("firstTimeConsuming", String.valueOf(firstTime.get()));
        timingInfo.put("fusionTimeConsuming", String.valueOf(fusionTime.get()));
        timingInfo.put("initTimeConsuming", String.valueOf(initTime.get()));
        timingInfo.put("isErrorLocation", String.valueOf(isErrorLocation.get()));
        timingInfo.put("errorLocationType", String.valueOf(errorLocationType.get()));
        timingInfo.put("firstTimeConsumingLoader", String.valueOf(firstLoaderTime.get()));
    }

    /**
     * Validates the fix and labels it by type, recording the latency or the negated validity code
     * in that type's timing field. It returns false only for an invalid fix of a known type. Types
     * 3 and 5 keep their own provider and from values, and unknown types are accepted without any
     * validation or timing.
     */
    private boolean recordLocation(MtLocation location, int type) {
        int res = checkValidity(location);
        switch (type) {
            case 1:
                if (res != 0) {
                    this.fromCacheTime.set(-res);
                    return false;
                }
                location.setFrom("cache");
                // Recording a type-1 fix switches off ranking and notification for the rest of the
                // round (see fromCache).
                fromCache.set(true);
                this.fromCacheTime.set(SystemClock.elapsedRealtime() - startTime.get());
                break;
            case 2:
                if (res != 0) {
                    this.masterGpsTime.set(-res);
                    return false;
                }
                location.setProvider("mars");
                location.setFrom("gps");
                this.masterGpsTime.set(SystemClock.elapsedRealtime() - startTime.get());
                break;
            case 4:
                if (res != 0) {
                    this.masterNlpTime.set(-res);
                    return false;
                }
                location.setFrom("network");
                this.masterNlpTime.set(SystemClock.elapsedRealtime() - startTime.get());
                break;
            case 3:
                if (res != 0) {
                    this.masterGearsTime.set(-res);
                    return false;
                }
                this.masterGearsTime.set(SystemClock.elapsedRealtime() - startTime.get());
                break;
            case 5:
                if (res != 0) {
                    this.fastGearsTime.set(-res);
                    return false;
                }
                this.fastGearsTime.set(SystemClock.elapsedRealtime() - startTime.get());
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Lazily creates the location manager and the single work thread; later calls reuse both.
     */
    private void initLocator() {
        if (locationManager == null) {
            locationManager = Privacy.createLocationManager(context, "PRIVACY_TOKEN_PLACEHOLDER");
        }
        if (workHandler == null) {
            LooperThread2 looperThread = new LooperThread2("fast_location_manager");
            looperThread.start();

            workHandler = new Handler(looperThread.getLooper());
        }
    }

    private void addListener(FastLocationCallback listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        MtLocation last = this.lastLocation;
        // A listener added within 100 ms of the last delivery gets lastLocation at once. For
        // example, a listener added 40 ms after an accepted notification receives it now, while
        // one added 150 ms after waits for the next accepted selection.
        if (SystemClock.elapsedRealtime() - lastAllowedTime.get() < 100 && last != null) {
            notifyListener(listener, last);
        }
        listeners.add(listener);
    }

    /**
     * Starts a new round: clears the timing and error fields, stamps startTime, and clears
     * fromCache. It then starts three threads for the system GPS, system network and master-cache
     * reads, and triggers the gears locator when it is enabled. Candidates from earlier rounds
     * stay in candidatePoints.
     */
    private void resetAndStart() {
        this.isErrorLocation.set(false);
        errorLocationType.set(-1);
        firstLoaderTime.set(-1L);
        fastGearsTime.set(-1L);
        masterNlpTime.set(-1L);
        masterGearsTime.set(-1L);
        masterGpsTime.set(-1L);
        fromCacheTime.set(-1L);
        fromMtCacheTime.set(-1L);
        lastNlpTime.set(-1L);
        lastGpsTime.set(-1L);
        firstTime.set(-1L);
        fusionTime.set(-1L);

        fromCache.set(false);
        startTime.set(SystemClock.elapsedRealtime());

        // system last
        JarvisExecutors.createThread(systemGpsRunnable, "get_system_last_gps_loc_thread").start();
        JarvisExecutors.createThread(systemNlpRunnable, "get_system_last_nlp_loc_thread").start();
        // Mt offline last
        JarvisExecutors.createThread(mtCacheRunnable, "get_cached_location_loc_thread").start();

        // gears
        if (LocateConfig.getInstance(context).isFastGearsEnabled()) {
            // The gears locator is created once and reused across rounds.
            if (locator == null) {
                    locator = new FastGearsLocator(context);
            }
            locator.locate();
        }
    }

    /**
     * Returns the latest selection, accepted or not, and optionally fills the caller's map with
     * the current timings.
     */
    public MtLocation getLastLocation(Map<String, String> timeStatistics) {
        if (timeStatistics != null) {
            fillTimingInfo(timeStatistics);
        }
        return this.lastLocation;
    }

    public void init(Context context, MasterLocator masterLocator) {
        this.context = context;
        this.masterLocator = masterLocator;
    }

    /**
     * Fixes are dropped until locate() has created the work thread. The copy lets recordLocation
     * relabel provider and source without changing the caller's object.
     */
    public void onFastLocation(final MtLocation location, final int type) {
        if (workHandler == null) {
            return;
        }
        if (location == null) {
            return;
        }

        workHandler.post(new Runnable() {
            @Override
            public void run() {
                MtLocation lo = new MtLocation(location);
                // Invalid fixes stop here after their negated validity code has been recorded.
                if (!recordLocation(lo, type)) {
                    return;
                }
                final FusionCandiPoint candidate = new FusionCandiPoint(
                        lo,
                        FastLocationManager.this.kindOf(type),
                        lo.getFrom(),
                        ""
                );

                FastLocationManager.this.offerCandidate(type, candidate, true);
            }
        });

    }

    public void removeListenerPublic(final FastLocationCallback listener) {
        if(workHandler == null) {
            return;
        }
        // Already on the work thread: remove directly so the change is visible at once; otherwise
        // post it there.
        if(Thread.currentThread().getId() == workHandler.getLooper().getThread().getId()){
            removeListener(listener);
        } else {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeListener(listener);
                }
            });
        }
    }

    public void addListenerPublic(final FastLocationCallback listener, long requestTime) {
        // The request time is stored even when the listener itself is dropped because no work
        // thread exists yet.
        this.requestTime = requestTime;
        if(workHandler == null) {
            return;
        }
        if (Thread.currentThread().getId() == workHandler.getLooper().getThread().getId()) {
            addListener(listener);
        } else {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    addListener(listener);
                }
            });
        }
    }

    public void locate() {
        // Throttles rounds to at most one per 1000 ms of elapsedRealtime since the last
        // resetAndStart.
        if (SystemClock.elapsedRealtime() - startTime.get() <= 1000) {
            return;
        }
        long initStart = SystemClock.elapsedRealtime();
        initLocator();
        if (workHandler != null) {
            if (Thread.currentThread().getId() == workHandler.getLooper().getThread().getId()) {
                resetAndStart();
            } else {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resetAndStart();
                    }
                });
            }
        }
        // When resetAndStart is posted, this measures only initLocator and the post, not the
        // round's start itself.
        initTime.set(SystemClock.elapsedRealtime() - initStart);
    }
}
