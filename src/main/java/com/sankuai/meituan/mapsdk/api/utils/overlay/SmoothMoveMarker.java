/*
 * Animates a map marker along a polyline one segment at a time, giving each segment a share of a
 * total duration in proportion to its length. MarkerStatus holds the path, per-segment lengths and
 * durations, and the distance still to go. MarkerController starts an ObjectAnimator on the
 * marker's "position" for one segment and starts the next from onAnimationEnd. setPoints must run
 * before startSmoothMove, because it builds the arrays and the last segment index the controller
 * reads. A MoveListener receives the remaining metres at each segment start and 0 once the last
 * segment begins.
 */
package com.sankuai.meituan.mapsdk.api.utils.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.api.utils.MapUtils;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.LinkedList;
import java.util.List;

import unnamed.MarkerWrapper;
import unnamed.MtMapLogger;

/**
 * 平滑移动类
 */
public class SmoothMoveMarker {

    /**
     * Read by the controller both to report progress and to decide whether remainingLength is kept
     * up to date.
     */
    private MoveListener moveListener;
    private final MarkerStatus markerStatus;
    private final MarkerController markerController;
    /**
     * Read only for the camera bearing, which is added to each segment's marker rotation.
     */
    private final IMTMap map;

    /**
     * After prepareSegments, the start point has been removed from points, so points.get(i) is the
     * target of segment i. points, segmentLengths and segmentDurations then share one length, and
     * durations are milliseconds handed to the animator.
     */
    private class MarkerStatus {
        /**
         * 待移动的路径点集合
         */
        private List<LatLng> points = new LinkedList<>();
        /**
         * 轨迹总时间
         */
        private long totalDuration = 10000;
        /**
         * 执行移动的Marker
         */
        private MarkerWrapper marker;
        /**
         * 每段路程的长度集合
         */
        private float[] segmentLengths;
        /**
         * 路径总长度
         */
        private float totalLength;
        /**
         * 剩余路径
         */
        private float remainingLength;
        /**
         * 每段路程的运动时间集合
         */
        private long[] segmentDurations;
        /**
         * 起点经纬度
         */
        private LatLng currentPoint;

        MarkerStatus(MarkerWrapper marker) {
            this.marker = marker;
        }

        /**
         * Clears the path and calls remove on the marker. destroy calls this after stopping the
         * animation.
         */
        private void reset() {
            points.clear();
            if (marker != null) {
                marker.remove();
            }
            segmentLengths = null;
            segmentDurations = null;
            remainingLength = 0;
            totalLength = 0;
        }

        /**
         * Requires at least one point. A single point gives empty arrays, places the marker there
         * and leaves nothing to animate.
         */
        private void prepareSegments() {
            int segmentSize = points.size();
            remainingLength = 0;
            totalLength = 0;
            segmentLengths = new float[segmentSize - 1];
            for (int i = 0; i < segmentLengths.length; i++) {
                LatLng latLng1 = points.get(i);
                LatLng latLng2 = points.get(i + 1);
                float length = MapUtils.calculateLineDistance(latLng1, latLng2);
                segmentLengths[i] = length;
                totalLength += length;
            }
            remainingLength = totalLength;
            segmentDurations = new long[segmentLengths.length];
            // Durations are proportional to length and truncated to whole milliseconds. For
            // example, 10000 ms over 300 m and 700 m gives 3000 and 7000. If every point
            // coincides, totalLength is 0, the ratio is NaN and each duration casts to 0.
            for (int i = 0; i < segmentDurations.length; i++) {
                segmentDurations[i] = (long) (totalDuration * (segmentLengths[i] / totalLength));
            }
            // The start point is kept in currentPoint so resetToStart can return the marker to it.
            currentPoint = points.remove(0);
            marker.setPosition(currentPoint);
        }


        /**
         * Leaves points untouched, so the same path can be replayed from the start.
         */
        private void resetToStart() {
            remainingLength = totalLength;
            marker.setPosition(currentPoint);
        }

        /**
         * addAll copies element references into this LinkedList, so later changes to the caller's
         * list do not alter the path.
         */
        void setPoints2(List<LatLng> points) {
            this.points.clear();
            segmentLengths = null;
            segmentDurations = null;
            remainingLength = 0;
            totalLength = 0;
            this.points.addAll(points);
            prepareSegments();
        }

