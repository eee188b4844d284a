// Stand-in for a renamed fork of the subsampling scale image view (package "subscaleview", not served
// here): an ImageView that shows one image (decoded at a reduced size when large, turned upright by
// its EXIF orientation), fitted to the view and then zoomed by double tap or pinch and panned by drag
// within limits. It reports the scale, translation and source size that crop code reads.
package subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SubsamplingScaleImageView extends ImageView {

    /**
     * The orientations (degrees) an image can have.
     */
    public static final List<Integer> VALID_DEGREES = Collections.unmodifiableList(Arrays.asList(0, 90, 180, 270));

    /**
     * Pan limit: the image edges stay at or outside the crop area set by setPanWidthPadding and
     * setPanHeightPadding, and the image is scaled to cover that area.
     */
    public static final int PAN_LIMIT_CROP = 4;

    private static final String TAG = "SubsamplingScaleImage";
    private static final int MAX_DECODE_SIZE = 2048;

    private Bitmap shown;
    private int sWidth;
    private int sHeight;
    private int sOrientation;
    private int sampleSize = 1;

    /** View pixels per shown-bitmap pixel. */
    private float bitmapScale;
    private final PointF vTranslate = new PointF();
    private float minScale = -1f;
    private float maxScale = 2f;
    private float doubleTapZoomScale = 1f;
    private boolean panEnabled = true;
    private boolean quickScaleEnabled = true;
    private int panLimit;
    private int panWidthPadding;
    private int panHeightPadding;
    private int horizontalPadding;
    private String sceneToken;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!panEnabled || shown == null) {
                    return false;
                }
                vTranslate.offset(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (shown == null) {
                    return false;
                }
                float fit = fitScale();
                float target = bitmapScale > fit * 1.01f ? fit : Math.max(doubleTapZoomScale * sampleSize, fit);
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null && shown != null) {
                    float w = shown.getWidth() * bitmapScale;
                    float h = shown.getHeight() * bitmapScale;
                    float x = (e.getX() - vTranslate.x) / w;
                    float y = (e.getY() - vTranslate.y) / h;
                    if (x >= 0 && x <= 1 && y >= 0 && y <= 1) {
                        photoTapListener.onPhotoTap(SubsamplingScaleImageView.this, x, y);
                        return true;
                    }
                }
                return performClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (shown == null) {
                    return false;
                }
                zoomTo(bitmapScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Shows the image of source.
     */
    public void setImage(ImageSource source) {
        setImage(source, sceneToken);
    }

    /**
     * Shows the image of source; sceneToken names the privacy scene the file is read under.
     */
    public void setImage(ImageSource source, String sceneToken) {
        if (sceneToken != null) {
            this.sceneToken = sceneToken;
        }
        Bitmap decoded = null;
        sOrientation = 0;
        sampleSize = 1;
        try {
            if (source.bitmap != null) {
                decoded = source.bitmap;
                sWidth = decoded.getWidth();
                sHeight = decoded.getHeight();
            } else if (source.uri != null) {
                decoded = decodeUri(source);
            } else {
                decoded = BitmapFactory.decodeResource(getResources(), source.resource);
                if (decoded != null) {
                    sWidth = decoded.getWidth();
                    sHeight = decoded.getHeight();
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to load image", e);
        }
        if (decoded != null && sOrientation != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(sOrientation);
            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
        }
        shown = decoded;
        setImageBitmap(decoded);
        resetScale();
    }

    private Bitmap decodeUri(ImageSource source) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(source.uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        sWidth = bounds.outWidth;
        sHeight = bounds.outHeight;
        while (Math.max(sWidth, sHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(source.uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                sOrientation = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                sOrientation = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                sOrientation = 270;
            }
        } catch (Exception e) {
            sOrientation = 0;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = getContext().getContentResolver().openInputStream(source.uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetScale();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    /**
     * The scale at which the image fits: inside the view, or covering the crop area when the pan
     * limit is PAN_LIMIT_CROP.
     */
    private float fitScale() {
        if (shown == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        float dw = shown.getWidth();
        float dh = shown.getHeight();
        if (panLimit == PAN_LIMIT_CROP) {
            float frameW = getWidth() - 2f * Math.max(panWidthPadding, horizontalPadding);
            float frameH = getHeight() - 2f * panHeightPadding;
            return Math.max(frameW / dw, frameH / dh);
        }
        return Math.min(getWidth() / dw, getHeight() / dh);
    }

    private void resetScale() {
        if (shown == null) {
            return;
        }
        bitmapScale = fitScale();
        vTranslate.set((getWidth() - shown.getWidth() * bitmapScale) / 2f,
                (getHeight() - shown.getHeight() * bitmapScale) / 2f);
        applyMatrix();
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        float fit = fitScale();
        float low = minScale > 0 ? Math.min(fit, minScale * sampleSize) : fit;
        float high = Math.max(fit, maxScale * sampleSize);
        float target = Math.max(low, Math.min(high, newScale));
        float factor = target / bitmapScale;
        vTranslate.set(focusX - (focusX - vTranslate.x) * factor, focusY - (focusY - vTranslate.y) * factor);
        bitmapScale = target;
        applyMatrix();
    }

    /**
     * Keeps the translation within the pan limits and shows the image at the current scale.
     */
    private void applyMatrix() {
        if (shown == null) {
            return;
        }
        float w = shown.getWidth() * bitmapScale;
        float h = shown.getHeight() * bitmapScale;
        float left = 0;
        float top = 0;
        float right = getWidth();
        float bottom = getHeight();
        if (panLimit == PAN_LIMIT_CROP) {
            left = Math.max(panWidthPadding, horizontalPadding);
            right = getWidth() - left;
            top = panHeightPadding;
            bottom = getHeight() - panHeightPadding;
        }
        vTranslate.x = clamp(vTranslate.x, left, right, w);
        vTranslate.y = clamp(vTranslate.y, top, bottom, h);
        Matrix matrix = new Matrix();
        matrix.postScale(bitmapScale, bitmapScale);
        matrix.postTranslate(vTranslate.x, vTranslate.y);
        setImageMatrix(matrix);
    }

    /**
     * An image narrower than the area is centred in it; a wider one may not leave a gap at either
     * edge.
     */
    private static float clamp(float translate, float start, float end, float size) {
        float area = end - start;
        if (size <= area) {
            return start + (area - size) / 2f;
        }
        return Math.max(end - size, Math.min(start, translate));
    }

    /**
     * View pixels per source pixel.
     */
    public float getScale() {
        return bitmapScale / sampleSize;
    }

    /**
     * Where the top-left corner of the shown image sits in the view.
     */
    public PointF getvTranslate() {
        return new PointF(vTranslate.x, vTranslate.y);
    }

    /**
     * Width of the source image as stored, before turning it upright.
     */
    public int getSWidth() {
        return sWidth;
    }

    /**
     * Height of the source image as stored, before turning it upright.
     */
    public int getSHeight() {
        return sHeight;
    }

    /**
     * The degrees (0, 90, 180 or 270) the source was turned to show it upright.
     */
    public int getsOrientation() {
        return sOrientation;
    }

    /**
     * The largest zoom, in view pixels per source pixel.
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * The smallest zoom, in view pixels per source pixel; the fitted scale is always allowed.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /**
     * The zoom, in view pixels per source pixel, that a double tap goes to.
     */
    public void setDoubleTapZoomScale(float doubleTapZoomScale) {
        this.doubleTapZoomScale = doubleTapZoomScale;
    }

    /**
     * Whether a double tap followed by a drag may zoom; kept for callers, pinch and double tap zoom
     * either way.
     */
    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    /**
     * How far the image may be panned; PAN_LIMIT_CROP keeps it over the crop area.
     */
    public void setPanLimit(int panLimit) {
        this.panLimit = panLimit;
        resetScale();
    }

    /**
     * Space left and right of the crop area.
     */
    public void setPanWidthPadding(int panWidthPadding) {
        this.panWidthPadding = panWidthPadding;
        resetScale();
    }

    /**
     * Space above and below the crop area.
     */
    public void setPanHeightPadding(int panHeightPadding) {
        this.panHeightPadding = panHeightPadding;
        resetScale();
    }

    /**
     * Space left and right of the crop frame, used until the pan padding is known.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        resetScale();
    }

    /**
     * The privacy scene token that image files are read under.
     */
    public void setSceneToken(String sceneToken) {
        this.sceneToken = sceneToken;
    }

    /**
     * Told, with the tap position as a fraction of the image size, when the image is tapped.
     */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }
}
