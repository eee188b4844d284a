/*
 * Base class for app-upgrade dialogs. It holds the version info and upgrade config, and it starts
 * as a dialog that cannot be cancelled. Show and dismiss events are passed to an optional
 * Listener. show() only goes ahead when the context is an Activity that is still alive. Subclasses
 * fill in the content through bindVersionInfo and can fire the protected init and ready hooks. The
 * helper setters skip null views and non-positive values, and setImageResourceSafe falls back to a
 * raw bitmap decode when the current bitmap has been recycled.
 */
package com.meituan.android.upgrade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.upgrade.UpgradeConfig;
import com.meituan.android.upgrade.report.UpgradeReporter;
import com.meituan.android.uptodate.R;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 应用升级窗口，提供了对升级窗口的基本封装
 *
 *
 */
public abstract class UpgradeDialog extends Dialog {
    protected Context context;
    protected VersionInfo versionInfo;
    protected UpgradeConfig config;
    private Listener listener;
    /**
     * Never assigned in this class, so getPresenter returns null unless a subclass sets it.
     */
    protected DialogPresenter presenter; //业务界面的逻辑控制器

    public UpgradeDialog(Context context, VersionInfo versionInfo, UpgradeConfig config) {
        this(context, versionInfo, config, R.style.UpgradeTransparentDialog);
    }

    public UpgradeDialog(Context context, VersionInfo versionInfo, UpgradeConfig config, int theme) {
        super(context, theme);
        this.context = context;
        this.versionInfo = versionInfo;
        this.config = config;

        // With both flags off, outside taps and the back key do nothing, so the dialog closes only
        // through an explicit dismiss() call or a subclass changing these flags.
        setCanceledOnTouchOutside(false);//默认点击其它区域不可取消
        setCancelable(false);//默认按返回键不可取消
    }

    /**
     * 获取业务控制器
     * @return
     */
    public DialogPresenter getPresenter() {
        return presenter;
    }

    /**
     * 绑定内容信息
     *
     * @param versionInfo
     */
    public abstract void bindVersionInfo(VersionInfo versionInfo);

    /**
     * 获取实例化的版本信息
     * @return
     */
    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * 设置Dialog状态变化监听器
     *
     * @param listener
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 通知Dialog显示了
     */
    protected void notifyShown() {
        if (listener != null) {
            listener.onShow(this);
        }
    }

    /**
     * 通知Dialog消失了
     */
    protected void notifyDismissed() {
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    protected void notifyInit() {
        if (listener != null) {
            listener.onInit(this);
        }
    }

    protected void notifyReady() {
        if (listener != null) {
            listener.onReady(this);
        }
    }

    /**
     * 设置背景图片资源
     *
     * @param view
     * @param resId
     */
    protected void setViewBackground(View view, int resId) {
        // A resId of 0 or below counts as no resource, and the view keeps its current background.
        if (view != null && resId > 0) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * 安全地设置图片
     *
     * @param image
     * @param resId
     */
    protected void setImageResourceSafe(ImageView image, int resId) {
        if (image != null && resId > 0) {
            try {
                image.setImageResource(resId);
            } catch (Exception e) {
                // The fallback only replaces the image when the ImageView currently shows a
                // BitmapDrawable whose bitmap has been recycled; otherwise the failure leaves the
                // image unchanged.
                reloadImageBitmap(image, resId);
            }
        }
    }

    /**
     * 设置字体大小
     *
     * @param textView
     * @param textSize
     */
    protected void setTextSizeSafe(TextView textView, float textSize) {
        if (textView != null && textSize > 0) {
            textView.setTextSize(textSize);
        }
    }

    /**
     * 设置字体颜色
     *
     * @param textView
     * @param colorId
     */
    protected void setTextColorRes(TextView textView, int colorId) {
        if (textView != null && colorId > 0) {
            // The colorId is a color resource id resolved through the dialog's resources, not a
            // raw ARGB value, so passing an ARGB int here would look up the wrong resource.
            textView.setTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * 上报埋点信息
     *
     * @param tag
     * @param val_lab
     * @param val_act
     */
    protected void reportEvent(String tag, Long val_lab, Map<String, Object> val_act) {
        // Every event goes through the shared UpgradeReporter singleton, and the arguments are
        // passed on unchanged.
        UpgradeReporter.getInstance().report(tag, val_lab, val_act);
    }

    /**
     * 当图片被回收时候，重新加载图片
     *
     * @param image
     * @param resId
     */
    protected void reloadImageBitmap(ImageView image, int resId) {
        Drawable drawable = image.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {//需要判断当前的drawable是bitmap drawable
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A bitmap that has not been recycled is left alone, so reloading happens only in the
            // recycled case.
            if (bitmap != null && bitmap.isRecycled()) {//是否已经被回收
                InputStream in = null;
                try {
                    in = getContext().getResources().openRawResource(resId);
                    // The raw resource bytes are decoded into a fresh bitmap, which replaces the
                    // recycled one.
                    image.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (Exception e) {
                    LogUtil.log("checkImageResource:" + e.toString());
                } finally {
                    // The stream is closed whether or not decoding succeeded, and a failure while
                    // closing is ignored.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public void show() {
        // When canShow is false, the method returns before super.show(), so the listener's onShow
        // is never called.
        if (!canShow()) {
            return;
        }
        super.show();
        try {
            // Exceptions thrown by the listener are caught here, so an already visible dialog is
            // not disturbed by a failing callback.
            notifyShown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unlike show(), exceptions from the listener's onDismiss are not caught and reach the
        // caller after the dialog is already dismissed.
        notifyDismissed();
    }

    //判断当前环境是否可以显示Dialog
    private boolean canShow() {
        // An Activity context can show the dialog only while it is neither finishing nor
        // destroyed; any other context, such as an application context, always returns false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }

        return false;
    }

    /**
     * 监听Dialog状态变化
     */
    public static abstract class Listener {
        protected abstract void onShow(UpgradeDialog dialog);

        protected abstract void onDismiss(UpgradeDialog dialog);

        protected abstract void onInit(UpgradeDialog dialog);

        protected abstract void onReady(UpgradeDialog dialog);
    }
}