        /**
         * Non-positive values are ignored. advance reads segmentDurations per segment, so a new
         * total applies from the next segment onward while the running animator keeps its own
         * duration.
         */
        void setTotalDuration2(long totalDuration) {
            if (totalDuration <= 0L) {
                return;
            }
            this.totalDuration = totalDuration;
            // 尚未设置路径时，只记录总时间，分段时间在设置路径时计算
            if (segmentLengths == null) {
                return;
            }
            segmentDurations = new long[segmentLengths.length];
            for (int i = 0; i < segmentDurations.length; i++) {
                segmentDurations[i] = (long) (this.totalDuration * (segmentLengths[i] / totalLength));
            }
        }
    }

    /**
     * segmentIndex is the next segment to animate and lastIndex the final one. running is cleared
     * only by resetState, not when the path completes. This controller registers itself on every
     * segment animator, so each segment's end chains into advance.
     */
    private class MarkerController extends AnimatorListenerAdapter {
        private int segmentIndex;
        private int lastIndex;
        private boolean started = false;
        private boolean running = false;
        private boolean finished = false;
        private boolean paused = false;
        private ValueAnimator animator;
        private MarkerStatus status;

        MarkerController(MarkerStatus status) {
            this.status = status;
        }

        /**
         * The animator starts from the marker's current position, so a segment resumed after a
         * pause runs from mid-way to the same target.
         */
        private void animateToPoint(LatLng latLng, long duration) {
            float rotate = computeBearing(status.marker.getPosition(), latLng);
            status.marker.setRotation(rotate + map.getCameraPosition().bearing);

            animator = ObjectAnimator.ofObject(status.marker, "position",
                    new LatLngEvaluator(), status.marker.getPosition(), latLng);
            animator.setDuration(duration);
            animator.addListener(this);
            animator.start();
        }

        /**
         * Only acts once a segment has started: it reports 0 remaining and marks the path
         * finished.
         */
        private void finishPath() {
            if (running) {
                if (moveListener != null) {
                    moveListener.move(0);
                }
                finished = true;
            }
        }

        /**
         * Clears all flags, rewinds to segment 0 and puts the marker back at the start point.
         */
        private void resetState() {
            started = false;
            running = false;
            finished = false;
            paused = false;
            segmentIndex = 0;
            status.resetToStart();
        }

        /**
         * With a single-point path, lastIndex is -1, so the first call finishes at once without
         * animating anything.
         */
        private void advance() {
            if (!started || paused || finished) {
                return;
            }
            if (segmentIndex > lastIndex) {
                finished = true;
                return;
            }
            // Needs setPoints to have run first; with no path, points is empty and get(0) throws
            // IndexOutOfBoundsException.
            LatLng latLng = status.points.get(segmentIndex);
            animateToPoint(latLng, status.segmentDurations[segmentIndex]);
            segmentIndex++;
            running = true;
            // Finishes as soon as the last segment starts, so that segment's later onAnimationEnd
            // returns at the finished guard.
            if (segmentIndex > lastIndex) {
                finishPath();
            }
        }

        void pauseAnimation() {
            if (running) {
                // cancel 会回调 onAnimationEnd，需先标记暂停以免继续下一段
                paused = true;
                // If running but no animator is active, as after the last segment ended, only the
                // paused flag is set.
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                    // 恢复时重新执行被中断的这一段
                    segmentIndex--;
                    // Pausing inside the last segment comes after finishPath set finished, so
                    // clearing it lets resume replay that segment with its full duration and send
                    // move(0) again.
                    finished = false;
                    if (moveListener != null) {
                        // The length is added back only when a listener exists, matching
                        // onAnimationStart, which subtracts it only then.
                        status.remainingLength += status.segmentLengths[segmentIndex];
                    }
                }
            } else {
                MtMapLogger.logWarning("Smooth Marker Animation isn't Running, could not pause it");
            }
        }

        /**
         * paused is checked before finished, so a resume is not treated as a replay from the
         * start.
         */
        void startAnimation() {
            if (!started) {
                started = true;
                advance();
            } else if (paused) {
                paused = false;
                advance();
            } else if (finished) {
                // Replaying after completion first moves the marker back to the start point.
                resetState();
                started = true;
                advance();
            } else {
                MtMapLogger.logWarning("Smooth Marker Animation is Running");
            }
        }

