/*
 * Base for upgrade prompt dialogs that holds the context, version info and callback passed in,
 * plus a presenter that this class never assigns. It blocks both outside-touch and back-key
 * cancelling. show() displays the dialog only while the hosting Activity is alive and then fires
 * the listener's onShown, and dismiss() fires onDismissed afterwards. The protected setters skip
 * null views and non-positive resource ids, and an image that fails to load goes through a reload
 * path for recycled bitmaps.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.uptodate.model.VersionInfo;

import java.io.InputStream;
import java.util.Map;

/**
 * 更新弹框基类
 */
public abstract class BaseUpgradeDialog extends Dialog {
    /**
     * Single optional listener; setListener replaces any earlier one, and while it is null every
     * notify method does nothing.
     */
    private Listener listener;

    protected Context context;
    protected VersionInfo versionInfo;
    protected mjf callback;
    /**
     * Never assigned in this class, so getPresenter returns null unless a subclass sets it.
     */
    protected hjf presenter;

    public BaseUpgradeDialog(Context context, VersionInfo versionInfo, mjf callback) {
        // Delegates to the four-argument constructor with a fixed theme resource.
        this(context, versionInfo, callback, kfc.UpgradeTransparentDialog);
    }

    /**
     * Returns false for any context that is not an Activity, so a dialog built on an application
     * context is never shown.
     */
    private boolean isActivityAlive() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return false;
    }

    public BaseUpgradeDialog(Context context, VersionInfo versionInfo, mjf callback, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.versionInfo = versionInfo;
        this.callback = callback;
        // Together with setCancelable(false), neither an outside tap nor the back key closes the
        // dialog; it closes only through explicit dismiss or cancel calls.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    /**
     * 获取presenter
     */
    public hjf getPresenter() {
        return presenter;
    }

    /**
     * 获取版本信息
     */
    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * 埋点事件
     */
    protected void trackEvent(String eventId, Long eventValue, Map<String, Object> eventData) {
        cjf.a().c(eventId, eventValue, eventData);
    }

    /**
     * 刷新弹框信息
     */
    public abstract void updateInfo(VersionInfo versionInfo);

    @Override
    public void show() {
        // 这里判断 context 的生命周期是否结束，而 dismiss/cancel 不判断。
        if (!isActivityAlive()) {
            return;
        }
        super.show();
        // The listener runs after the window is visible, and its exceptions are printed rather
        // than thrown back to the caller of show().
        try {
            notifyShown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安全设置背景
     */
    protected void setBackgroundResourceSafe(View view, @DrawableRes int resId) {
        // Valid resource ids are positive, so 0 or a negative id is treated as "no resource" and
        // the background is left unchanged.
        if (view == null || resId <= 0) {
            // 不尝试设置Null或不存在的资源
            return;
        }
        view.setBackgroundResource(resId);
    }

    /**
     * 安全设置字体色值
     */
    protected void setTextColorSafe(TextView view, int resId) {
        if (view == null || resId <= 0) {
            return;
        }
        // Resolves the colour resource through the stored context before applying it.
        view.setTextColor(context.getResources().getColor(resId));
    }

    /**
     * 安全文本大小
     */
    protected void setTextSizeSafe(TextView view, float size) {
        if (view == null || size <= 0) {
            return;
        }
        // A size of 0 or below is ignored; positive values go to setTextSize(float), which reads
        // them in scaled pixels.
        view.setTextSize(size);
    }

    /**
     * 安全设置Image
     */
    protected void setImageResourceSafe(ImageView view, int resId) {
        if (view == null || resId <= 0) {
            return;
        }
        // On any exception the fallback below runs, but it only acts when the view's current
        // drawable is a recycled bitmap.
        try {
            view.setImageResource(resId);
        } catch (Exception e) {
            reloadRecycledImage(view, resId);
        }
    }

    /**
     * 重新加载被回收的图片
     */
    protected void reloadRecycledImage(ImageView imageView, @DrawableRes int res) {
        Drawable drawable = imageView.getDrawable();
        // Returns unless the current drawable is a BitmapDrawable.
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Acts only when the existing bitmap has been recycled; a live bitmap is left alone.
        if (bitmap == null || !bitmap.isRecycled()) {
            return;
        }
        // Decodes the resource again from its raw stream; try-with-resources closes the stream,
        // and any failure is passed to qif.a with the exception text.
        try (InputStream is = getContext().getResources().openRawResource(res)) {
            Bitmap bm = BitmapFactory.decodeStream(is);
            imageView.setImageBitmap(bm);
        } catch (Exception e) {
            qif.a("checkImageResource:" + e.toString());
        }
    }

    /**
     * Lifecycle callbacks; each receives the dialog instance that fired it.
     */
    public static abstract class Listener {
        protected abstract void onCreated(BaseUpgradeDialog upgradeDialog);

        protected abstract void onDismissed(BaseUpgradeDialog upgradeDialog);

        protected abstract void onCancelled(BaseUpgradeDialog upgradeDialog);

        protected abstract void onShown(BaseUpgradeDialog upgradeDialog);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected void notifyCreated() {
        if (listener != null) {
            listener.onCreated(this);
        }
    }

    protected void notifyDismissed() {
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    protected void notifyCancelled() {
        if (listener != null) {
            listener.onCancelled(this);
        }
    }

    protected void notifyShown() {
        if (listener != null) {
            listener.onShown(this);
        }
    }

    @Override
    public void dismiss() {
        // The notification follows super.dismiss(), so the listener sees an already dismissed
        // dialog; unlike show(), no Activity-alive check is made here.
        super.dismiss();
        notifyDismissed();
    }
}
