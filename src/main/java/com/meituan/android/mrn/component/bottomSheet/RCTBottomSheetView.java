/*
 * Shows the first child as a bottom sheet slid up from the bottom by a visible height, kept in
 * currentHeight, and moves it between the hidden, half-expanded and expanded stable states. Three
 * input paths change that height: ViewDragHelper drags of the child, nested pre-scrolls from an
 * inner RecyclerView or ReactScrollView, and rightward horizontal swipes that are turned into
 * vertical movement. Each of these can end in settleToState, which animates the child to a target
 * top and lets SettleRunnable set the final state. setStateInternal and setCurrentHeightInternal
 * notify BottomSheetCallback listeners, and in auto height mode they also resize the content to
 * the visible height. onLayout re-applies currentHeight after every layout, so show and close set
 * the state and height first and then request a layout.
 */
package com.meituan.android.mrn.component.bottomSheet;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.scroll.ReactScrollView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AppLogger3;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.util.Pools;
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost;
import android.support.v4.math.MathUtils;

public class RCTBottomSheetView extends FrameLayout implements NestedScrollingParent2 {

    /**
     * Indicates that the sheet height is determined by content.
     */
    public static final int HEIGHT_MODE_AUTO = 1;

    /**
     * The state that the sheet is being dragged.
     */
    public static final int STATE_DRAGGING = 1;

    /**
     * The state that the sheet is settling into a stable state.
     */
    public static final int STATE_SETTLING = 2;

    /**
     * State that the sheet is not visible.
     */
    public static final int STATE_HIDDEN = 5;

    /**
     * The state that the sheet is shown at its half expanded height.
     * The user can manually open or close it. This is a stable state of the sheet.
     */
    public static final int STATE_HALF_EXPANDED = 4;

    /**
     * The state that the sheet is fully expanded. (height = sheet height)
     * The user can manually open or close it. This is a stable state of the sheet.
     */
    public static final int STATE_EXPANDED = 3;

    // Identify the current dragging type
    private static final int DRAG_TYPE_NONE = 0;
    /**
     * Set when a rightward horizontal swipe has been intercepted; onTouchEvent then turns each
     * horizontal step into vertical sheet movement through dragChildVertically.
     */
    private static final int DRAG_TYPE_VERTICAL = 1;
    /**
     * Set while onNestedPreScroll is moving the child and cleared in onStopNestedScroll.
     */
    private static final int DRAG_TYPE_NESTED = 2;

    @State
    private int state = STATE_HIDDEN;

    // Used to record the last stable status
    @State
    private int lastStableState = STATE_HIDDEN;

    @DragState
    private int dragType = DRAG_TYPE_NONE;
    /**
     * Latched true once a swipe passes the angle and slop checks in shouldDragHorizontally, so
     * interception starts from the next move; reset on DOWN, UP and CANCEL.
     */
    private boolean horizontalDragging = false;


    /**
     * Scales a horizontal step into a vertical one: e.g. width 1080 and height 2160 give 0.5, so a
     * 40 px rightward step lowers the sheet by 20 px.
     */
    private float screenRatio = 1.0F;
    private WeakReference<View> coreViewRef;
    /**
     * True when a nested pre-scroll left the sheet between stable heights; onStopNestedScroll then
     * settles it by Y velocity.
     */
    private boolean pendingSettle;

    /**
     * When false, show always targets expanded, and the velocity rules only ever choose hidden or
     * expanded.
     */
    private boolean halfExpandedEnable = false;
    /**
     * Gates shouldDragHorizontally; when false, horizontal swipes are never intercepted.
     */
    private boolean horizontalDragEnable = false;

    // Half-expanded height in pixels set by {@link #setHalfExpandedHeight}; -1 means not set.
    private int halfExpandedHeight = -1;

    // Current visible height of the sheet
    private int currentHeight = 0;

    /**
     * A rightward swipe must exceed this scaled slop before it counts as a horizontal drag.
     */
    private int touchSlop;
    // Maximum fling velocity used when computing the touch velocity.
    private float maxFlingVelocity;

    /**
     * -1 is not HEIGHT_MODE_AUTO, so the content keeps plain FrameLayout sizing until
     * setHeightMode changes it.
     */
    @HeightMode
    private int heightMode = -1;

    // Minimum content height in height mode {@value #HEIGHT_MODE_AUTO}, capped by the sheet height.
    private int minHeightForAutoFit = 0;

    // Whether the background mask can be touched to close the popup window
    private boolean maskClosable = true;
    // Whether the user's click area is the background mask layer
    private boolean touchOnMask;
    // Whether the finger action area is a ScrollView
    private boolean touchOnScrollingChild;

    // Pointer id of the touch that started on the scrolling child
    private int activePointerId;

    /**
     * Finger position at ACTION_DOWN; shouldInterceptDragCollapse measures the swipe from here.
     */
    private int initialTouchX;
    private int initialTouchY;

    /**
     * Updated only at ACTION_DOWN and on moves handled in onTouchEvent, so the first step after
     * interception spans all movement since the finger went down.
     */
    private int lastTouchX;
    private int lastTouchY;


    // Record a reference to the ScrollView in internal view.
    private WeakReference<View> scrollingChildRef;

    /**
     * One runnable is reused for every animated settle; its posted flag keeps at most one copy
     * queued, and a later settle only changes its target.
     */
    private SettleRunnable settleRunnable = null;

    public RCTBottomSheetView(@NonNull Context context) {
        this(context, null);
    }