        void stopAnimation() {
            // Resetting before cancel clears started, so the onAnimationEnd that cancel triggers
            // stops at advance's guard instead of starting the next segment.
            resetState();
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animator = null;
            // Chains segments: each end starts the next segment unless the controller is paused,
            // stopped or finished.
            advance();
        }

        /**
         * 动画开始的时候通知监听回调
         */
        @Override
        public void onAnimationStart(Animator animation) {
            // For segments of 300 m and 700 m, the listener gets move(1000), then move(700), then
            // move(0). advance increments segmentIndex only after animateToPoint returns, so a
            // start callback delivered inside animator.start() sees the segment just started.
            if (moveListener != null) {
                moveListener.move(status.remainingLength);
                //每段开始时从剩余路程中减去该段长度
                status.remainingLength -= status.segmentLengths[segmentIndex];
            }
        }

        /**
         * 计算 每次移动角度 相对与正北顺时针的角度
         *
         * @param start 起始点
         * @param end   结束点
         * @return 角度
         */
        private float computeBearing(LatLng start, LatLng end) {
            if (start == null || end == null) {
                return 0;
            }
            // atan2(delta longitude, delta latitude) on raw degrees: 0 is north and 90 is east.
            // For example, a target due east gives 90.
            return (float) (Math.atan2((end.longitude - start.longitude), (end.latitude - start.latitude)) / Math.PI * 180);
        }

        void updateLastIndex() {
            // Must run after setPoints2 because it reads the new segmentLengths. A single-point
            // path gives -1.
            lastIndex = status.segmentLengths.length - 1;
        }
    }

    public SmoothMoveMarker(@NonNull IMTMap map, @NonNull MarkerWrapper marker) {
        this.map = map;
        // Status and controller share this one MarkerStatus instance.
        this.markerStatus = new MarkerStatus(marker);
        this.markerController = new MarkerController(markerStatus);
    }

    public void destroy() {
        markerController.stopAnimation();
        // Stopping first returns the marker to the start; reset then clears the path and calls
        // remove on the marker.
        markerStatus.reset();
    }

    /**
     * 设置平滑移动的路径
     *
     * @param points 路径点
     */
    public void setPoints(List<LatLng> points) {
        // Null or empty input is ignored, and the current path is kept.
        if (points == null || points.isEmpty()) {
            return;
        }
        // Stops any running animator before the arrays it reads are replaced.
        markerController.stopAnimation();
        markerStatus.setPoints2(points);
        // Must follow setPoints2, since lastIndex comes from the new segment count.
        markerController.updateLastIndex();
    }

    public MarkerWrapper getMarker() {
        return markerStatus.marker;
    }

    /**
     * 暂停平滑移动
     */
    public void pauseSmoothMove() {
        markerController.pauseAnimation();
    }

    /**
     * 移动回调监听
     *
     * @param callback 回调
     */
    public void setMoveListener(MoveListener callback) {
        moveListener = callback;
    }

    /**
     * 设置轨迹总时间
     *
     * @param duration 时间
     */
    public void setTotalDuration(long duration) {
        markerStatus.setTotalDuration2(duration);
    }

    public void setVisible(boolean visible) {
        markerStatus.marker.setVisible(visible);
    }

    /**
     * 启动平滑移动
     */
    public void startSmoothMove() {
        markerController.startAnimation();
    }

    /**
     * 停止平滑移动
     */
    public void stopSmoothMove() {
        markerController.stopAnimation();
    }

    /**
     * 移动时候回调
     */
    public interface MoveListener {
        /**
         * 移动过程中回调
         *
         * @param remainDistance 剩余距离
         */
        void move(double remainDistance);
    }

    /**
     * LatLng插值器,用来动画中修改经纬度
     */
    private static class LatLngEvaluator implements TypeEvaluator<LatLng> {
        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            double endLat = endValue.latitude;
            double endLng = endValue.longitude;

            double startLat = startValue.latitude;
            double startLng = startValue.longitude;

            double lat = startLat + (endLat - startLat) * fraction;
            double lng = startLng + (endLng - startLng) * fraction;

            return new LatLng(lat, lng);
        }
    }
}
