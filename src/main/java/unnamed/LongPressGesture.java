/*
 * Detects a single-finger long press. On an event in state 0 it begins, records the raw down point
 * and schedules activation after the hold duration on a Handler. An up event ends an activated
 * gesture or fails a pending one. Other events that move past the slop cancel an activated gesture
 * or fail a pending one. Every state change removes the scheduled activation.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.MotionEvent;

/**
 * 长按手势实现
 *
 * <p>
 * 单指长按
 */
public class LongPressGesture extends GestureDetectorBase<LongPressGesture> {

  /**
   * Default slop in dp, converted to pixels with the display density.
   */
  private static float defaultSlop = 10f;

  // 移动距离阈值的平方
  private float touchSlop;

  private float downX;

  private float downY;

  private long holdDurationMs = 500;

  private Handler handler;

  public LongPressGesture(Context context) {
    setShouldCancelWhenOutside(true);
    float slop = context.getResources().getDisplayMetrics().density * defaultSlop;
    // The slop is kept squared so that the move check needs no square root. With density 2, slop
    // is 20 px and touchSlop is 400; a move of (12, 16) gives 144 + 256 = 400, which is not
    // greater, so it still counts as a hold.
    touchSlop = slop * slop;
  }

  /**
   * 设置阈值因子
   *
   * <p>
   * 默认阈值为10dp
   *
   * @param value 阈值，单位dp，不要太大
   *
   * @return 返回自身
   */
  public LongPressGesture setSlopFactor(float value) {
    // Uses the system display density instead of the constructor's context.
    float slop = Resources.getSystem().getDisplayMetrics().density * value;
    touchSlop = slop * slop;
    return this;
  }

  /**
   * 设置长按生效时间，默认500毫秒
   * 0为立即生效
   * -1为永不生效
   *
   * @param ms 时间
   */
  public void setHoldDuration(long ms) {
    holdDurationMs = ms;
  }

  @Override
  protected void onHandle(MotionEvent event) {
    // 状态 0：尚未开始；状态 4：已激活
    if (getState() == 0) {
      begin();

      downX = event.getRawX();
      downY = event.getRawY();

      // new Handler() binds to the calling thread's Looper and throws if that thread has none.
      handler = new Handler();

      // A negative duration schedules nothing, so the gesture can never activate, and the up event
      // fails it.
      if (holdDurationMs > 0) {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            activate();
          }
        }, holdDurationMs);
      } else if (holdDurationMs == 0) {
        activate();
      }
    }

    // Pending activation is removed before the state is judged, so a timer cannot fire after the
    // finger lifts.
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      if (handler != null) {
        handler.removeCallbacksAndMessages(null);
        handler = null;
      }

      if (getState() == 4) {
        end();
      } else {
        fail();
      }
    }
    else {
      // The first event also passes through here, with a distance of 0.
      float deltaX = event.getRawX() - downX;
      float deltaY = event.getRawY() - downY;
      float distance = deltaX * deltaX + deltaY * deltaY;

      if (distance > touchSlop) {
        if (getState() == 4) {
          cancel();
        } else {
          fail();
        }
      }
    }
  }

  @Override
  protected void onStateChange(int height, int width) {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }
}
