/*
 * Captures an Activity's decor view into an RGB_565 bitmap whose size is the view's measured size
 * times the given scales. The PixelCopy path delivers its result later through a listener on the
 * Activity's main looper, while the canvas path calls back before returning. Every failure,
 * including a missing window or decor view and any thrown error, is reported by passing null to
 * the callback.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

/**
 * 1. Level>=26，使用PixelCopy API；
 * 2. 否则使用Canvas绘图.
 */
class ScreenshotTaker {

  interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
  }

  static void capture(@NonNull Activity activity, float scaleX, float scaleY, BitmapCallback callback) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      getFromPixelCopy(activity, scaleX, scaleY, callback);
    } else {
      // The canvas result, possibly null, is handed to the callback synchronously.
      callback.onBitmap(getFromCanvas(activity, scaleX, scaleY));
    }
  }

  private static View getDecorView(Activity activity) {
    Window window = activity.getWindow();
    return window == null ? null : window.getDecorView();
  }

  static Bitmap getFromCanvas(@NonNull Activity activity, float scaleX, float scaleY) {
    try {
      View view = getDecorView(activity);
      if (view == null) {
        return null;
      }
      // A view not yet measured gives a zero size, which makes createBitmap throw; the catch turns
      // that into a null result.
      final Bitmap bitmap = Bitmap.createBitmap((int) (view.getMeasuredWidth() * scaleX),
              (int) (view.getMeasuredHeight() * scaleY), Bitmap.Config.RGB_565);
      final Canvas canvas = new Canvas(bitmap);
      // Scaling the canvas lets the full-size view draw into the smaller bitmap.
      canvas.scale(scaleX, scaleY);
      view.draw(canvas);
      return bitmap;
    } catch (Throwable throwable) {
      return null;
    }
  }

  @RequiresApi(api = 26)
  static void getFromPixelCopy(@NonNull Activity activity, final float scaleX, float scaleY, final BitmapCallback
          callback) {
    try {
      final View view = getDecorView(activity);
      if (view == null) {
        callback.onBitmap(null);
        return;
      }
      final Bitmap bitmap = Bitmap.createBitmap((int) (view.getMeasuredWidth() * scaleX),
              (int) (view.getMeasuredHeight() * scaleY), Bitmap.Config.RGB_565);
      // PixelCopy scales the window contents to fill the destination, so the scale takes effect
      // through the bitmap size alone.
      PixelCopy.request(activity.getWindow(), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
        @Override
        public void onPixelCopyFinished(int copyResult) {
          if (copyResult == PixelCopy.SUCCESS) {
            callback.onBitmap(bitmap);
          } else {
            callback.onBitmap(null);
          }
        }
      }, new Handler(activity.getMainLooper()));
    } catch (Throwable throwable) {
      // Errors while creating the bitmap or requesting the copy become a null result.
      callback.onBitmap(null);
    }

  }
}
