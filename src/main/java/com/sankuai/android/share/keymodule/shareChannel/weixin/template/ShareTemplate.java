/*
 * Base for templates that turn a content bean and a downloaded image into one shareable bitmap.
 * The constructor calls initViews. A subclass's loadImage starts a Picasso load into a
 * BitmapTarget, whose onBitmapLoaded calls fillViews, and fillViews reports through
 * ShareTemplateCallback. captureView renders a view tree that has no parent into the bitmap used
 * for that result.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 分享小程序时用得分享模版
 * (1)增加一个新的微信小程序分享模版，只需要继承该类
 * (2)模版可以填充控件
 */
public abstract class ShareTemplate {
    protected Context context;

    ShareTemplate(Context context) {
        this.context = context;
        // This runs before the subclass constructor body and field initializers, so subclass view
        // fields must not have initializers, or those would overwrite what initViews assigned. The
        // context is set first so initViews can inflate with it.
        initViews();
    }

    /**
     * 根据指定的id初始化view视图
     * The implementation should find every single view that will be filled by the content bean.
     * You can find the typical implementation in {@link DealTemplate#initViews()} method
     */
    protected abstract void initViews();

    /**
     * 给视图填充内容，并且返回Bitmap
     * @param bitmap 根据 {@link ShareTemplate#loadImage(MiniProgramBaseBean, ShareTemplateCallback)}
     *               得到的回调
     */
    protected abstract void fillViews(MiniProgramBaseBean bean, Bitmap bitmap, ShareTemplateCallback callback);

    /**
     * @param callback 异步加载后的回调
     */
    public abstract void loadImage(MiniProgramBaseBean bean, ShareTemplateCallback callback);

    public interface ShareTemplateCallback {
        void onFailed();

        void onLoaded(Bitmap bitmap);
    }

    /**
     * 测量、布局并把视图绘制成Bitmap
     * @param view View
     * @return Bitmap
     */
    Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs with size 0 let the view choose its own wrapped size. The layout call
        // that follows is needed so getWidth and getHeight return those sizes for the bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // ARGB_4444 uses two bytes per pixel, half of ARGB_8888, at reduced color depth.
        Bitmap captureBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_4444);
        view.draw(new Canvas(captureBitmap));
        return captureBitmap;
    }

    class BitmapTarget implements Target {

        private MiniProgramBaseBean bean;
        private ShareTemplateCallback callback;

        public BitmapTarget(MiniProgramBaseBean bean, ShareTemplateCallback callback) {
            this.bean = bean;
            this.callback = callback;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // When the context is null, is not an Activity, or is finishing, the result is dropped
            // and the callback gets neither onLoaded nor onFailed.
            if (context == null || !(context instanceof Activity) || ((Activity) context)
                    .isFinishing()) { // 如果空，或是已经退出activity，就不继续
                return;
            }
            fillViews(bean, bitmap, callback);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (context == null || !(context instanceof Activity) || ((Activity) context)
                    .isFinishing()) { // 如果空，或是已经退出activity，就不继续
                return;
            }

            callback.onFailed();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) { }
    }
}
