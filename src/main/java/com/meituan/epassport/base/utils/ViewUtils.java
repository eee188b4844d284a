/*
 * Static helpers for log-in pages: unit conversion, downsampled drawable decoding, finding the
 * hosting FragmentActivity, null-tolerant text reading, and applying the colours and button
 * backgrounds configured on EngineHolder2.instance. WindowInsetsListener pads a view by the system
 * top inset once and tells a WindowInsetsManager whether such an inset exists.
 */
package com.meituan.epassport.base.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import unnamed.EngineHolder2;
import unnamed.WindowInsetsManager;

public class ViewUtils {

    /**
     * 将dp单位转化为px
     */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 16dp at density 2.0 gives 32px, and 1.3dp at
        // density 1.5 gives 1.95, which rounds to 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * 将输入的drawable文件id对应的资源转换成适合输入的宽高的Bitmap对象
     *
     * @param context   应用上下文
     * @param maxSize   生成的Bitmap宽高
     * @param drawResId drawable文件id
     * @return 返回的Bitmap对象
     */
    public static Bitmap decodeSampledBitmap(@NonNull Context context, int maxSize,
                                             @DrawableRes int drawResId) {
        // -1 stands for no resource and yields null instead of a decode attempt.
        if (drawResId == -1) {
            return null;
        }
        // 首先仅加载图片的宽和高，根据宽和高计算出缩放的倍数
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight; no pixel
        // memory is allocated.
        BitmapFactory.decodeResource(context.getResources(), drawResId, options);
        // Calculate inSampleSize
        int originMaxSize = Math.max(options.outWidth, options.outHeight);
        // Uses integer division, so the long side can stay above maxSize. A 1000x600 drawable with
        // maxSize 300 gives 1000 / 300 = 3, which leaves about 333 pixels on the long side. Images
        // already within maxSize load at full size.
        options.inSampleSize = originMaxSize > maxSize ? originMaxSize / maxSize : 1;
        // 通过缩放倍数加载图片到内存
        options.inJustDecodeBounds = false;
        // A second pass with the same options decodes the pixels at the chosen sample size.
        return BitmapFactory.decodeResource(context.getResources(), drawResId, options);
    }

    /**
     * 获取输入View对应的FragmentActivity的实例。
     *
     * @param view 输入的View。
     * @return View的对应FragmentActivity对象。
     */
    @Nullable
    public static FragmentActivity findFragmentActivity(View view) {
        Context context = view.getContext();
        // Walks down the wrapper chain, because a view's context may wrap the activity. It stops
        // with null once a context is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 获取输入的TextView的输入框内容。
     *
     * @param textView 输入的TextView控件。
     * @return 输入框内容。
     */
    @NonNull
    @CheckResult
    public static String getTextString(TextView textView) {
        // A null view reads as the empty string, so callers always get a non-null result.
        return textView != null ? textView.getText().toString() : "";
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setDefaultBackground(View view) {
        // No null or zero check is done here; setupButton makes those checks before calling it.
        view.setBackgroundResource(EngineHolder2.instance.getButtonBackgroundRes());
    }

    /**
     * Gives a log-in page's root the configured background colour; unchanged without a config.
     */
    public static void setupRootView(android.view.ViewGroup root) {
        // A colour of 0 counts as unset, so the root keeps its layout background.
        if (root != null && EngineHolder2.instance != null && EngineHolder2.instance.getBackgroundColor() != 0) {
            root.setBackgroundColor(EngineHolder2.instance.getBackgroundColor());
        }
    }

    /**
     * Gives a log-in page's button the configured button background; unchanged without a config.
     */
    public static void setupButton(android.widget.Button button) {
        // A resource id of 0 counts as unset.
        if (button != null && EngineHolder2.instance != null && EngineHolder2.instance.getButtonBackgroundRes() != 0) {
            setDefaultBackground(button);
        }
    }

    public static class WindowInsetsListener implements OnApplyWindowInsetsListener {
        /**
         * Held weakly so that this listener does not keep the manager reachable.
         */
        WeakReference<WindowInsetsManager> managerRef;

        /** Reports the top inset to {@code manager}, held weakly. */
        public WindowInsetsListener(WindowInsetsManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            // Replaces only the top padding with the inset height and keeps the other three sides
            // as they are.
            if (insets.getSystemWindowInsetTop() != 0 && v != null) {
                v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(),
                        v.getPaddingRight(), v.getPaddingBottom());
            }

            WindowInsetsManager manager = managerRef.get();
            if (manager != null) {
                // Reports whether a top inset exists, even when the padding step was skipped
                // because the inset was 0.
                manager.setHasTopInset(insets.getSystemWindowInsetTop() != 0);
            } else {
                EpassportLogger.log("window", "mManagerWeakReference is null");
            }

            // Unregisters itself, so the padding is applied once per registration and later inset
            // changes are ignored.
            ViewCompat.setOnApplyWindowInsetsListener(v, null);
            // Hands back the insets as received, without consuming them.
            return insets;
        }
    }
}