    public RCTBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public RCTBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fling velocity cap and touch slop are scaled to the display; the drag helper comes
        // from the field initializer, which runs before this body.
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        screenRatio = (float) ScreenUtils.getScreenWidth(context) / ScreenUtils.getScreenHeight();
    }


    /**
     * Notified in order, before the single callback field, on every state change and height
     * change.
     */
    @NonNull
    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
    private BottomSheetCallback callback;
    /**
     * Created with this sheet as parent and sensitivity 1; DragHelperCallback decides when the
     * child may be captured and turns its moves into currentHeight changes.
     */
    private ViewDragHelper viewDragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());
    private VelocityTracker velocityTracker;

    /**
     * A synchronized pool of up to 12 Rects shared by every sheet, so the hit tests on each
     * ACTION_DOWN need not allocate.
     */
    private static final Pools.Pool<Rect> RECT_POOL = new Pools.SynchronizedPool<>(12);

    /**
     * This sheet's state.
     */
    @State
    public int getState() {
        return state;
    }

    /**
     * Replaces any earlier callback; it is notified after the callbacks list.
     */
    public void setBottomSheetCallback(@NonNull BottomSheetCallback callback) {
        this.callback = callback;
    }

    public void setHorizontalDragEnable(boolean horizontalDragEnable) {
        this.horizontalDragEnable = horizontalDragEnable;
    }

    /**
     * Show the sheet.
     *
     * @param halfExpanded whether is half expanded if enabled. {@see #setHalfExpandedEnable}
     * @param animated     whether an animation should be executed to show it.
     */
    public void show(boolean halfExpanded, final boolean animated) {
        AppLogger3.log("RCTBottomSheetView", "show halfExpanded:" + halfExpanded + ", animate:" + animated);
        // Half-expanded is chosen only when it is both enabled and requested; otherwise the sheet
        // opens fully.
        final int targetState = halfExpandedEnable && halfExpanded ? STATE_HALF_EXPANDED : STATE_EXPANDED;
        if (animated) {
            // While a layout is pending, getHeight may be stale or 0, so the settle is posted to
            // run after that layout pass can set the height used for target tops.
            if (isLayoutRequested()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        settleToState(targetState, false);
                    }
                });
            } else {
                settleToState(targetState, false);
            }
        } else {
            // Without animation the state and height are set directly, and requestLayout lets
            // onLayout place the child at top = height - currentHeight.
            setStateInternal(targetState);
            if (halfExpandedEnable && halfExpanded) {
                final int halfExpandedHeight = getHalfExpandedHeight();
                // Before the first layout the half height is 0, so currentHeight stays unchanged
                // here and onLayout sets it from the state once the height is known.
                if (halfExpandedHeight > 0) {
                    setCurrentHeightInternal(halfExpandedHeight);
                }
            } else {
                setCurrentHeightInternal(getHeight());
            }
            requestLayout();
        }
    }

    /**
     * Hide the sheet.
     *
     * @param animated whether an animation should be executed to hide it.
     */
    public void close(boolean animated) {
        AppLogger3.log("RCTBottomSheetView", "close animate:" + animated);
        if (animated) {
            if (isLayoutRequested()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        settleToState(STATE_HIDDEN, false);
                    }
                });
            } else {
                settleToState(STATE_HIDDEN, false);
            }
        } else {
            // Jumps straight to hidden; a height of 0 makes onLayout put the child's top at the
            // bottom edge.
            setStateInternal(STATE_HIDDEN);
            setCurrentHeightInternal(0);
            requestLayout();
        }
    }

    /**
     * Sets whether an expanded (half) state exists which the sheet could remain at.
     *
     * @param halfExpandEnable true if the half expanded state should be active
     */
    public void setHalfExpandedEnable(boolean halfExpandEnable) {
        this.halfExpandedEnable = halfExpandEnable;
        AppLogger3.log("RCTBottomSheetView", "setHalfExpandedEnable enable:" + halfExpandEnable);
    }

    /**
     * Sets the height of the half expanded state. Values that are not positive are ignored.
     *
     * @param halfExpandedHeight the half expanded height in pixels
     */
    public void setHalfExpandedHeight(int halfExpandedHeight) {
        AppLogger3.log("RCTBottomSheetView", "setHalfExpandedHeight height:" + halfExpandedHeight + ", mHalfExpandedHeight:" + this.halfExpandedHeight + ", mState:" + state);
        if (halfExpandedHeight > 0) {
            this.halfExpandedHeight = halfExpandedHeight;
            // A sheet resting at half height follows the new value at once; getHalfExpandedHeight
            // still caps it at the sheet height on the next layout.
            if (state == STATE_HALF_EXPANDED) {
                setCurrentHeightInternal(halfExpandedHeight);
            }
            requestLayout();
        }
    }

    /**
     * Sets whether the mask can be touched to close the popup.
     *
     * @param maskClosable true if the mask touch exit should be allowed
     */
    public void setMaskClosable(boolean maskClosable) {
        AppLogger3.log("RCTBottomSheetView", "setMaskClosable maskClosable:" + maskClosable);
        this.maskClosable = maskClosable;
    }

    public void setHeightMode(@HeightMode int heightMode) {
        AppLogger3.log("RCTBottomSheetView", "setHeightMode mode:" + heightMode);
        this.heightMode = heightMode;
        requestLayout();
    }

    public void setMinHeightForAutoFit(int height) {
        AppLogger3.log("RCTBottomSheetView", "setMinHeightForAutoFit minHeight:" + height);
        // Takes effect only in auto height mode, where the content is never sized below this
        // value, capped by the sheet height.
        minHeightForAutoFit = height;
        requestLayout();
    }

    @Override
    public void computeScroll() {
        AppLogger3.log("RCTBottomSheetView", "computeScroll");
        // Advances an in-progress ViewDragHelper settle and keeps requesting frames while the
        // child moves; SettleRunnable advances the same animation and applies the final state.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        AppLogger3.log("RCTBottomSheetView", String.format("dispatchTouchEvent event:%s", event));

        final int action = event.getActionMasked();

        // ACTION_DOWN starts a new gesture: the old tracker is recycled and the cached views are
        // dropped. This runs before onInterceptTouchEvent, which may set activePointerId again.
        if (action == MotionEvent.ACTION_DOWN) {
            resetVelocityTracker();
        }

        // Every event of the gesture is recorded here, including those a child consumes, so nested
        // scroll stops and horizontal swipes still have a velocity.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        AppLogger3.log("RCTBottomSheetView", String.format("onNestedScrollAccepted child%s,target:%s,axes:%s, type:%s", child, target, axes, type));
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        AppLogger3.log("RCTBottomSheetView", String.format("onNestedScroll target:%s, dxConsumed:%s, dyConsumed:%s, dxUnconsumed:%s, dyUnconsumed:%s, type:%s", target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type));
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Moves the sheet before the nested scrolling target scrolls; only touch scrolls are handled.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        AppLogger3.log("RCTBottomSheetView", String.format("onNestedPreScroll target%s,dx:%s,dy:%s, type:%s", target, dx, dy, type));
        // Non-touch follow-up scrolls are left to the child, so the sheet only moves under the
        // finger.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }

        // Positive dy scrolls the content toward its end, so the sheet first grows to full height
        // and consumes that part. E.g. height 1000, currentHeight 600, dy 50: the child moves up
        // 50, height 650, DRAGGING, consumed[1] = 50.
        if (dy > 0) {
            if (currentHeight < getHeight()) {
                int offsetY = Math.min(getHeight() - currentHeight, dy);
                View child = getChild();
                if (child != null) {
                    ViewCompat.offsetTopAndBottom(child, -offsetY);
                    dragType = DRAG_TYPE_NESTED;
                }
                int height = currentHeight + offsetY;
                setStateInternal(height < getHeight() ? STATE_DRAGGING : STATE_EXPANDED);
                setCurrentHeightInternal(height);
                if (offsetY > 0) {
                    pendingSettle = this.state == STATE_DRAGGING;
                }
                consumed[1] = offsetY;
            }
        } else if (dy < 0) {
            // The sheet shrinks only once the target is at its top; otherwise the content scrolls
            // back first. E.g. currentHeight 30, dy -50: offset -30, height 0, HIDDEN, and
            // pendingSettle becomes false.
            if (!target.canScrollVertically(-1)) {
                if (currentHeight > 0) {
                    int offsetY = Math.max(-currentHeight, dy);
                    View child = getChild();
                    if (child != null) {
                        ViewCompat.offsetTopAndBottom(child, -offsetY);
                        dragType = DRAG_TYPE_NESTED;
                    }
                    int height = currentHeight + offsetY;
                    setStateInternal(height <= 0 ? STATE_HIDDEN : STATE_DRAGGING);
                    setCurrentHeightInternal(height);
                    pendingSettle = this.state == STATE_DRAGGING;
                    consumed[1] = offsetY;
                }
            }
        }

    }


    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        AppLogger3.log("RCTBottomSheetView", String.format("onStartNestedScroll child%s,target%s,type:%s", child, target, type));

        boolean result = false;

        // Only start nested scroll if it is a touch scroll.
        if (type == ViewCompat.TYPE_TOUCH) {
            // A new touch nested scroll clears any settle left pending by the previous one; only
            // vertical scrolls are accepted.
            pendingSettle = false;

            boolean vertical = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
            AppLogger3.log("RCTBottomSheetView", String.format("onStartNestedScroll TYPE_TOUCH result:%s", vertical));
            if (vertical) {
                result = true;
            }

        }
        return result;
    }


    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        AppLogger3.log("RCTBottomSheetView", String.format("onStopNestedScroll target%s,type:%s", target, type));

        if (dragType == DRAG_TYPE_NESTED) {
            dragType = DRAG_TYPE_NONE;
        }
        // The end of the display area has been identified.
        if (getHeight() > 0 && this.currentHeight >= getHeight()) {
            setStateInternal(STATE_EXPANDED);
            return;
        }

        // Nothing more to do if the nested scroll never left the sheet between stable heights.
        if (!pendingSettle) {
            return;
        }

        // The Y velocity recorded in dispatchTouchEvent picks the target, using the same rules as
        // a released drag.
        int targetState = this.getTargetStateFromTouchVelocity(/*isHorizontal = */false);
        this.settleToState(targetState, false);
        pendingSettle = false;
    }


    /**
     * This listener is used to deliver Drag status updates based on {@link BottomSheetCallback}.
     */
    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public void onViewDragStateChanged(int state) {
            // Only the start of a drag is mirrored here; settling and the final states come from
            // settleToState and SettleRunnable.
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        // Clamps the vertical position of the dragged child to the sheet's height.
        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            AppLogger3.log("RCTBottomSheetView", String.format("clampViewPositionVertical child:%s, top:%s, dy:%s", child, top, dy));
            // Top 0 is fully expanded and top = height is fully hidden, so the child can never be
            // dragged above the sheet or below its bottom edge.
            return MathUtils.clamp(top, 0, getHeight());
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            AppLogger3.log("RCTBottomSheetView", String.format("onViewPositionChanged changedView:%s, left:%s, top:%s, dx:%s, dy: %s", changedView, left, top, dx, dy));
            // Moving the child down by dy hides dy more pixels: e.g. currentHeight 500 and dy 20
            // give 480.
            setCurrentHeightInternal(currentHeight - dy);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            AppLogger3.log("RCTBottomSheetView", String.format("onViewReleased releasedChild:%s, xvel:%s, yvel:%s", releasedChild, xvel, yvel));
            // yvel is positive downward and picks the target state; settleCapturedViewAt is used
            // because the child is still captured.
            int top = getTargetStateForVelocity(yvel);
            settleToState(top, true);
        }

        // Vertical drag range of the child.
        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A nonzero range lets ViewDragHelper treat vertical movement past its slop as a drag.
            return getHeight();
        }

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            AppLogger3.log("RCTBottomSheetView", "tryCaptureView child:" + child + ", pointerId:" + pointerId + ", mState:" + state);
            // A drag already in progress, such as one driven by nested scrolling, is not taken
            // over.
            if (state == STATE_DRAGGING) {
                AppLogger3.log("RCTBottomSheetView", "tryCaptureView STATE_DRAGGING");
                return false;
            }
            // On the scrolling child, the helper takes over only when the sheet is expanded and
            // the content cannot scroll either way; otherwise nested scrolling moves the sheet.
            if (touchOnScrollingChild) {
                View scrollingChild = getScrollingChild();
                if (scrollingChild != null && state == STATE_EXPANDED) {
                    boolean canNestedScroll = scrollingChild.canScrollVertically(-1) || scrollingChild.canScrollVertically(1);
                    if (!canNestedScroll) {
                        AppLogger3.log("RCTBottomSheetView", "tryCaptureView scroll can't scroll");
                        return true;
                    }
                }
                AppLogger3.log("RCTBottomSheetView", "tryCaptureView scroll can nestedscroll");
                return false;
            }

            if (state == STATE_EXPANDED && activePointerId == pointerId) {
                View scroll = getScrollingChild();
                if (scroll != null && scroll.canScrollVertically(-1)) {
                    AppLogger3.log("RCTBottomSheetView", "tryCaptureView scroll can't canScrollVertically");
                    // Let the content scroll up
                    return false;
                }
            }

            AppLogger3.log("RCTBottomSheetView", "tryCaptureView ensure");
            return true;
        }
    }

    /**
     * Returns true only for a swipe already committed. The first move that passes the checks only
     * latches horizontalDragging and returns false, so with touchSlop 16, dx 20 and dy 5
     * interception starts on the next ACTION_MOVE.
     */
    private boolean shouldDragHorizontally(int dx, int dy) {
        if (!horizontalDragEnable) {
            return false;
        }

        // has started drag horizontally
        if (dragType == DRAG_TYPE_VERTICAL || horizontalDragging) {
            return true;
        }

        // Only a fresh gesture on a sheet resting expanded or half-expanded can start a horizontal
        // drag.
        if (dragType == DRAG_TYPE_NONE &&
                (state == STATE_EXPANDED || state == STATE_HALF_EXPANDED)) {

            // swipe to the right, more horizontal than vertical
            final boolean angleValidate = dx > 0 && dx > Math.abs(dy);

            // minimum distance that allows sliding
            final boolean distanceValidate = dx > touchSlop;

            if (angleValidate && distanceValidate) {
                horizontalDragging = true;
            }
        }

        return false;
    }


    /**
     * Offsets are measured from the ACTION_DOWN position, not from the previous move.
     */
    private boolean shouldInterceptDragCollapse(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        final int x = (int) event.getX(), y = (int) event.getY();
        AppLogger3.log("RCTBottomSheetView", String.format("onInterceptTouchEvent ACTION_MOVE,x:%s,y:%s", x, y));
        if (state == STATE_HALF_EXPANDED || state == STATE_EXPANDED) {
            final int dx = x - initialTouchX;
            final int dy = y - initialTouchY;
            AppLogger3.log("RCTBottomSheetView", String.format("onInterceptTouchEvent checkIfUsingHorizontalDrag,x:%s,y:%s,dx:%s,dy:%s", x, y, dx, dy));
            final boolean useHorizontalDrag = shouldDragHorizontally(dx, dy);

            if (useHorizontalDrag) {
                AppLogger3.log("RCTBottomSheetView", String.format("onInterceptTouchEvent intercept Horizontal ,x:%s,y:%s,dx:%s,dy:%s", x, y, dx, dy));
                // Marks the gesture so that onTouchEvent turns the horizontal steps into vertical
                // sheet movement.
                dragType = DRAG_TYPE_VERTICAL;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppLogger3.log("RCTBottomSheetView", String.format("onInterceptTouchEvent event:%s", ev));

        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Per-gesture flags are cleared before the new touch is hit-tested.
                dragType = DRAG_TYPE_NONE;
                horizontalDragging = false;
                touchOnScrollingChild = false;
                touchOnMask = false;
                initialTouchX = lastTouchX = (int) ev.getX();
                initialTouchY = lastTouchY = (int) ev.getY();
                // While settling, touches are not classified, so they take neither the
                // scrolling-child path nor the mask-close path.
                if (state != STATE_SETTLING) {
                    View scroll = getScrollingChild();
                    // A touch on the scrolling child records its pointer id for velocity lookups
                    // and makes tryCaptureView defer to nested scrolling.
                    if (scroll != null && isPointInChildBounds(scroll, initialTouchX, initialTouchY)) {
                        activePointerId = ev.getPointerId(ev.getActionIndex());
                        touchOnScrollingChild = true;
                        AppLogger3.log("RCTBottomSheetView", "ACTION_DOWN scrollingChild.canScrollVertically(-1):" + scroll.canScrollVertically(-1));
                        AppLogger3.log("RCTBottomSheetView", "ACTION_DOWN scrollingChild.canScrollVertically(1):" + scroll.canScrollVertically(1));
                    } else if (maskClosable && (getChild() == null
                            || !isPointInChildBounds(getChild(), initialTouchX, initialTouchY))) {
                        // Outside the first child, or with no child, the touch is on the mask;
                        // intercepting at ACTION_DOWN sends the rest of the gesture to
                        // onTouchEvent and none of it to children.
                        touchOnMask = true;
                        AppLogger3.log("RCTBottomSheetView", "onInterceptTouchEvent ACTION_DOWN mask area");
                        // intercept inner event
                        return true;
                    }
                }
                break;
            // End of gesture clears all per-gesture flags and the pointer id.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragType = DRAG_TYPE_NONE;
                horizontalDragging = false;
                touchOnScrollingChild = false;
                touchOnMask = false;
                activePointerId = ViewDragHelper.INVALID_POINTER;
                break;
            // Without a return, this case falls through to the default and then to the drag helper
            // check below.
            case MotionEvent.ACTION_MOVE:
                if (shouldInterceptDragCollapse(ev)) {
                    AppLogger3.log("RCTBottomSheetView", "onInterceptTouchEvent ACTION_MOVE checkDragCollapse true");
                    return true;
                }
            default: {
                // Do nothing
            }
        }

        // ViewDragHelper intercepts once the finger moves past its slop over a child that
        // tryCaptureView accepts.
        if (viewDragHelper != null && viewDragHelper.shouldInterceptTouchEvent(ev)) {
            AppLogger3.log("RCTBottomSheetView", "onInterceptTouchEvent shouldInterceptTouchEvent true");
            return true;
        }
        AppLogger3.log("RCTBottomSheetView", "onInterceptTouchEvent false");
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // FrameLayout places the child first. Stable states then resync currentHeight to a
        // possibly new height, and updateChildLayout moves the child's top to height -
        // currentHeight, e.g. 600 for height 1000 and currentHeight 400.
        super.onLayout(changed, l, t, r, b);
        if (state == STATE_EXPANDED) {
            setCurrentHeightInternal(getHeight());
        } else if (state == STATE_HALF_EXPANDED) {
            setCurrentHeightInternal(getHalfExpandedHeight());
        }
        updateChildLayout(false);
    }

    private boolean isReactContext() {
        return getContext() instanceof ReactContext;
    }

    /**
     * Before the first layout getHeight is 0, so the minimum is 0 too.
     */
    private int getMinHeightForAutoFit() {
        return Math.min(getHeight(), minHeightForAutoFit);
    }


    /**
     * With disableMeasure false the child is moved to top = height - currentHeight at its measured
     * size; with true only the auto-fit pass runs, which keeps the drag helper's offsets.
     */
    private void updateChildLayout(boolean disableMeasure) {
        View child = getChild();
        if (child == null) {
            return;
        }
        if (!disableMeasure) {
            int offset = getHeight() - currentHeight;
            child.layout(child.getLeft(),
                    offset,
                    child.getLeft() + child.getMeasuredWidth(),
                    child.getMeasuredHeight() + offset);
        }

        // AutoFit
        if (isReactContext() && heightMode == HEIGHT_MODE_AUTO) {
            View coreView = getCoreView();
            if (coreView != null && coreView.getParent() instanceof ViewGroup) {
                int widthSpec = MeasureSpec.makeMeasureSpec(coreView.getWidth(), MeasureSpec.EXACTLY);
                int top = getOffsetTop(child, coreView);
                coreView.measure(widthSpec,
                        MeasureSpec.makeMeasureSpec(Math.max(getMinHeightForAutoFit(), currentHeight) - top, MeasureSpec.EXACTLY));
                coreView.layout(coreView.getLeft(), coreView.getTop(), coreView.getRight(), coreView.getTop() + coreView.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside a React context, auto mode resizes the whole child instead.
        // setCurrentHeightInternal requests a layout on every height change so that this runs
        // again.
        if (!isReactContext() && heightMode == HEIGHT_MODE_AUTO) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            View child = getChild();
            if (child != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                // Width follows FrameLayout rules with padding and margins subtracted; height is
                // exactly max(minimum, currentHeight), so it tracks the visible part.
                int useWidthSpec = FrameLayout.getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin,
                        lp.width);
                child.measure(useWidthSpec, MeasureSpec.makeMeasureSpec(Math.max(getMinHeightForAutoFit(), currentHeight), MeasureSpec.EXACTLY));
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * Consumes the fling of the scrolling child while the sheet is not fully expanded.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        AppLogger3.log("RCTBottomSheetView", String.format("onNestedPreFling target:%s, velocityX:%s, velocityY:%s", target, velocityX, velocityY));
        View scrollingChild = getScrollingChild();
        boolean result = false;
        if (scrollingChild != null) {
            AppLogger3.log("RCTBottomSheetView", "onNestedPreFling");
            // Returning true consumes the fling so the content does not fling while the sheet is
            // partly open. It is consumed when the fling is toward the content's end or the
            // content is at its top.
            result = target == scrollingChild && state != STATE_EXPANDED &&
                    (velocityY > 0 || !target.canScrollVertically(-1));
        }
        return result;
    }


    @Override
    public void onStopNestedScroll(View target) {
        // The untyped callback is forwarded as a touch scroll.
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
        try {
            new StringBuilder().append("a:");
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppLogger3.log("RCTBottomSheetView", String.format("onTouchEvent event:%s", event));
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX(), y = (int) event.getY();
                int dx = x - lastTouchX, dy = y - lastTouchY;
                AppLogger3.log("RCTBottomSheetView", String.format("onTouchEvent ACTION_MOVE,dx:%s,dy:%s", dx, dy));

                lastTouchX = x;
                lastTouchY = y;

                // Rightward steps become negative distances that lower the sheet, scaled by
                // screenRatio; the event is consumed here and never reaches the drag helper.
                if (dragType == DRAG_TYPE_VERTICAL) {
                    // Change the horizontal dragging distance to vertical
                    int dragDistance = -(int) (dx * screenRatio);
                    AppLogger3.log("RCTBottomSheetView", String.format("onTouchEvent dragChildVertical ,distance:%s,mCurrentHeight:%s,getHeight():%s,dx:%s,dy:%s", dragDistance, currentHeight, getHeight(), dx, dy));
                    dragChildVertically(dragDistance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the mask closes the sheet only when it is half-expanded; the event then
                // falls through to the CANCEL handling.
                if (maskClosable && touchOnMask && state == STATE_HALF_EXPANDED) {
                    AppLogger3.log("RCTBottomSheetView", "onTouchEvent click mask area when half expanded");
                    close(true);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL: {
                // A converted horizontal swipe ends by settling by horizontal velocity.
                if (dragType == DRAG_TYPE_VERTICAL) {
                    settleToNearestState();
                }
                dragType = DRAG_TYPE_NONE;
                break;
            }
            default:
        }

        // Mask touches in the half-expanded state are consumed without reaching the drag helper,
        // which keeps the gesture arriving here until ACTION_UP closes the sheet.
        if (maskClosable && touchOnMask && state == STATE_HALF_EXPANDED) {
            AppLogger3.log("RCTBottomSheetView", "onTouchEvent touch mask area when half expanded");
            return true;
        }

        if (viewDragHelper != null) {
            viewDragHelper.processTouchEvent(event);
        }
        // The gesture is kept only while the sheet is dragging, a state the drag helper sets
        // through onViewDragStateChanged once it captures the child.
        return state == STATE_DRAGGING;
    }

    /**
     * @param isHorizontal whether the horizontal velocity is used instead of the vertical one
     * @return the state to settle to for the current touch velocity
     */
    private int getTargetStateFromTouchVelocity(boolean isHorizontal) {
        // Both velocities are positive toward collapsing: downward for Y, and rightward for X,
        // since a rightward swipe lowers the sheet.
        float velocity = isHorizontal ? getXVelocity() : getYVelocity();
        return getTargetStateForVelocity(velocity);
    }

    /**
     * @param velocity the release velocity
     * @return the state to settle to
     */
    private int getTargetStateForVelocity(float velocity) {
        // velocity < 0: bottom to top
        // 计算用于确定结束状态的函数
        float mMinimumVelocity = viewDragHelper.getMinVelocity();
        // Above the drag helper's minimum velocity the direction decides; below it, the nearest
        // position decides.
        if (Math.abs(velocity) > mMinimumVelocity) {
            if (velocity > 0) {
                // 向下
                if (!halfExpandedEnable || getHalfExpandedHeight() == getHeight()) {
                    return STATE_HIDDEN;
                } else {
                    if (currentHeight > getHalfExpandedHeight()) {
                        return STATE_HALF_EXPANDED;
                    } else if (velocity > mMinimumVelocity * 25 ||
                            currentHeight < getHalfExpandedHeight() - DensityUtils.dpToPx(getContext(), 100.0F)) {
                        return STATE_HIDDEN;
                    }
                    return STATE_HALF_EXPANDED;
                }
            } else {
                // 向上
                if (!halfExpandedEnable || getHalfExpandedHeight() == getHeight() ||
                        currentHeight > getHalfExpandedHeight()) {
                    // On an upward fling the sheet expands unless a distinct half state exists and
                    // the sheet is still at or below half height.
                    return STATE_EXPANDED;
                } else {
                    return STATE_HALF_EXPANDED;
                }
            }
        } else {
            // 按当前高度确定所在的位置

            if (halfExpandedEnable && getHalfExpandedHeight() < getHeight()) {
                // A slow release picks the nearest band: e.g. height 1000 and half 500 hide below
                // 250, half-expand below 750, and expand otherwise.
                if (currentHeight < getHalfExpandedHeight() / 2) {
                    return STATE_HIDDEN;
                } else if (currentHeight < (getHalfExpandedHeight() + getHeight()) / 2) {
                    return STATE_HALF_EXPANDED;
                } else {
                    return STATE_EXPANDED;
                }
            } else {

                // 判断展开或隐藏
                if (currentHeight < getHeight() / 2) {
                    // Without a distinct half state the midpoint splits hidden from expanded: with
                    // height 1000, 499 hides and 500 expands.
                    return STATE_HIDDEN;
                } else {
                    return STATE_EXPANDED;
                }
            }

        }
    }

    /**
     * Resets the velocity tracker, the active pointer and the cached view references.
     */
    private void resetVelocityTracker() {
        activePointerId = ViewDragHelper.INVALID_POINTER;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

        // Cached views are dropped too, so each gesture searches the current view tree.
        scrollingChildRef = null;
        coreViewRef = null;
    }

    private void settleToNearestState() {
        // A sheet at full height needs no animation.
        if (getHeight() > 0 && this.currentHeight >= getHeight()) {
            // The end of the display area has been identified.
            setStateInternal(STATE_EXPANDED);
            return;
        }
        int targetState = this.getTargetStateFromTouchVelocity(/*isHorizontal = */true);
        // A swipe that began from expanded skips the half state and hides the sheet.
        if (targetState == STATE_HALF_EXPANDED && lastStableState == STATE_EXPANDED) {
            targetState = STATE_HIDDEN;
        }

        // isGestureTrigger is false because the drag helper has not captured the child on this
        // path.
        this.settleToState(targetState, false);
    }

    /**
     * Moves the sheet vertically by the given distance, limited to the sheet's bounds.
     *
     * @return the distance actually moved
     */
    private int dragChildVertically(int distance) {
        // Same arithmetic as onNestedPreScroll: a positive distance grows the sheet up to full
        // height and a negative one shrinks it to 0. E.g. height 1000, currentHeight 950, distance
        // 80: offset 50, height 1000, EXPANDED.
        if (distance > 0) { // VERTICALLY UP
            if (currentHeight < getHeight()) {
                int offsetY = Math.min(getHeight() - currentHeight, distance);
                View child = getChild();
                if (child != null) {
                    ViewCompat.offsetTopAndBottom(child, -offsetY);
                    dragType = DRAG_TYPE_VERTICAL;
                    AppLogger3.log("RCTBottomSheetView", String.format("dragChildVertical offsetTopAndBottom ,distance:%s,mCurrentHeight:%s,getHeight():%s,offsetY:%s", distance, currentHeight, getHeight(), offsetY));
                }
                int height = currentHeight + offsetY;
                setStateInternal(height < getHeight() ? STATE_DRAGGING : STATE_EXPANDED);
                setCurrentHeightInternal(height);
                return offsetY;
            }
        } else if (distance < 0) { // VERTICAL DOWN
            if (currentHeight > 0) {
                int offsetY = Math.max(-currentHeight, distance);
                View child = getChild();
                if (child != null) {
                    ViewCompat.offsetTopAndBottom(child, -offsetY);
                    dragType = DRAG_TYPE_VERTICAL;
                    AppLogger3.log("RCTBottomSheetView", String.format("dragChildVertical offsetTopAndBottom,distance:%s,mCurrentHeight:%s,getHeight():%s,offsetY:%s", distance, currentHeight, getHeight(), offsetY));
                }
                int height = currentHeight + offsetY;
                setStateInternal(height <= 0 ? STATE_HIDDEN : STATE_DRAGGING);
                setCurrentHeightInternal(height);
                return offsetY;
            }
        }
        return 0;
    }

    /**
     * @return current child view
     */
    private View getChild() {
        // Only the first child is treated as the sheet content.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getScrollingChild() {
        View scrollingChild = this.scrollingChildRef != null ? this.scrollingChildRef.get() : null;
        // On a cache miss, nested scrolling is enabled on ScrollView descendants before a second
        // search, because findScrollingChild only accepts views that have it enabled.
        if (scrollingChild == null && getChildCount() > 0) {
            View child = getChildAt(0);
            if (findScrollingChild(child) == null) {
                setupScrollView(child);
            }
            scrollingChild = findScrollingChild(child);
            if (scrollingChild != null) {
                // Held weakly and cleared on each ACTION_DOWN.
                this.scrollingChildRef = new WeakReference<>(scrollingChild);
            }
        }
        return scrollingChild;
    }

    private void setupScrollView(View rootView) {
        if (rootView == null) {
            return;
        }

        // A ScrollView's own descendants are not visited.
        if (rootView instanceof ScrollView) {
            rootView.setNestedScrollingEnabled(true);
        } else if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; ++i) {
                setupScrollView(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * @return the half expanded height, or half of the sheet's height when it is not set
     */
    private int getHalfExpandedHeight() {
        // E.g. height 1000 with 1200 set gives 1000, and with nothing set gives 500; before layout
        // both give 0.
        if (halfExpandedHeight > 0) {
            return Math.min(getHeight(), halfExpandedHeight);
        }
        return getHeight() / 2;
    }


    /**
     * @return the view whose height follows the sheet in height mode {@value #HEIGHT_MODE_AUTO}
     */
    private View getCoreView() {
        View coreView = this.coreViewRef != null ? this.coreViewRef.get() : null;
        // The first view found depth first that is a PageHost or has content description
        // bottomsheet_coreview is used; failing that, the child is used only when the sheet has a
        // single child. The result is cached weakly until the next ACTION_DOWN.
        if (coreView == null && getChildCount() > 0) {
            View child = getChildAt(0);
            coreView = findCoreView(child);
            if (coreView != null) {
                this.coreViewRef = new WeakReference<>(coreView);
            } else {
                // if there's only one child, the child is mCoreView by default
                if (child != null && getChildCount() <= 1) {
                    coreView = child;
                    this.coreViewRef = new WeakReference<>(coreView);
                }
            }
        }
        return coreView;
    }

    private View findCoreView(View rootView) {
        View coreView = null;
        if (rootView instanceof PageHost ||
                "bottomsheet_coreview".equals(rootView.getContentDescription())) {
            return rootView;
        } else if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; ++i) {
                coreView = findCoreView(viewGroup.getChildAt(i));
                if (coreView != null) {
                    break;
                }
            }
        }
        return coreView;
    }

    /**
     * @return the first nested scrolling RecyclerView or ReactScrollView in the view tree
     */
    private View findScrollingChild(View view) {
        // Searches depth first in child index order and returns the first RecyclerView or
        // ReactScrollView that has nested scrolling enabled.
        if (ViewCompat.isNestedScrollingEnabled(view)
                && (view instanceof RecyclerView || view instanceof ReactScrollView)) {
            return view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; ++i) {
                View scrollingChild = findScrollingChild(viewGroup.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    /**
     * @param child      the ancestor view to measure from
     * @param offsetView the descendant view
     * @return the top offset of offsetView relative to child
     */
    private static int getOffsetTop(View child, View offsetView) {
        // Sums getTop up the parent chain: a view at top 30 inside a container at top 50 inside
        // child gives 80.
        if (offsetView == child) {
            return 0;
        }
        int realTop = offsetView.getTop();
        ViewParent parent = offsetView.getParent();
        if (parent instanceof ViewGroup) {
            realTop += getOffsetTop(child, (View) parent);
        }
        return realTop;
    }

    private float getXVelocity() {
        if (velocityTracker == null) {
            return 0.f;
        }
        // Units of 1000 give pixels per second, capped at maxFlingVelocity and read for
        // activePointerId.
        velocityTracker.computeCurrentVelocity(/*units = */1000, maxFlingVelocity);
        return velocityTracker.getXVelocity(activePointerId);
    }

    private float getYVelocity() {
        if (velocityTracker == null) {
            return 0.f;
        }
        velocityTracker.computeCurrentVelocity(/*units = */1000, maxFlingVelocity);
        return velocityTracker.getYVelocity(activePointerId);
    }

    private boolean isPointInChildBounds(View child, int x, int y) {
        // The child's bounds are converted into this sheet's coordinates, which the touch x and y
        // use; the pooled Rect is released even if the test throws.
        Rect rect = obtainRect();
        getDescendantRect(child, rect);
        try {
            return rect.contains(x, y);
        } finally {
            releaseRect(rect);
        }
    }

    private void settleToState(int state, boolean isGestureTrigger) {
        View child = getChild();
        if (child == null) {
            return;
        }

        int top;
        // Target tops are height minus the visible height: height 1000 and half height 400 give
        // top 600 for half, 1000 for hidden and 0 for expanded.
        if (state == STATE_HALF_EXPANDED) {
            int halfExpandedHeight = getHalfExpandedHeight();
            top = getHeight() - halfExpandedHeight;
        } else if (state == STATE_HIDDEN) {
            top = getHeight();
        } else {
            top = 0;
        }

        // A gesture release uses settleCapturedViewAt, which needs the captured child;
        // programmatic settles slide the child directly.
        final boolean success = isGestureTrigger ?
                viewDragHelper.settleCapturedViewAt(child.getLeft(), top) :
                viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top);
        // False means there is nothing to animate, e.g. the child is already at the target top, so
        // the state is set at once.
        if (success) {
            setStateInternal(STATE_SETTLING);
            if (this.settleRunnable == null) {
                this.settleRunnable = new SettleRunnable(child, state);
            }

            // A runnable already posted is only retargeted, so rapid calls keep a single frame
            // loop and the latest target wins.
            if (!this.settleRunnable.posted) {
                this.settleRunnable.targetState = state;
                ViewCompat.postOnAnimation(child, this.settleRunnable);
                this.settleRunnable.posted = true;
            } else {
                this.settleRunnable.targetState = state;
            }
        } else {
            setStateInternal(state);
        }
    }

    private static void releaseRect(@NonNull final Rect r) {
        r.setEmpty();
        RECT_POOL.release(r);
    }

    @NonNull
    private static Rect obtainRect() {
        Rect rect = RECT_POOL.acquire();
        if (rect == null) {
            rect = new Rect();
        }
        return rect;
    }

    private void getDescendantRect(View child, Rect rect) {
        // offset as child's offset relative this sheet
        rect.set(0, 0, child.getWidth(), child.getHeight());
        offsetDescendantRectToMyCoords(child, rect);
    }


    /**
     * Updates the state, notifies the callbacks and records the last stable state.
     *
     * @param newState the new state
     */
    private void setStateInternal(int newState) {
        // Listeners hear only real changes.
        if (newState != this.state) {
            this.state = newState;
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onStateChanged(this, newState);
            }
            if (callback != null) {
                callback.onStateChanged(this, newState);
            }
        }

        // Only HIDDEN, HALF_EXPANDED and EXPANDED are recorded, so settleToNearestState can tell
        // where a swipe began.
        if (newState != lastStableState &&
                (newState == STATE_HIDDEN || newState == STATE_HALF_EXPANDED || newState == STATE_EXPANDED)) {
            lastStableState = newState;
        }
    }

    /**
     * Updates the current height, relayouts the content if needed and notifies the callbacks.
     *
     * @param top the new current height
     */
    private void setCurrentHeightInternal(int top) {
        AppLogger3.log("RCTBottomSheetView", "setCurrentHeightInternal currentHeight:" + top + ", mCurrentHeight:" + currentHeight);
        if (top != currentHeight) {
            this.currentHeight = top;
            // Auto height mode resizes the content only after the sheet is laid out: in a React
            // context the core view is re-fit in place, and otherwise a new measure is requested.
            if (heightMode == HEIGHT_MODE_AUTO && getHeight() > 0) {
                if (isReactContext()) {
                    updateChildLayout(true);
                } else {
                    requestLayout();
                }
            }
            // Callers set the state before the height, so onSlide sees the updated state.
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onSlide(this, this.state, this.currentHeight);
            }
            if (callback != null) {
                callback.onSlide(this, this.state, this.currentHeight);
            }
        }
    }

    /**
     * Source-only marker annotations with no members; they document which ints are meant but
     * restrict no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DragState {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface HeightMode {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {}

    /**
     * Callback for monitoring events about sheets.
     */
    public static abstract class BottomSheetCallback {

        /**
         * called when the sheet changes its state
         *
         * @param bottomSheet The bottom sheet view
         * @param newState    The new state. This will be one of {STATE_DRAGGING, STATE_SETTLING, STATE_EXPANDED,
         *                    STATE_HALF_EXPANDED, STATE_HIDDEN}.
         */
        public abstract void onStateChanged(@NonNull RCTBottomSheetView bottomSheet, @State int newState);


        /**
         * Reports each change of the visible height in pixels, together with the state at that
         * moment.
         */
        public abstract void onSlide(@NonNull RCTBottomSheetView bottomSheet, @State int state, int height);
    }

    /**
     * Finishes an animated settle: it reposts itself on the child while the drag helper still
     * moves it, then applies targetState.
     */
    private class SettleRunnable implements Runnable {

        /**
         * The child from the first settle; it stays the host for posting for the life of the
         * sheet.
         */
        private final View view;
        private boolean posted;
        private int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                // if the target state is half-expanded but the half expanded height equals the full height
                // and the sheet is fully shown, the end state is expanded
                if (state == STATE_SETTLING && targetState == STATE_HALF_EXPANDED &&
                        getHeight() > 0 &&
                        getHalfExpandedHeight() == getHeight() &&
                        currentHeight == getHeight()) {
                    setStateInternal(STATE_EXPANDED);
                } else {
                    setStateInternal(this.targetState);
                }
            }
            // Cleared so that the next settleToState posts it again instead of only retargeting
            // it.
            posted = false;
        }
    }
}
