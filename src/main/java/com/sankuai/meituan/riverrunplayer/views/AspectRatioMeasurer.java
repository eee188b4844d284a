/*
 * Computes the size a video render view should take for given measure specs, from the video's
 * pixel size, sample aspect ratio, rotation and an integer aspect mode. Callers set the video
 * fields, call measure() from their own onMeasure, then read getMeasuredWidth and
 * getMeasuredHeight. The view is held weakly, and measure does nothing once the view has been
 * collected.
 */
package com.sankuai.meituan.riverrunplayer.views;

import android.view.View;

import java.lang.ref.WeakReference;

final class AspectRatioMeasurer {

    /**
     * Held weakly so this helper does not keep its view alive.
     */
    private WeakReference<View> viewRef;
    // video
    private int videoWidth;
    private int videoHeight;
    private int sampleAspectNum;
    private int sampleAspectDen;
    private int videoRotation;
    // 实际测量到的宽高
    private int measuredWidth;
    private int measuredHeight;
    // aspect ratio
    private int aspectMode = 0;

    public AspectRatioMeasurer(View view) {
        viewRef = new WeakReference<>(view);
    }

    public View getView() {
        if (viewRef == null) {
            return null;
        }
        return viewRef.get();
    }

    void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        this.sampleAspectNum = sarNum;
        this.sampleAspectDen = sarDen;
    }

    void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    // 根据传入的宽高以及视频的宽高，经过转换得到view的宽高
    void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no view left, the previous measured size stays unchanged.
        if (getView() == null) {
            return;
        }

        // 宽高是固定的，因为宽高是旋转90，270，得到的，比例是反的
        if (videoRotation == 90 || videoRotation == 270) {
            // For 90 or 270 degree rotation the specs are swapped, so the calculation below runs
            // in the orientation of the unrotated video.
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        // These are the results when either video side is 0: the spec size for AT_MOST or EXACTLY,
        // and the video size for UNSPECIFIED.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                // 最大宽度模式，使用aspect mode，0，3，1，2
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                float displayAspectRatio;
                switch (this.aspectMode) {
                    case 2:
                        // 16:9 is 16/9 ≈ 1.778, or its inverse 9/16 = 0.5625 when rotated; case 3
                        // does the same with 4:3.
                        displayAspectRatio = videoRotation == 90 || videoRotation == 270 ? 0.5625F : 1.7777778F;
                        break;
                    case 3:
                        displayAspectRatio = videoRotation == 90 || videoRotation == 270 ? 0.75F : 1.3333334F;
                        break;
                    default:
                        displayAspectRatio = (float) this.videoWidth / (float) this.videoHeight;
                        // Non-square pixels stretch the ratio: 720x576 with SAR 16:15 gives 1.25 *
                        // 16 / 15 ≈ 1.333.
                        if (this.sampleAspectNum > 0 && this.sampleAspectDen > 0) {
                            displayAspectRatio = displayAspectRatio * this.sampleAspectNum / this.sampleAspectDen;
                        }
                }

                // True when the video is relatively wider than the available box.
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                // Only this both-AT_MOST branch reads the aspect mode. Mode 0 fits inside the box,
                // mode 1 fills it, modes 2 and 3 fit a forced ratio, and 4 or any other value fits
                // without growing past the video size.
                switch (this.aspectMode) {
                    case 0:
                        // Example: a 1920x1080 video in a 1080x1920 box gives 1.778 > 0.5625, so
                        // height = 1080 / 1.778 = 607 and width stays 1080.
                        if (shouldBeWider) {
                            height = (int) (width / displayAspectRatio);
                        } else {
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    case 1:
                        // The other side grows instead, so the result can exceed the box; the same
                        // example gives width = 1920 * 1.778 = 3413.
                        if (shouldBeWider) {
                            width = (int) (height * displayAspectRatio);
                        } else {
                            height = (int) (width / displayAspectRatio);
                        }
                        break;
                    case 2:
                    case 3:
                        if (shouldBeWider) {
                            height = (int) (width / displayAspectRatio);
                        } else {
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    case 4:
                    default:
                        if (shouldBeWider) {
                            // Also caps the side at the video's own size: a 1280x720 video in a
                            // 1920x1920 box gives width 1280 and height 720.
                            width = Math.min(videoWidth, widthSpecSize);
                            height = (int) (width / displayAspectRatio);
                        } else {
                            height = Math.min(videoHeight, heightSpecSize);
                            width = (int) (height * displayAspectRatio);
                        }
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // 宽高都是精确值
                width = widthSpecSize;
                height = heightSpecSize;
                // A cross-multiplied integer comparison picks the side to shrink. This branch uses
                // only the pixel size, not the aspect mode or SAR. Example: 1920x1080 in 1000x1000
                // gives height = 1000 * 1080 / 1920 = 562.
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                height = width * videoHeight / videoWidth;
                // Clamping keeps the height within the limit, but the size then no longer matches
                // the video's ratio.
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                height = heightSpecSize;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                }
            } else {
                // Neither side is exact (for example UNSPECIFIED), so this starts from the video
                // size and shrinks to each AT_MOST limit in turn, height first.
                int w = videoWidth;
                int h = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && h > heightSpecSize) {
                    h = heightSpecSize;
                    w = h * videoWidth / videoHeight;
                }

                if (widthSpecMode == View.MeasureSpec.AT_MOST && w > widthSpecSize) {
                    w = widthSpecSize;
                    h = w * videoHeight / videoWidth;
                }

                width = w;
                height = h;
            }
        }

        // Stored for the getters; the rotation swap is not undone here.
        measuredWidth = width;
        measuredHeight = height;
    }

    int getMeasuredWidth() {
        return measuredWidth;
    }

    int getMeasuredHeight() {
        return measuredHeight;
    }

    void setAspectRatioMode(int aspectRatio) {
        this.aspectMode = aspectRatio;
    }
}
