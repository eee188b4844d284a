/*
 * Recognizes a drag or fling from the centroid of the touching pointers. onHandle drives it for
 * each MotionEvent, together with GestureDetectorBase's state calls (getState, begin, activate,
 * end, fail, cancel). Displacement is the current centroid minus a baseline, plus offsets banked
 * whenever a pointer goes down or up. Velocity comes from a VelocityTracker fed raw screen
 * coordinates. In state 2, the failure bounds in isOverThresholdTwo are tested before the
 * activation bounds in isOverThresholdOne. Setters chain, and onReset releases the tracker.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 拖拽手势识别
 */
public class FlingGestureDetector extends GestureDetectorBase<FlingGestureDetector> {

    /**
     * Sentinel meaning a threshold is unset; a field still equal to it is skipped by the threshold
     * checks.
     */
    private static final float    UNSET_MAX            = Float.MAX_VALUE;// 无穷大
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. It works only as
     * an unset marker, and a threshold set to exactly this value also counts as unset.
     */
    private static final float    UNSET_MIN            = Float.MIN_VALUE;// 无穷小
    private static final int      DEFAULT_MIN_POINTERS = 1;// 默认最小指针数量,即手指数量
    private static final int      DEFAULT_MAX_POINTERS = 10;// 默认最大指针数量

    private VelocityTracker velocityTracker;
    private float           minLeft              = UNSET_MAX;// 横向距离低于此值时激活
    private float           maxRight             = UNSET_MIN;// 横向距离高于此值时激活
    private float           minTop               = UNSET_MIN;// 横向距离低于此值时失败
    private float           maxBottom            = UNSET_MAX;// 横向距离高于此值时失败

    private float           minBottom            = UNSET_MAX;// 纵向距离低于此值时激活
    private float           maxTop               = UNSET_MIN;// 纵向距离高于此值时激活
    private float           minX                 = UNSET_MIN;// 纵向距离低于此值时失败
    private float           maxX                 = UNSET_MAX;// 纵向距离高于此值时失败

    private float           minVelocityX         = UNSET_MAX;// 最小的x轴速度
    private float           minVelocityY         = UNSET_MAX;// 最小的y轴速度
    private float           minVelocitySquare    = UNSET_MAX;// 最小速度数值的平方

    /**
     * Kept squared so it can be compared with the squared distance without a square root. The
     * constructor replaces the placeholder with the system touch slop squared, e.g. a slop of 8 px
     * gives 64.
     */
    private float           touchSlopSquare      = UNSET_MIN;// 最小允许滑动距离的平方

    private float           downX;                           // 基线X
    private float           downY;                           // 基线Y
    private float           currentX;                        // 当前ACTION时X
    private float           currentY;                        // 当前ACTION时Y
    private float           accumulatedDx;                   // 此前手指数量变化时累计的横向距离
    private float           accumulatedDy;                   // 此前手指数量变化时累计的纵向距离
    private float           velocityX;                       // X轴方向的速度
    private float           velocityY;                       // Y轴方向的速度
    private int             minPointers          = DEFAULT_MIN_POINTERS; // 允许响应的最少手指数量
    private int             maxPointers          = DEFAULT_MAX_POINTERS; // 允许响应的最多手指数量
    private boolean         useRawCoords;                    // 是否使用原始坐标值

    public FlingGestureDetector(Context context) {
        super();
        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        touchSlopSquare = touchSlop * touchSlop;
    }

    private static void addMovement(VelocityTracker tracker, MotionEvent event) {
        // Shifts the event into raw screen coordinates so velocity is measured on screen even if
        // the view moves. It is shifted back afterwards because the caller keeps reading the same
        // event.
        float dx = event.getRawX() - event.getX(), dy = event.getRawY() - event.getY();
        event.offsetLocation(dx, dy);
        tracker.addMovement(event);
        event.offsetLocation(-dx, -dy);
    }

    /**
     * Activation test. It returns true once any set bound is crossed: the left or right distance,
     * the up or down distance, the touch slop, a signed per-axis velocity, or the overall speed.
     */
    private boolean isOverThresholdOne() {
        final float diffX = currentX - downX + accumulatedDx;// 横向距离,有正负
        if ((minLeft != UNSET_MAX && diffX < minLeft) || (maxRight != UNSET_MIN && diffX > maxRight)) {
            return true;
        }
        final float diffY = currentY - downY + accumulatedDy;// 纵向距离,有正负
        if ((minBottom != UNSET_MAX && diffY < minBottom) || (maxTop != UNSET_MIN && diffY > maxTop)) {
            return true;
        }
        if (touchSlopSquare != UNSET_MAX && diffX * diffX + diffY * diffY >= touchSlopSquare) {// 变化距离超过阈值
            return true;
        }
        // A negative minimum asks for that speed toward negative x, e.g. -500 passes at velocityX
        // -600 but not at 600. A zero or positive minimum requires velocityX at or above it.
        if (minVelocityX != UNSET_MAX && (minVelocityX < 0 && velocityX <= minVelocityX || minVelocityX >= 0 && velocityX >= minVelocityX)) {
            return true;
        }
        if (minVelocityY != UNSET_MAX && (minVelocityY < 0 && velocityY <= minVelocityY || minVelocityY >= 0 && velocityY >= minVelocityY)) {
            return true;
        }
        // Compares squared speed with the squared minimum from setMinVelocity.
        if (minVelocitySquare != UNSET_MAX && velocityX * velocityX + velocityY * velocityY >= minVelocitySquare) {
            return true;
        }

        return false;
    }

