/*
 * Crop screen that stacks a zoomable image view under a ClipImageBorderView frame, both filling
 * this layout. Once the frame has computed its rectangle, it calls back here. This layout then
 * gives the image view pan paddings equal to the gaps around the frame. clip2 produces the cropped
 * bitmap in one of two ways. One decodes the matching region straight from the source file at full
 * quality with alpha, mapping view coordinates through scale, translation and rotation. The other
 * renders the on-screen layout and cuts out the frame, and it also serves as the fallback when
 * decoding fails.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import subscaleview.ImageSource;
import subscaleview.SubsamplingScaleImageView;

import unnamed.BitmapUtil;

public class ClipImageLayout extends RelativeLayout implements ClipImageBorderView.OnComputePaddingListener {
    private ClipImageBorderView borderView;
    private SubsamplingScaleImageView imageView;

    private int horizontalPadding = 20;

    private Uri imageUri;
    private boolean clipAlpha;
    private float ratio = 1;

    //修正拡大比率の初期値
    private boolean fixSize = false;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new SubsamplingScaleImageView(context);
        borderView = new ClipImageBorderView(context);
        borderView.setOnComputePaddingListener(this);

        LayoutParams android_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(imageView, android_lp);
        this.addView(borderView, android_lp);

        imageView.setDoubleTapZoomScale(2);

        // The initial value is 20, so this branch always runs in the constructor. It converts 20dp
        // to pixels and gives the same padding to both frame and image view.
        if (this.horizontalPadding > 0) {
            this.horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding,
                    getResources().getDisplayMetrics());
            borderView.setHorizontalPadding(this.horizontalPadding);
            imageView.setHorizontalPadding(this.horizontalPadding);
            imageView.setPanEnabled(true);
            imageView.setPanLimit(4);
        }
    }

    /**
     * 裁剪图片
     */
    private Bitmap clipBitmap() {
        //api提供的画布截屏
        Bitmap bitmap = null;
        try {
            int w = this.getWidth();
            int h = this.getHeight();

            // Renders the whole layout, frame included, into a 565 bitmap, so the result has no
            // alpha channel.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            this.draw(canvas);

            int borderWidth = borderView.getBorderWidth();
            int borderHeight = borderView.getBorderHeight();

            // The frame is centred in the layout, so its top-left corner is half the spare width
            // and height.
            int l = (w - borderWidth) / 2;
            int t = (h - borderHeight) / 2;
            Bitmap finalBitmap = Bitmap.createBitmap(bitmap, l, t, borderWidth, borderHeight);
            bitmap = finalBitmap;
        } catch (Throwable e) {
            Log.i("ClipImageLayout", "clip()", e);
            bitmap = null;
        }

        return bitmap;
    }

    private Bitmap clipWithAlpha2(String path) {
        Bitmap bitmap = null;
        BitmapRegionDecoder decoder = null;

        try {
            decoder = BitmapRegionDecoder.newInstance(BitmapUtil.getRealPath(getContext(), imageUri, path),
                    false);

            float scale = imageView.getScale();

            int borderWidth = borderView.getBorderWidth();
            int borderHeight = borderView.getBorderHeight();
            int horizontalPadding = borderView.getmHorizontalPadding();
            int verticalPadding = borderView.getmVerticalPadding();

            PointF p = imageView.getvTranslate();

            // Converts the frame's top-left from view pixels to image coordinates relative to the
            // image's drawn origin. For padding 300, translate.x 100 and scale 0.5, dx is 200 and
            // the source left is 200/0.5=400.
            float dx = horizontalPadding - p.x;
            float dy = verticalPadding - p.y;

            RectF r = new RectF(dx, dy, dx + borderWidth, dy + borderHeight);
            RectF sourceRect = new RectF(r.left / scale, r.top / scale, r.right / scale, r.bottom / scale);

            // The view shows the image rotated by its orientation, so the rectangle is mapped back
            // into the file's unrotated pixel space before decoding.
            rotateRect(sourceRect);
            Rect rect = new Rect((int) (sourceRect.left), (int) (sourceRect.top), (int) (sourceRect.right), (int) (sourceRect.bottom));

            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps transparency, unlike the 565 screen capture.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = decoder.decodeRegion(rect, options);

            Matrix matrix = new Matrix();
            // Rotates the decoded region by the same orientation so it matches what the user saw
            // in the frame.
            matrix.setRotate(imageView.getsOrientation());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            Log.i("ClipImageLayout", "clipWithAlpha()", e);
            bitmap = clipBitmap();
        } finally {
            if (decoder != null) {
                decoder.recycle();
            }
        }
        return bitmap;
    }

    private void rotateRect(RectF rect) {
        int orientation = imageView.getsOrientation();
        int sWidth = imageView.getSWidth();
        int sHeight = imageView.getSHeight();
        float left = rect.left, right = rect.right, top = rect.top, bottom = rect.bottom;
        // Swaps axes for each quarter turn using the source width and height. At 90° with sHeight
        // 1000, the rectangle (left 100, top 50, right 300, bottom 250) becomes (50, 700, 250,
        // 900). Other orientations leave the rectangle unchanged.
        if (orientation == 90) {
            rect.left = top;
            rect.right = bottom;
            rect.top = sHeight - right;
            rect.bottom = sHeight - left;
        } else if (orientation == 180) {
            rect.left = sWidth - right;
            rect.right = sWidth - left;
            rect.top = sHeight - bottom;
            rect.bottom = sHeight - top;
        } else if (orientation == 270) {
            rect.left = sWidth - bottom;
            rect.right = sWidth - top;
            rect.top = left;
            rect.bottom = right;
        }
    }

    @Override
    public void onComputePadding() {
        // Called by the frame once its rectangle is known. Each pan padding is the gap between the
        // layout edge and the frame on that axis.
        int w = this.getWidth();
        int h = this.getHeight();

        int borderWidth = borderView.getBorderWidth();
        int borderHeight = borderView.getBorderHeight();

        int l = (w - borderWidth) / 2;
        int t = (h - borderHeight) / 2;

        imageView.setPanWidthPadding(l);
        imageView.setPanHeightPadding(t);
    }

    /**
     * 设置待裁剪的图片
     *
     * @param uri
     * @param ratio
     * @param path
     */
    public void setClipImage(Uri uri, float ratio, String path) {
        imageUri = uri;
        this.ratio = ratio;
        this.borderView.setRatio(ratio);
        // The ratio is given to the frame before the image loads; it only takes effect if the
        // frame has not yet computed its rectangle.
        imageView.setImage(ImageSource.uri(uri), path);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        if (this.borderView != null) {
            // Updates only the frame, not the image view, and the value is used as pixels without
            // dp conversion.
            this.borderView.setHorizontalPadding(horizontalPadding);
        }
    }

    public Bitmap clip2(String path) {
        // Either flag selects the decode-from-source path; otherwise the screen capture is used.
        if (clipAlpha || fixSize) {
            return clipWithAlpha2(path);
        } else {
            return clipBitmap();
        }
    }

    public void setClipAlpha(boolean clipAlpha) {
        this.clipAlpha = clipAlpha;
    }

    public void setFixSize(boolean _fixSize) {
        fixSize = _fixSize;
    }

}
