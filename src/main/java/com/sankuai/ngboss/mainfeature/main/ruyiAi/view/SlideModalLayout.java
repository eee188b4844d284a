/*
 * A bottom sheet whose content view the user resizes by dragging a handle view, with callbacks to
 * a listener. show() takes the height from ModalInfo's ratio of screenHeight, or half of it by
 * default, and derives the snap thresholds from that height. Each drag move changes the height by
 * the finger's travel, clamped between minHeight and screenHeight. On release the sheet expands to
 * MATCH_PARENT at or above maxHeight, dismisses at or below minHeight, and otherwise returns to
 * targetHeight. setContainer, setDragView and setListener come before show(), and show() or
 * setModalInfo must run before any height change, because setShowDragHandle reads modalInfo.
 */
package com.sankuai.ngboss.mainfeature.main.ruyiAi.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.main.ruyiAi.ModalInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DisplayUtils2;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;

public class SlideModalLayout extends RelativeLayout {
    /**
     * Global layout listener on the content view that reacts to the soft keyboard; it is replaced
     * on every initListeners call and removed in release().
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener = null;
    private SlideModalListener listener;

    /**
     * Raw screen Y of the previous touch event, so each move applies only the travel since that
     * event.
     */
    private float lastTouchY;
    private int defaultHeight;
    /**
     * Starts as the display height, then becomes this layout's own height in onSizeChanged; height
     * ratios are taken against it.
     */
    private int screenHeight;
    /**
     * Last height applied through setContainerHeight, which can be MATCH_PARENT (-1); the keyboard
     * path restores it when the keyboard closes.
     */
    private int currentHeight;
    /**
     * Resting height from show(); a release between the thresholds snaps back to it.
     */
    private int targetHeight;

    private int minHeight;
    private int maxHeight;
    private View dragHandleView;
    private View contentView;
    private Activity hostActivity;
    /**
     * True from touch down until release; the keyboard listener does nothing while it is set, so
     * it does not resize the sheet during a drag.
     */
    private final AtomicBoolean isDragging = new AtomicBoolean(false);
    private ModalInfo modalInfo;

    public SlideModalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void dismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void onDragStart(MotionEvent event) {
        // Raw coordinates are used so the reading does not shift when resizing moves the handle.
        lastTouchY = event.getRawY();
        isDragging.getAndSet(true);
    }

    private void onDragMove(MotionEvent event) {
        isDragging.getAndSet(true);
        // A positive delta means the finger moved up, which grows the sheet: lastTouchY 900 and
        // raw Y 880 give +20, so a 1000 px view becomes 1020.
        float deltaY = lastTouchY - event.getRawY();
        lastTouchY = event.getRawY();
        var currentHeight = (int) (contentView.getHeight() + deltaY);
        // 将高度限制在最小高度与屏幕高度之间
        currentHeight = Math.max(minHeight, Math.min(screenHeight, currentHeight));
        setContainerHeight(currentHeight);
    }

    /**
     * The decision uses the laid-out height of the content view. With screenHeight 2000 and height
     * 1000 (max 1500, min 500), a release at 1600 expands, at 500 dismisses and at 1200 snaps back
     * to 1000. Because moves clamp at minHeight, dismissing needs a drag down to that floor.
     */
    private void onDragEnd() {
        isDragging.getAndSet(false);
        int currentHeight = contentView.getHeight();
        if (currentHeight >= maxHeight) {
            reportProgress(1);
            expand();
        } else if (currentHeight <= minHeight) {
            reportProgress(0);
            dismiss();
        } else {
            reportProgressByHeight(targetHeight);
            setContainerHeight(targetHeight);
            contentView.requestFocus();
            setViewFront();
        }
    }

    /**
     * setContainerHeight(MATCH_PARENT) reports onBelowMaxHeight(false). Clearing both click
     * listeners stops an overlay tap from dismissing the expanded sheet.
     */
    private void expand() {
        if (listener != null) {
            listener.onExpand();
        }
        setContainerHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        reportProgress(1);
        ViewCompat.postInvalidateOnAnimation(this);
        setMDragViewVisible(View.GONE);
        setOnClickListener(null);
        if (contentView != null) contentView.setOnClickListener(null);
    }

