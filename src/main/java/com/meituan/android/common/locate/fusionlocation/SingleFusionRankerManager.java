/*
 * Chooses one location from a list of candidates and records in a log map how it was chosen. Each
 * point is scored from lookup tables and functions on FusionCandiPoint by kind, type, accuracy and
 * age. A freshly arrived point wins if it is a gears fix with accuracy at most 60, if no other
 * candidate exists, if it scores at least as high as the best stored point, or if it lies within
 * 50 distance units of that point; otherwise the best stored point is returned. The singleton
 * keeps no state between calls apart from the scores written back onto the points.
 */
package com.meituan.android.common.locate.fusionlocation;

import com.meituan.android.common.locate.fusionlocation.bean.FusionCandiPoint;
import com.meituan.android.common.locate.util.DistanceUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleFusionRankerManager {

    private static volatile SingleFusionRankerManager instance;

    private SingleFusionRankerManager() {
    }

    /**
     * Double-checked locking on the volatile field creates a single shared instance.
     */
    public static SingleFusionRankerManager getInstance() {
        if (instance == null) {
            synchronized (SingleFusionRankerManager.class) {
                if (instance == null) {
                    instance = new SingleFusionRankerManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param newPoint 当前 refresh 的定位结果
     * @param candidates 缓存的定位结果, newPoint 会从中移除
     * @param referenceTs 参考的时间戳
     * @param info 日志信息
     */
    public FusionCandiPoint rank(
            FusionCandiPoint newPoint,
            ArrayList<FusionCandiPoint> candidates,
            long referenceTs,
            ConcurrentHashMap<String, String> info
    ) {
        if (info == null) {
            info = new ConcurrentHashMap<>();
        }

        if (newPoint != null) {
            info.put("refreshInvokeInside", String.valueOf(true));
            // Removal changes the list the caller passed in, so the new point is scored only once
            // and is not compared against itself.
            candidates.remove(newPoint);
        } else {
            info.put("refreshInvokeInside", String.valueOf(false));
        }

        // Returns null only when there is neither a new point nor any stored candidate.
        if (newPoint == null && candidates.isEmpty()) {
            info.put("rankMethod", "entry null candi empty");
            return null;
        }

        FusionCandiPoint selection = null;
        int maxScore = Integer.MIN_VALUE;
        for (FusionCandiPoint candi : candidates) {
            int score = scorePoint(candi, referenceTs);
            // Strict comparison keeps the earliest of equally scored candidates. With an empty
            // list, selection stays null and maxScore stays Integer.MIN_VALUE.
            if (score > maxScore) {
                selection = candi;
                maxScore = score;
            }
        }
        // The -2 placeholder is used only when there is no new point, and in that case it is never
        // compared.
        int newScore = -2;
        if (newPoint != null) {
            newScore = scorePoint(newPoint, referenceTs);
        }

        // Selection is passed as null, so the "selection" entry is written as an empty object and
        // is later replaced by the caller.
        inflateBabelInfo(newPoint, candidates, null, info, referenceTs);

        if (newPoint != null) {
            // The gears shortcut is checked before any score comparison; both scores have already
            // been computed and logged.
            if ("gears".equals(newPoint.location.getProvider()) && newPoint.location.getAccuracy() <= 60.) {
                info.put("rankMethod", "gears high confidence");
                return newPoint;
            } else {
                if (selection == null) {
                    info.put("rankMethod", "selection null");
                    return newPoint;
                } else {
                    // A tie goes to the new point.
                    if (newScore >= maxScore) {
                        info.put("rankMethod", "entry higher score");
                        return newPoint;
                    } else {
                        double selectionLat = selection.location.getLatitude();
                        double selectionLng = selection.location.getLongitude();
                        double newLat = newPoint.location.getLatitude();
                        double newLng = newPoint.location.getLongitude();
                        double dist = DistanceUtils.distance(newLat, newLng, selectionLat, selectionLng);
                        info.put("dist", String.valueOf(FusionCandiPoint.roundDistance(dist)));
                        // A new point close to the best stored point still wins despite its lower
                        // score; the distance is rounded before logging.
                        if (dist < 50) {
                            info.put("rankMethod", "tiny dist");
                            return newPoint;
                        }
                    }
                }
            }
        }

        info.put("rankMethod", "final selection");
        return selection;
    }

    /**
     * @param candi 待打分定位结果
     * @param referenceTs 参考的时间戳
     * @return 待打分定位结果包含的总分
     */
    private int scorePoint(FusionCandiPoint candi, long referenceTs) {

        // Age in seconds from the reference timestamp in ms; for example, a fix 2500 ms older than
        // referenceTs gets 2.5.
        float ageSec = (referenceTs - candi.location.getTime()) / 1000.f;
        float accuracy = candi.location.getAccuracy();

        int scoreTime = FusionCandiPoint.scoreAge(candi.getPointType(), ageSec);
        int scoreAccuracy = FusionCandiPoint.scoreAccuracy(candi.getPointType(), accuracy);
        Integer scoreType = FusionCandiPoint.KIND_SCORES.get(candi.getPointKind());
        Integer scoreKind = FusionCandiPoint.TYPE_SCORES.get(candi.getPointType());

        // -404 marks a kind or type that has no entry in the score tables.
        int type = scoreType != null ? scoreType : -404;
        int kind = scoreKind != null ? scoreKind : -404;

        candi.setScoreDetail(new int[]{type, kind, scoreAccuracy, scoreTime});
        int totalScore;
        // Any missing part gives -1, which is below every valid total because valid totals are
        // clamped at 0, so an unscorable point loses to any scorable one. For example, parts 10,
        // 5, -30 and 0 sum to -15 and are clamped to 0.
        if (scoreAccuracy == -404 ||
                scoreTime == -404 ||
                type == -404 ||
                kind == -404
                ) {
            totalScore = -1;
            LogUtils.log("SingleFusionRankerManager::scorePoint: " + "SCORE NOT FOUND due to invalid ptype" + ", " +
                    "score detail: " + Arrays.toString(candi.getScoreDetail()) + "; point info: " +
                    candi.getPointKind() + "#" + candi.getPointType() + "#" + candi.location.getAccuracy() + "#" + ageSec);
        } else {
            totalScore = type + kind + scoreTime + scoreAccuracy;
            totalScore = Math.max(totalScore, 0);
        }
        // The score and its detail are written back onto the point, so putSelectionInfo and the
        // log show them later.
        candi.setScore(totalScore);
        return candi.getScore();
    }

    /**
     * Serializes the new point and all candidates into a JSON array under "candidates". The first
     * element is the new point, or null when there is none. Candidates that toJson returns null
     * for are skipped, and if an exception is thrown, whatever was built so far is still written.
     */
    private void inflateBabelInfo(
            FusionCandiPoint newPoint,
            ArrayList<FusionCandiPoint> candidates,
            FusionCandiPoint selection,
            ConcurrentHashMap<String, String> info,
            long referenceTs
    ) {
        JSONArray jCandidates = new JSONArray();
        JSONObject jSelection = new JSONObject();

        try {
            JSONObject jo;

            jo = null;
            if (newPoint != null) {
                jo = LogUtils.toJson(newPoint.location, referenceTs);
            }
            if (jo != null) {
                jo.put("pkind", newPoint.getPointKind());
                jo.put("score", newPoint.getScore());
                jo.put("scoreDetail", newPoint.getScoreDetail());
                jo.put("coord", newPoint.getCoord());
            }
            // Added even when null, so the new point always takes index 0 of the array.
            jCandidates.put(jo);

            if (candidates != null) {
                for (FusionCandiPoint candi : candidates) {
                    jo = LogUtils.toJson(candi.location, referenceTs);
                    if (jo != null) {
                        jo.put("pkind", candi.getPointKind());
                        jo.put("score", candi.getScore());
                        jo.put("scoreDetail", candi.getScoreDetail());
                        jo.put("coord", candi.getCoord());
                        jCandidates.put(jo);
                    }
                }
            }

            if (selection != null) {
                jo = LogUtils.toJson(selection.location, referenceTs);
                jSelection = jo;
                if (jo != null) {
                    jo.put("pkind", selection.getPointKind());
                    jo.put("score", selection.getScore());
                    jo.put("scoreDetail", selection.getScoreDetail());
                    jo.put("coord", selection.getCoord());
                }
            }

        } catch (Exception exp) {
            LogUtils.log("SingleFusionRankerManager::inflateBabelInfo: " + exp.getMessage());
        }

        info.put("candidates", jCandidates.toString());
        if (jSelection != null) {
            info.put("selection", jSelection.toString());
        }
    }
}
