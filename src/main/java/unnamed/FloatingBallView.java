/*
 * Floating ball shown in its own window through WindowManager, with three sub balls that fan out
 * on a long press. The touch listener set up in initView drives everything through the state
 * field: a press held 200 ms while idle expands the menu, movement past the touch slop drags the
 * window, and release either clicks the sub ball under the finger and collapses, or clicks the
 * ball itself. expand and collapse resize the container and shift the window by 64 dp in opposite
 * directions, so they have to run in pairs. setWindowParams must be called before any drag or
 * expand, because both write to those params.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.R;

import java.lang.reflect.Field;

class FloatingBallView extends LinearLayout {

    /**
     * Converts dp to pixels using the display density. For example, 25 dp on a density 2.0 screen
     * gives 50 px, and any fraction is cut off by the int cast.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Status bar height in pixels, or 0 when the reflection lookup fails; it is part of
     * touchOffsetY.
     */
    private int statusBarHeight;

    /**
     * Touch position at ACTION_DOWN in view coordinates; isMoved measures drift from it against
     * touchSlop.
     */
    private float downX;
    private float downY;

    /**
     * Time of the last ACTION_DOWN; isLongPressed compares it with the 200 ms long press interval.
     */
    private long pressTime;
    /**
     * Set once a press has lasted 200 ms; it suppresses the ball's own click on release.
     */
    private boolean longPressTriggered = false;
    /**
     * True only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL, so a delayed long press check
     * that runs after release does nothing.
     */
    private boolean pressed;

    private float  touchSlop;
    // 0: idle, 1: dragging, 3: sub balls expanded
    private int    state;
    /**
     * Ball radius in pixels. It is subtracted from the raw touch point so the ball's centre, not
     * its corner, follows the finger.
     */
    private int    ballRadius;
    /**
     * Vertical drag offset: status bar height plus ball radius.
     */
    private int    touchOffsetY;
    private int    menuIndex = 0;
    private View   subBall1;
    private View   subBall2;
    private View   subBall3;
    private int    count     = 0;
    private Context context;

    /**
     * Once cancelAnimation sets this, animation frames and the collapse end step return early.
     * Nothing in this class clears it.
     */
    private boolean cancelled = false;

    private WindowManager   windowManager;
    /**
     * Supplied by setWindowParams. Dragging, expand and collapse change its x and y in place and
     * push it to the window manager.
     */
    private WindowManager.LayoutParams layoutParams;

    private RelativeLayout container;

    private TextView numberView;
    private TextView infoView;
    private TextView methodView;

    public FloatingBallView(Context context) {
        super(context);
        this.context = context;
        // The window manager is fetched before initView runs, so the touch handlers can move the
        // window later.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        initView();
    }

    /**
     * Reads the platform's internal status_bar_height dimension id through reflection and converts
     * it to pixels. Any failure is printed and gives 0, which leaves touchOffsetY equal to just
     * the ball radius.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(obj);
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void initView() {
        View inflate = LinearLayout.inflate(getContext(), R.layout.layout_ball, this);
        container = (RelativeLayout) findViewById(R.id.rl_container);
        subBall1 = findViewById(R.id.sub_ball_1);
        subBall2 = findViewById(R.id.sub_ball_2);
        subBall3 = findViewById(R.id.sub_ball_3);
        numberView = (TextView) inflate.findViewById(R.id.tv_number);
        infoView = (TextView) inflate.findViewById(R.id.tv_info);
        methodView = (TextView) inflate.findViewById(R.id.tv_method);
        // Starts with count 0 and empty texts, which hides the info and method views if they are
        // visible.
        setBallContent(count, "", "");
        // Movement shorter than this system slop distance is treated as a finger that has not
        // moved.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        state = 0;
        statusBarHeight = getStatusBarHeight();
        // 3250 >> 7 is 25 (integer shift, 3250 / 128 rounded down), so the radius is 25 dp
        // converted to pixels.
        ballRadius = dpToPx(context, 3250 >> 7);
        touchOffsetY = statusBarHeight + ballRadius;


        // The listener returns true for every event, so it consumes the whole gesture.
        inflate.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("onTouch", "ACTION_DOWN");
                        pressed = true;
                        longPressTriggered = false;
                        pressTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();
                        // Checks 200 ms later whether the finger is still down and the ball has
                        // not been dragged. Only then does it switch to state 3 and fan out the
                        // sub balls. If the press was released sooner, pressed is false and the
                        // check does nothing.
                        postDelayed(new Runnable() {
                            public void run() {
                                if (isLongPressed() && state == 0) {
                                    longPressTriggered = true;
                                    // 长按事件作为手势分割点
                                    state = 3;
                                    expand(context);
                                }
                            }
                        }, 200);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.i("onTouch", "ACTION_MOVE");

                        // isMoved is true while the finger stays within the touch slop of the down
                        // point. Small jitters therefore skip the long press marking, the
                        // highlighting and the dragging below.
                        if (isMoved(event)) {
                            // 移动距离小于阈值 不做任何处理
                            return true;
                        }

                        // A move after 200 ms of holding counts as a long press even when the
                        // delayed check did not expand, so release will not click the ball.
                        if (isLongPressed()) {
                            // 长按事件作为手势分割点
                            longPressTriggered = true;
                        }

                        // While the menu is open, the sub ball under the finger becomes fully
                        // opaque and the other two drop to 0.75 alpha. Outside all three, every
                        // sub ball stays dimmed.
                        if (state == 3) {
                            Rect rect1 = new Rect();
                            subBall1.getGlobalVisibleRect(rect1);
                            Rect rect2 = new Rect();
                            subBall2.getGlobalVisibleRect(rect2);
                            Rect rect3 = new Rect();
                            subBall3.getGlobalVisibleRect(rect3);

                            if (rect1.contains((int) event.getX(), (int) event.getY())) {
                                subBall1.setAlpha(1f);
                                subBall2.setAlpha(0.75f);
                                subBall3.setAlpha(0.75f);
                            } else if (rect2.contains((int) event.getX(), (int) event.getY())) {
                                subBall1.setAlpha(0.75f);
                                subBall2.setAlpha(1f);
                                subBall3.setAlpha(0.75f);
                            } else if (rect3.contains((int) event.getX(), (int) event.getY())) {
                                subBall1.setAlpha(0.75f);
                                subBall2.setAlpha(0.75f);
                                subBall3.setAlpha(1f);
                            } else {
                                subBall1.setAlpha(0.75f);
                                subBall2.setAlpha(0.75f);
                                subBall3.setAlpha(0.75f);
                            }
                        }

                        if (state == 0 || state == 1) {
                            // 移动手势
                            layoutParams.x = (int) (event.getRawX() - ballRadius);
                            layoutParams.y = (int) (event.getRawY() - touchOffsetY);
                            windowManager.updateViewLayout(FloatingBallView.this, layoutParams);
                            // Once dragging has started, the delayed long press check sees state 1
                            // and no longer expands.
                            state = 1;

                            // Dragging into the top-left corner, with both coordinates under 30
                            // px, calls DevMenuOverlay.dismissWithFlag with false.
                            if (layoutParams.x < 30 && layoutParams.y < 30) {
                                DevMenuOverlay.dismissWithFlag(getContext(), false);
                            }


                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Log.i("onTouch", "ACTION_UP");
                        pressed = false;

                        // While the menu is open, release over a sub ball fires its click
                        // listener. The menu then collapses whether or not a sub ball was hit.
                        if (state == 3) {
                            Rect rect1 = new Rect();
                            subBall1.getGlobalVisibleRect(rect1);
                            Rect rect2 = new Rect();
                            subBall2.getGlobalVisibleRect(rect2);
                            Rect rect3 = new Rect();
                            subBall3.getGlobalVisibleRect(rect3);

                            if (rect1.contains((int) event.getX(), (int) event.getY())) {
                                subBall1.performClick();
                            } else if (rect2.contains((int) event.getX(), (int) event.getY())) {
                                subBall2.performClick();
                            } else if (rect3.contains((int) event.getX(), (int) event.getY())) {
                                subBall3.performClick();
                            }
                            collapse(context);
                        } else {
                            // Otherwise, the ball's own click runs only when no long press was
                            // recorded during this gesture.
                            if (!longPressTriggered) {
                                // 允许长按之后不执行点击事件
                                performClick();
                            }
                        }

                        // Every gesture ends back in the idle state.
                        state = 0;
                        break;
                }
                return true;
            }
        });

    }

    /**
     * True only while pressed and at least 200 ms after ACTION_DOWN. For example, with a press at
     * 1000 ms, a check at 1150 ms gives false and a check at 1200 ms gives true.
     */
    private boolean isLongPressed() {
        long duration = System.currentTimeMillis();
        long longPressInterval = 200;
        return pressed && duration - pressTime >= longPressInterval;
    }

    /**
     * True when the finger has moved less than touchSlop from the down point on both axes, meaning
     * it has not really moved.
     */
    private boolean isMoved(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop;
    }


    /**
     * The listener is attached only if initView found this sub ball in the layout; otherwise the
     * call is ignored.
     */
    public void setSubBall1ClickListener(OnClickListener listener) {
        if (subBall1 != null) subBall1.setOnClickListener(listener);
    }

    public void setSubBall2ClickListener(OnClickListener listener) {
        if (subBall2 != null) subBall2.setOnClickListener(listener);
    }

    public void setSubBall3ClickListener(OnClickListener listener) {
        if (subBall3 != null) subBall3.setOnClickListener(listener);
    }


    /**
     * Opens the menu. It enlarges the container by 64 dp in width and 128 dp in height, lifts the
     * window by 64 dp to offset the added height, then animates the sub balls outward over 300 ms.
     */
    public void expand(final Context context) {

        // Returns early while the view is detached, so no layout or window update is attempted.
        if(!isAttachedToWindow()) return;
        try {
            LayoutParams containerParams = (LayoutParams) container.getLayoutParams();
            containerParams.width = getMeasuredWidth() + dpToPx(context, 64);
            containerParams.height = getMeasuredHeight() + dpToPx(context, 64 * 2);
            container.setLayoutParams(containerParams);
            // collapse adds these 64 dp back when it ends. Calling expand twice without a collapse
            // in between leaves the window lifted twice.
            layoutParams.y -= dpToPx(context, 64);
            windowManager.updateViewLayout(FloatingBallView.this, layoutParams);
            subBall1.setVisibility(VISIBLE);
            subBall2.setVisibility(VISIBLE);
            subBall3.setVisibility(VISIBLE);

            // The animated value runs from 0 to 64 dp in pixels. Sub ball 1's left margin goes
            // from -48 dp to 16 dp, and sub balls 2 and 3 go from -80 dp to -16 dp. Ball 2's
            // bottom margin and ball 3's top margin grow from 0 to 48 dp (0.75 of 64), pushing
            // them apart vertically.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(dpToPx(context, 0), dpToPx(context, 64));
            valueAnimator.setDuration(300L);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // After cancelAnimation, frames stop moving the sub balls while the animator
                    // itself keeps running.
                    if (cancelled) {
                        return;
                    }
                    RelativeLayout.LayoutParams subBallParams1 = (RelativeLayout.LayoutParams) subBall1.getLayoutParams();
                    RelativeLayout.LayoutParams subBallParams2 = (RelativeLayout.LayoutParams) subBall2.getLayoutParams();
                    RelativeLayout.LayoutParams subBallParams3 = (RelativeLayout.LayoutParams) subBall3.getLayoutParams();

                    float value = (float) animation.getAnimatedValue();
                    subBallParams1.leftMargin = Math.round(value - FloatingBallView.dpToPx(context, 80 - 32));
                    subBallParams2.leftMargin = Math.round(value - FloatingBallView.dpToPx(context, 80));
                    subBallParams3.leftMargin = Math.round(value - FloatingBallView.dpToPx(context, 80));

                    subBallParams2.bottomMargin = Math.round(value * 0.75f);
                    subBallParams3.topMargin = Math.round(value * 0.75f);

                    subBall1.setLayoutParams(subBallParams1);
                    subBall2.setLayoutParams(subBallParams2);
                    subBall3.setLayoutParams(subBallParams3);
                }
            });
            valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    subBall1.setVisibility(VISIBLE);
                    subBall2.setVisibility(VISIBLE);
                    subBall3.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the count and shows or hides the info and method views depending on whether their text
     * is empty. Visibility is changed only when it differs from the target. The method returns
     * early if called before the views are found.
     */
    public void setBallContent(int count, String method, String msg) {
        if (numberView == null || infoView == null) {
            return;
        }

        this.count = count;

        numberView.setText("" + count);
        infoView.setText(msg);
        if (!TextUtils.isEmpty(msg) && infoView.getVisibility() == GONE) infoView.setVisibility(VISIBLE);
        else if (TextUtils.isEmpty(msg) && infoView.getVisibility() == VISIBLE) infoView.setVisibility(GONE);

        methodView.setText(method);
        if (!TextUtils.isEmpty(method) && methodView.getVisibility() == GONE) methodView.setVisibility(VISIBLE);
        else if (TextUtils.isEmpty(method) && methodView.getVisibility() == VISIBLE) methodView.setVisibility(GONE);
    }

    /**
     * Runs expand's animation in reverse, from 64 dp down to 0, so the sub balls slide back to
     * their starting margins. When it ends, the container returns to wrap content, the window
     * drops by the 64 dp that expand lifted it, and the sub balls are hidden.
     */
    public void collapse(final Context context) {

        if(!isAttachedToWindow()) return;

        try {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(dpToPx(context, 64), dpToPx(context, 0));
            valueAnimator.setDuration(300L);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (cancelled) {
                        return;
                    }
                    RelativeLayout.LayoutParams subBallParams1 = (RelativeLayout.LayoutParams) subBall1.getLayoutParams();
                    RelativeLayout.LayoutParams subBallParams2 = (RelativeLayout.LayoutParams) subBall2.getLayoutParams();
                    RelativeLayout.LayoutParams subBallParams3 = (RelativeLayout.LayoutParams) subBall3.getLayoutParams();

                    float value = (float) animation.getAnimatedValue();
                    subBallParams1.leftMargin = Math.round(value - FloatingBallView.dpToPx(context, 80 - 32));
                    subBallParams2.leftMargin = Math.round(value - FloatingBallView.dpToPx(context, 80));
                    subBallParams3.leftMargin = Math.round(value - FloatingBallView.dpToPx(context, 80));

                    subBallParams2.bottomMargin = Math.round(value * 0.75f);
                    subBallParams3.topMargin = Math.round(value * 0.75f);

                    subBall1.setLayoutParams(subBallParams1);
                    subBall2.setLayoutParams(subBallParams2);
                    subBall3.setLayoutParams(subBallParams3);
                }
            });
            valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When cancelled, the end step is skipped, so the container stays enlarged and
                    // the window stays lifted.
                    if (cancelled) {
                        return;
                    }
                    LayoutParams containerParams = (LayoutParams) container.getLayoutParams();
                    containerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    container.setLayoutParams(containerParams);
                    layoutParams.y += dpToPx(context, 64);
                    windowManager.updateViewLayout(FloatingBallView.this, layoutParams);

                    subBall1.setVisibility(GONE);
                    subBall2.setVisibility(GONE);
                    subBall3.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            valueAnimator.start();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From now on, every running and later expand or collapse animation leaves the layout
     * untouched.
     */
    public void cancelAnimation() {
        cancelled = true;
    }

    /**
     * Stores the params by reference. Dragging and the animations change its x and y in place and
     * pass it to updateViewLayout.
     */
    public void setWindowParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }
}