    /**
     * Failure test using the same displacement as isOverThresholdOne. minTop and maxBottom bound
     * diffX, while minX and maxX bound diffY.
     */
    private boolean isOverThresholdTwo() {
        final float diffX = currentX - downX + accumulatedDx;
        if ((minTop != UNSET_MIN && diffX < minTop) || (maxBottom != UNSET_MAX && diffX > maxBottom)) {
            return true;
        }
        final float diffY = currentY - downY + accumulatedDy;
        if ((minX != UNSET_MIN && diffY < minX) || (maxX != UNSET_MAX && diffY > maxX)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onHandle(final MotionEvent event) {

        final int status = getState();
        final int action = event.getActionMasked();
        final boolean started = status == 4;
        // A change in pointer count makes the centroid jump, so the motion so far is banked and
        // the baseline moves to the new centroid. Example: down at x 100, moved to 150, then a
        // second finger puts the centroid at 200. accumulatedDx becomes 50 and downX becomes 200,
        // so a move to 210 gives getDx 60.
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_DOWN) {
            accumulatedDx += currentX - downX;
            accumulatedDy += currentY - downY;
            currentX = MotionPointerUtils.getCentroidX(event, useRawCoords);
            currentY = MotionPointerUtils.getCentroidY(event, useRawCoords);
            // 相对基线就重新赋值
            downX = currentX;
            downY = currentY;
        } else {
            currentX = MotionPointerUtils.getCentroidX(event, useRawCoords);
            currentY = MotionPointerUtils.getCentroidY(event, useRawCoords);
        }
        // 初始状态且手指数量达到最小值
        if (status == 0 && event.getPointerCount() >= minPointers) {
            // Starting to track discards any offsets banked before the start and takes a fresh
            // tracker, which onReset recycles.
            downX = currentX;
            downY = currentY;
            accumulatedDx = 0;
            accumulatedDy = 0;
            velocityTracker = VelocityTracker.obtain();
            addMovement(velocityTracker, event);
            begin();// 滑动开始
        } else if (velocityTracker != null) {
            addMovement(velocityTracker, event);
            // A unit of 1000 gives velocities in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = velocityTracker.getXVelocity();
            velocityY = velocityTracker.getYVelocity();
        }
        // Lifting the last finger ends a gesture in state 2 or 4 and fails it otherwise. Too many
        // fingers cancel a started gesture or fail an unstarted one. Dropping below minPointers
        // fails only a started gesture.
        if (action == MotionEvent.ACTION_UP) {
            if (started || status == 2) {
                end();
            } else {
                fail();
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() > maxPointers) {
            if (started) {
                cancel();
            } else {
                fail();
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP && started && event.getPointerCount() < minPointers) {
            fail();
        } else if (status == 2) {
            // Failure bounds are tested first, so a move that crosses both a failure bound and an
            // activation bound fails.
            if (isOverThresholdTwo()) {
                fail();
            } else if (isOverThresholdOne()) {
                // On activation the baseline moves to the current point, so getDx and getDy then
                // leave out the distance used to cross the threshold. Offsets banked earlier still
                // count.
                downX = currentX;
                downY = currentY;
                activate();
            }
        }
    }

    @Override
    protected void onReset() {
        // VelocityTracker instances come from a pool and must be recycled. Nulling the field keeps
        // onHandle from feeding a released tracker.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * This is the same signed displacement the threshold checks use.
     */
    public float getDx() {
        return currentX - downX + accumulatedDx;
    }

    public float getDy() {
        return currentY - downY + accumulatedDy;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }

    public FlingGestureDetector setMaxRight(float value) {
        maxRight = value;
        return this;
    }

    public FlingGestureDetector setMinLeft(float value) {
        minLeft = value;
        return this;
    }

    public FlingGestureDetector setMaxTop(float value) {
        maxTop = value;
        return this;
    }

    public FlingGestureDetector setMinBottom(float value) {
        minBottom = value;
        return this;
    }

    /**
     * Passed to MotionPointerUtils for centroid positions; velocity tracking uses raw coordinates
     * either way.
     */
    public FlingGestureDetector setUseRawCoords(boolean useRawCoords){
        this.useRawCoords = useRawCoords;
        return this;
    }
    public FlingGestureDetector setMaxBottom(float value) {
        maxBottom = value;
        return this;
    }

    public FlingGestureDetector setMinTop(float value) {
        minTop = value;
        return this;
    }

    public FlingGestureDetector setMaxX(float value) {
        maxX = value;
        return this;
    }

    public FlingGestureDetector setMinX(float value) {
        minX = value;
        return this;
    }

    public FlingGestureDetector setMaxPointers(int value) {
        maxPointers = value;
        return this;
    }

    /**
     * Stores the square, to match the squared distance in isOverThresholdOne.
     */
    public FlingGestureDetector setTouchSlop(float value) {
        touchSlopSquare = value * value;
        return this;
    }

    public FlingGestureDetector setMinPointers(int value) {
        minPointers = value;
        return this;
    }

    /**
     * Squared for comparison with vx² + vy², e.g. 1000 px/s becomes 1,000,000.
     */
    public FlingGestureDetector setMinVelocity(float value) {
        minVelocitySquare = value * value;
        return this;
    }

    public FlingGestureDetector setMinVelocityX(float value) {
        minVelocityX = value;
        return this;
    }

    public FlingGestureDetector setMinVelocityY(float value) {
        minVelocityY = value;
        return this;
    }

}
