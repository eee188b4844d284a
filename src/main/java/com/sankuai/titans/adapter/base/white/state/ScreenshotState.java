/*
 * Screenshot step: checks that the Activity is still alive and the check not canceled, then has
 * the strategy run a task that adds an idle handler, so capture waits until that thread's message
 * queue is idle. Capture is then gated by the machine's idle check and by the strategy's
 * permission and scale, and the bitmap is stored on the machine for AnalyseState; each failure
 * sets a cancel reason. Every path past the idle check resumes through moveOnExecutor, and the
 * next state is AnalyseState only when not canceled and the strategy wants analysis.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.Pair;

import com.sankuai.titans.adapter.base.white.CheckerContext;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

/**
 * 截图。
 */
public class ScreenshotState extends AbsState {

  protected ScreenshotState(StateMachine machine) {
    super(machine);
  }

  @Override
  public int getState() {
    return 4;
  }

  @Override
  @NonNull
  public State getNextState(@NonNull CheckerContext context) {
    if(machine.isCanceled() || !context.getStrategy().shouldAnalyse()) {
      return new CancelState(machine);
    }
    return new AnalyseState(machine);
  }

  @Override
  public void onState(@NonNull final CheckerContext context) {
    super.onState(context);
    if (context.getActivityIfAvailable() == null) {
      machine.setCanceled(null, "activity is unavailable");
      machine.move();
      return;
    }
    if(machine.isCanceled()) {
      machine.move();
      return;
    }
    // Taken before posting, so idleWaitingTime covers both the wait for the task to run and the
    // wait for idleness.
    final long idleWaitingStart = System.currentTimeMillis();
    context.getStrategy().executeOnUIThread(new Runnable() {
      @Override
      public void run() {
        machine.startIdleWaiting();
        // The handler joins the queue of whichever thread runs this task.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
          @Override
          public boolean queueIdle() {
            // Every return from captureScreen is false, and MessageQueue removes an idle handler
            // that returns false, so this handler runs at most once.
            return captureScreen(idleWaitingStart, context);
          }
        });
      }
    });
  }

  /**
   * 截图
   *
   * @return false: 接着监听下一个Idle
   */
  private boolean captureScreen(long idleWaitingStart, @NonNull final CheckerContext context) {
    // check idle
    if (!machine.tryOnIdle()) {
      // When the machine's idle check fails, nothing is captured and the machine is not moved
      // here.
      return false;
    }
    if(machine.isCanceled()) {
      machine.moveOnExecutor();
      return false;
    }
    context.addTag("idleWaitingTime", System.currentTimeMillis() - idleWaitingStart);
    // check screenshot permission
    long shouldScreenshotStart = System.currentTimeMillis();
    if (!context.getStrategy().shouldScreenshot()) {
      machine.setCanceled(null, "should not screenshot");
      machine.moveOnExecutor();
      return false;
    }
    context.addTag("shouldScreenshotCost", System.currentTimeMillis() - shouldScreenshotStart);
    try {
      // scale
      final Pair<Float, Float> scale = context.getStrategy().getScreenshotScale();
      // Scales must lie between 0 and 1 because the bitmap is sized as the view size times the
      // scale; e.g. a 1080x1920 view at 0.5 gives 540x960.
      if (scale.first == null || scale.first < 0 || scale.first > 1 || scale.second == null || scale.second < 0
              || scale.second > 1) {
        // 配置错误，不会继续往下走
        machine.setCanceled(null, "invalid scale");
        machine.moveOnExecutor();
        return false;
      }

      final long screenshotStart = System.currentTimeMillis();
      // The callback may come later from PixelCopy or at once from the canvas path; either way it
      // stores the bitmap or a cancel reason before moving the machine.
      ScreenshotTaker.capture(context.getActivityIfAvailable(), scale.first, scale.second, new ScreenshotTaker.BitmapCallback() {
        @Override
        public void onBitmap(Bitmap bitmap) {
          long duration = System.currentTimeMillis() - screenshotStart;
          context.addTag("screenShotDuration", duration);
          if (bitmap == null) {
            machine.setCanceled(null, "fail to take screenshot: get null");
          } else {
            machine.setScreenshot(bitmap);
            context.Logger().info(WhiteScreenChecker.TAG, "screenshot: scale=" + scale + " w=" + bitmap.getWidth
                    () + " h=" + bitmap.getHeight());
          }
          machine.moveOnExecutor();
        }
      });
    } catch (Throwable throwable) {
      // Any throw during capture, including one from the strategy's scale call, cancels the check
      // and still moves the machine.
      machine.setCanceled(null, "fail to take screenshot: " + Log.getStackTraceString(throwable));
      machine.moveOnExecutor();
    }
    return false;
  }
}
