/*
 * Analysis step of the check: takes the screenshot held by the state machine, samples a region of
 * it with ScreenshotAnalyzer and records whether the page counts as white. A missing bitmap, one
 * smaller than 5 pixels on a side, or an earlier cancel ends the step without analysis. Every path
 * calls machine.move(), which leads to CancelState if canceled and otherwise to FinishState.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.sankuai.titans.adapter.base.white.CheckerContext;

/**
 * 缩放、分析截图
 */
public class AnalyseState extends AbsState {

  protected AnalyseState(StateMachine machine) {
    super(machine);
  }

  @Override
  public int getState() {
    return 5;
  }

  @Override
  @NonNull
  public State getNextState(@NonNull CheckerContext context) {
    return machine.isCanceled() ? new CancelState(machine) : new FinishState(machine);
  }

  @Override
  public void onState(@NonNull CheckerContext context) {
    super.onState(context);
    final Bitmap bitmap = machine.getScreenshot();
    // check image
    if (bitmap == null) {
      machine.setCanceled(null, "no screenshot available");
      machine.move();
      return;
    }
    if (bitmap.getWidth() < 5 || bitmap.getHeight() < 5) {
      machine.setCanceled(null, "invalid bitmap");
      machine.move();
      return;
    }
    if (machine.isCanceled()) {
      machine.move();
      return;
    }
    // check rectangle
    Rect checkRect = context.getStrategy().checkRect();
    ScreenshotAnalyzer.Result result;
    // With no rectangle from the strategy, the whole bitmap is sampled.
    if (checkRect == null) {
      result = ScreenshotAnalyzer.analyse(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap
          .getHeight()), context.Logger());
    } else {
      // checkRect is in unscaled view coordinates while the bitmap was captured at the strategy's
      // scale, so each edge is multiplied by the same factors; e.g. right=1080 with sx=0.5 becomes
      // 540.
      Pair<Float, Float> scale = context.getStrategy().getScreenshotScale();
      float sx = scale.first;
      float sy = scale.second;
      final Rect actualRect = new Rect();
      actualRect.left = (int) (checkRect.left * sx);
      actualRect.right = (int) (checkRect.right * sx);
      actualRect.top = (int) (checkRect.top * sy);
      actualRect.bottom = (int) (checkRect.bottom * sy);
      result = ScreenshotAnalyzer.analyse(bitmap, actualRect, context.Logger());
    }
    // The bitmap is not used after analysis, so its pixel memory is freed before the machine moves
    // on.
    bitmap.recycle();
    context.addTag("snapshotScreen", true);
    // judge
    if (result.totalCount == 0) {
      // A zero total means the region was too small to split into sample cells, so the check is
      // canceled rather than judged.
      context.setCanceled(null, "invalid screenshot");
    } else {
      context.addTag("whiteCount", result.whiteCount);
      context.addTag("totalCount", result.totalCount);
      context.addTag("whiteRatio", result.ratio);
      // E.g. 9 uniform cells out of 12 give 0.75, which counts as white when the strategy
      // threshold is 0.75 or lower.
      if (result.ratio >= context.getStrategy().whiteScreenRatio()) {
        machine.setIsWhiteScreen(true);
      } else {
        machine.setIsWhiteScreen(false);
      }
    }
    machine.move();
  }
}