    private void initListeners() {
        setOnTouchListener();
        setOnClickListener(this::onOverlayClick);

        // The earlier listener is removed first, so calling show() again does not stack keyboard
        // listeners.
        if (keyboardListener != null && contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (isDragging.get()) {
                    return;
                }

                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int screenHeight = contentView.getRootView().getHeight();
                // The keyboard is assumed open when the space hidden below the visible frame is
                // taller than the navigation bar. For example, with a root of 2000, a frame bottom
                // of 1200 and a status bar of 60, the hidden space is 800 and the height becomes
                // min(1140, current), so a shorter sheet stays unchanged.
                int keypadHeight = screenHeight - r.bottom;
                int resourceId = DisplayUtils2.getNavigationBarHeight(hostActivity);
                if (keypadHeight > resourceId) { // 说明可能是键盘弹出了
                    // Layout params are written directly and currentHeight is left alone, so the
                    // pre-keyboard height survives for the restore branch.
                    ViewGroup.LayoutParams params = contentView.getLayoutParams();
                    params.height = Math.min(screenHeight - keypadHeight - DisplayUtils.getStatusBarHeight(), params.height); // 设置为可见区域的高度
                    contentView.setLayoutParams(params);
                } else {
                    setContainerHeight(currentHeight);
                }
            }
        };
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
    }

    private void onOverlayClick(View view) {
        if (modalInfo != null && modalInfo.autoDismiss) {
            dismiss();
        }
    }

    /**
     * Only DOWN, MOVE, UP and CANCEL are consumed. Any other action returns false and does not reach
     * onDragEnd.
     */
    private boolean onDragTouch(View v, MotionEvent event) {
        // CANCEL is handled like UP, so an interrupted gesture still settles the sheet and clears
        // isDragging.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDragStart(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                onDragMove(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onDragEnd();
                return true;
            default:
                return false;
        }
    }

    /**
     * Despite the parameter name, any visibility value passes through, including VISIBLE; it does
     * nothing when no handle view is set.
     */
    private void setMDragViewVisible(int visibilityGone) {
        if (dragHandleView != null) {
            dragHandleView.setVisibility(visibilityGone);
        }
    }

    /**
     * maxHeight is the midpoint between the resting height and screenHeight, and minHeight is half
     * the resting height. With screenHeight 2000 and height 800, max is 1400 and min is 400. The
     * thresholds use the screenHeight current at the call and are not recomputed when
     * onSizeChanged changes it.
     */
    private void setMaxAndMinHeight(int height) {
        targetHeight = height;
        maxHeight = (screenHeight + height) / 2;
        minHeight = height / 2;
    }

    private void setTouchListener(OnTouchListener listener) {
        if (dragHandleView != null) {
            dragHandleView.setOnTouchListener(listener);
        }
    }

    public void show(ModalInfo modalInfo, Activity activity) {
        if (modalInfo == null || activity == null) {
            return;
        }
        this.hostActivity = activity;
        this.modalInfo = modalInfo;
        initListeners();
        var modalHeightRatio = modalInfo.modalHeight;
        // A ratio of 0.6 with screenHeight 2000 gives 1200. A ratio of 0 gives height 0, which
        // hides the handle and makes minHeight 0.
        int height = modalHeightRatio == null ? defaultHeight : (int) (modalHeightRatio * screenHeight);
        // This check uses maxHeight from before this call's setMaxAndMinHeight; setContainerHeight
        // then decides the handle visibility again with the new bounds.
        setShowDragHandle(height < maxHeight && height > 0);
        setMaxAndMinHeight(height);
        setContainerHeight(height);
        reportProgressByHeight(height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        defaultHeight = screenHeight / 2;
        setMaxAndMinHeight(defaultHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        screenHeight = h;
    }

    /**
     * After release, contentView is null, so later setContainerHeight calls only notify the
     * listener; show() needs setContainer and setDragView again.
     */
    public void release() {
        //释放掉全局监听
        try {
            if (contentView != null) contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            if (dragHandleView != null)
                dragHandleView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        } catch (Exception e) {
            ELog.debug("SlideModalLayout", "on destroy err.", e);
        }

        keyboardListener = null;
        hostActivity = null;
        contentView = null;
        dragHandleView = null;
        setOnClickListener(null);
    }

    public void reportProgress(double ratio) {
        if (listener != null) {
            listener.onProgress(ratio);
        }
    }

    public void reportProgressByHeight(int height) {
        if (listener != null) {
            // Double division: a height of 1000 over 2000 reports 0.5, and a screenHeight of 0
            // yields infinity or NaN instead of throwing.
            listener.onProgress((double) height / screenHeight);
        }
    }

    /**
     * Only the handle's touch listener is re-evaluated here; visibility and height stay as they
     * were.
     */
    public void setModalInfo(ModalInfo modalInfo) {
        this.modalInfo = modalInfo;
        setOnTouchListener();
    }

    public void setOnTouchListener() {
        if (hasDragHandle()) {
            setTouchListener(this::onDragTouch);
        } else {
            clearDragViewTouchListener();
        }
    }

    public void setShowDragHandle(boolean isShow) {
        if (modalInfo.showDragHandle && isShow) {
            setMDragViewVisible(View.VISIBLE);
        } else {
            setMDragViewVisible(View.GONE);
        }
    }

    /**
     * The handle is raised after the content, so it stays above it in z-order when visible;
     * dragHandleView must not be null here.
     */
    public void setViewFront() {
        contentView.requestLayout();
        contentView.bringToFront();
        if (dragHandleView.getVisibility() == View.VISIBLE) {
            dragHandleView.requestLayout();
            dragHandleView.bringToFront();
        }
    }

    /**
     * This uses targetHeight, not the live height. With show()'s thresholds it expands only when
     * the resting height reaches screenHeight (2000 gives max 2000) and dismisses only when it is
     * 0 or less; any other value leaves the sheet as it is.
     */
    public void settle() {
        var currentHeight = targetHeight;
        if (currentHeight >= maxHeight) {
            expand();
        } else if (currentHeight <= minHeight) {
            dismiss();
        }
    }

    private void clearDragViewTouchListener() {
        setTouchListener(null);
    }

    /**
     * The listener is notified even when no content view is set, and MATCH_PARENT counts as not
     * below the maximum. With max 1500, a height of 1200 reports true and lets the handle show if
     * ModalInfo allows it.
     */
    public void setContainerHeight(int height) {
        if (listener != null) {
            listener.onBelowMaxHeight(height != ViewGroup.LayoutParams.MATCH_PARENT && height < maxHeight);
        }
        setShowDragHandle(height != ViewGroup.LayoutParams.MATCH_PARENT && height < maxHeight && height > 0);
        if (contentView == null) return;
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = height;
        contentView.setLayoutParams(layoutParams);
        currentHeight = height;
    }

    private boolean hasDragHandle() {
        return modalInfo.showDragHandle && dragHandleView != null;
    }

    public void setContainer(View view) {
        this.contentView = view;
    }

    public void setDragView(View view) {
        this.dragHandleView = view;
    }

    public void setListener(SlideModalListener listener) {
        this.listener = listener;
    }

    /**
     * This does not touch targetHeight or the thresholds: 0.75 of 2000 sets 1500 while the snap
     * target stays as show() left it.
     */
    public void setHeightByRatio(double heightRatio) {
        setContainerHeight((int) (heightRatio * screenHeight));
    }

    public interface SlideModalListener {
        void onBelowMaxHeight(boolean isBelowMax);

        void onExpand();

        void onDismiss();

        void onProgress(double ratio);
    }
}
