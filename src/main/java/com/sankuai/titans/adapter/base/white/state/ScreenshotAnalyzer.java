/*
 * Splits a check area of the screenshot into three columns and as many rows of step-high cells as
 * fit, and counts cells whose pixels all equal that cell's first pixel. The count of such uniform
 * cells, the total and their ratio are returned; a zero total signals an area too small to split.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.ILogger;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

/**
 * 分析截图，得出是否有白屏。
 */
public class ScreenshotAnalyzer {

  static class Result {

    int whiteCount;

    int totalCount;

    double ratio;

    public Result(double ratio) {
      this.ratio = ratio;
    }
  }

  /**
   * 分析截图，得出白屏的概率。
   *
   * @return [结果]
   */
  static Result analyse(@NonNull Bitmap bitmap, @NonNull Rect checkRect, ILogger logger) {
    // An empty area or one reaching outside the bitmap falls back to the whole bitmap.
    Rect checkArea = checkRect;
    if (!isValidRect(bitmap, checkArea)) {
      // 检测区域错误，识别策略错误
      checkArea = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
    logger.info(WhiteScreenChecker.TAG, "actual check area: " + checkArea);
    int space = 3;
    // A one-pixel border is trimmed on each side. E.g. a 302x602 area gives width 300 and height
    // 600, so stepX is 100, rowSize is 6 and there are 18 cells.
    int width = checkArea.width() - 2;
    int height = checkArea.height() - 2;
    int stepX = width / space;
    int rowSize = stepX == 0 ? 1 : height / stepX;
    // A height shorter than one step still gets a single row covering it.
    if (height != 0 && rowSize == 0) {
      rowSize = 1;
    }
    if(stepX == 0 || rowSize == 0) {
      Result result = new Result(0.0d);
      result.totalCount = 0;
      return result;
    }
    int count = 0;
    for (int xIndex = 0; xIndex < space; xIndex ++) {
      int l = checkArea.left + 1 + xIndex * stepX;
      // The last column and last row stretch to the trimmed edge, so pixels left over from the
      // integer division are still covered.
      int r = xIndex == space - 1 ? checkArea.right - 1 : (checkArea.left + xIndex * stepX + stepX);
      for (int yIndex = 0; yIndex < rowSize; yIndex ++) {
        int t = checkArea.top + 1 + yIndex * stepX;
        int b = yIndex == rowSize - 1 ? checkArea.bottom - 1 : (checkArea.top + yIndex * stepX + stepX);
        boolean value = isWhiteRect(bitmap, l, t, r, b);
        logger.debug(WhiteScreenChecker.TAG, "check area: l="+ l + ", t=" + t + ", r=" + r + ", b=" + b + ", white="
                + value);
        if (value) {
          count ++;
        }
      }
    }
    final int total = rowSize * space;
    double ratio = (double) count / (double) total;
    Result result = new Result(ratio);
    result.whiteCount = count;
    result.totalCount = total;
    return result;
  }

  private static boolean isValidRect(@NonNull Bitmap bitmap, @NonNull Rect rect) {
    return rect.top >= 0 && rect.left >= 0 && rect.top < rect.bottom && rect.left < rect.right
            && rect.bottom <= bitmap.getHeight() && rect.right <= bitmap.getWidth();
  }

  /**
   * Bounds are inclusive, and a cell counts as white when every pixel matches its top-left pixel,
   * so any uniform colour passes; invalid bounds count as not white.
   */
  private static boolean isWhiteRect(Bitmap bitmap, int left, int top, int right, int bottom) {
    if (left >= 0 && right >= left && top >= 0 && bottom >= top) {
      int firstPixel = bitmap.getPixel(left, top);
      for (int i=left; i<=right; i++) {
        for (int j=top; j<=bottom; j++) {
          if (firstPixel != bitmap.getPixel(i, j)) {
            return false;
          }
        }
      }
      return true;
    }
    return false;
  }
}
