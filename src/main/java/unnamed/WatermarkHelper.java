/*
 * Stamps a local image with watermarks and reports the new file through an MsiApiContext.
 * addWatermark checks spanCount, then resolves and decodes the source. drawWatermark scales the
 * image to screen width and places it in an inflated layout. It adds caption rows through
 * addWatermarkItems and puts a blurred or tinted cover behind them. It sets a text-watermark
 * background, then renders the layout offscreen. The result is saved as a JPEG and its temp path
 * is reported; every failed check ends in onError with its own code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.image.WaterMaskParam;
import com.meituan.msi.api.image.WaterMaskResponse;
import com.meituan.msi.api.image.watermark.WatermarkInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class WatermarkHelper {


    /**
     * 以全局水印文字作为视图背景，文字为空时隐藏该视图
     */
    private void applyBackground(View backgroundView, String watermarkText) {
        if (TextUtils.isEmpty(watermarkText)) {
            backgroundView.setVisibility(View.GONE);
        } else {
            WaterMarkConfig config = new WaterMarkConfig.Builder().setText(watermarkText).build();
            WatermarkDrawable drawable = new WatermarkDrawable(config);
            backgroundView.setBackground(drawable);
        }
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the child fills the container width at its
     * natural height.
     */
    private void addWithBottomMargin(LinearLayout container, View item, int bottomMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = bottomMargin;
        container.addView(item, params);
    }


    /**
     * 添加底部覆盖的多个小区域
     */
    private int addWatermarkItems(Context context, int screenWidth, LinearLayout container,
                                  List<WatermarkInfo> watermarkInfoList, boolean styleDark, int spanCount) {
        // Mutates the caller's list by dropping entries with an empty desc, so the list must
        // support Iterator.remove. Returns 0 when nothing is left; otherwise it returns the
        // container's measured height after adding one row per item or pair.
        if (watermarkInfoList == null) {
            return 0;
        }
        Iterator<WatermarkInfo> iterator = watermarkInfoList.iterator();
        while (iterator.hasNext()) {
            WatermarkInfo info = iterator.next();
            if (TextUtils.isEmpty(info.desc)) {
                iterator.remove();
            }
        }
        if (watermarkInfoList.isEmpty()) {
            return 0;
        }

        int horizontalPadding = ScreenUtils2.dpToPxRounded(16.0F);
        int bottomMargin = ScreenUtils2.dpToPxRounded(10.0F);
        int gapSpace = ScreenUtils2.dpToPxRounded(12.0F);

        // Two columns share what remains after both side paddings and one gap. For example, with
        // screenWidth 1080, padding 48 px and gap 36 px, validSpace is 1080 - 96 - 36 = 948 and
        // each column gets 474.
        int validSpace = screenWidth - horizontalPadding * 2 - gapSpace;
        int itemWith = validSpace / 2;

        boolean dual = spanCount == 2;

        for (int i = 0; i < watermarkInfoList.size(); i++) {
            WatermarkInfo info = watermarkInfoList.get(i);
            View item = createWatermarkItem(context, info, styleDark);
            int width = measureWidth(item);
            // An item is paired only in two-column mode, and only when both it and the next item
            // measure at most itemWith. For example, with itemWith 474, widths 300 and 500 give
            // two full-width rows.
            if (dual && width <= itemWith) {
                int nextIndex = i + 1;
                // The last item has no partner, so it takes a full-width row.
                if (nextIndex == watermarkInfoList.size()) {
                    addWithBottomMargin(container, item, bottomMargin);
                } else {
                    View nextItem = createWatermarkItem(context, watermarkInfoList.get(nextIndex), styleDark);
                    int nextWidth = measureWidth(nextItem);
                    if (nextWidth <= itemWith) {
                        LinearLayout row = new LinearLayout(context);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(itemWith, -2);
                        row.addView(item, param1);

                        // The spacer of width gapSpace separates the two halves, making the row
                        // itemWith*2 + gapSpace wide.
                        View view = new View(context);
                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(gapSpace, 5);
                        row.addView(view, param2);

                        row.addView(nextItem, param1);

                        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(-1, -2);
                        param4.bottomMargin = bottomMargin;
                        container.addView(row, param4);
                        // Skips the partner already placed in this row.
                        i++;
                    } else {
                        addWithBottomMargin(container, item, bottomMargin);
                    }
                }
            } else {
                addWithBottomMargin(container, item, bottomMargin);
            }
        }
        // Measured unconstrained, this is the natural height of all rows and margins;
        // drawWatermark uses it as the height of the cover strip.
        return measureHeight(container);
    }


    private View createWatermarkItem(Context context, WatermarkInfo info, boolean styleDark) {
        View item = View.inflate(context, LayoutResources.watermark_item, null);
        ImageView icon = item.findViewById(IdResources.watermark_icon);
        TextView desc = item.findViewById(IdResources.watermark_desc);
        // White (-1) on the dark style and opaque black otherwise; the same colour tints both the
        // icon and the text.
        int color = styleDark ? -1 : -16777216;
        Bitmap bitmap = ImageBitmapUtils.loadBitmap(info.icon);
        // When the icon bitmap cannot be loaded, the icon view is GONE and takes no layout space.
        if (bitmap != null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageBitmap(bitmap);
            icon.setColorFilter(color);
        } else {
            icon.setVisibility(View.GONE);
        }
        desc.setText(info.desc);
        desc.setTextColor(color);
        return item;
    }

    private int measureHeight(View view) {
        // Mode 0 is UNSPECIFIED, so the view reports its natural size with no limit.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        view.measure(measureSpec, measureSpec);
        return view.getMeasuredHeight();
    }

    private int measureWidth(View view) {
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        view.measure(measureSpec, measureSpec);
        return view.getMeasuredWidth();
    }


    /**
     * Returns the rendered bitmap, or null if anything throws or the layout measures to zero width
     * or height; addWatermark reports null as error 20003.
     */
    private Bitmap drawWatermark(Context context,
                                 Bitmap sourceBitmap,
                                 WaterMaskParam param) {
        String watermarkText = param.watermarkText;
        List<WatermarkInfo> watermarkInfoList = param.watermarkInfoArray;
        try {
            int sourceBitmapWidth = sourceBitmap.getWidth();
            int sourceBitmapHeight = sourceBitmap.getHeight();

            int screenWidth = ScreenUtils2.getScreenWidth(context);
            // Scales both axes by the same factor so the width matches the screen. For example, a
            // 4000x3000 image on a 1080-wide screen uses 0.27 and becomes 1080x810.
            float scale = screenWidth * 1f / sourceBitmapWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);//长和宽放大缩小的比例

            //将原图按照放大或者缩小的比例绘制为bitmap
            sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmapWidth, sourceBitmapHeight, matrix, true);
            // Sizes are read again from the scaled copy, because every later step works in its
            // pixels.
            sourceBitmapWidth = sourceBitmap.getWidth();
            sourceBitmapHeight = sourceBitmap.getHeight();

            View watermarkContainer = View.inflate(context, LayoutResources.watermark_layout, null);
            ImageView backgroundImageView = watermarkContainer.findViewById(IdResources.watermark_bg);
            backgroundImageView.setImageBitmap(sourceBitmap);

            LinearLayout itemContainer = watermarkContainer.findViewById(IdResources.watermark_container);
            View globalContainer = watermarkContainer.findViewById(IdResources.global_watermark);

            // Only the exact string dark selects the dark style; anything else, including null,
            // gives the light style.
            boolean styleDark = TextUtils.equals(param.style, "dark");
            //添加底部的小区域
            int addedHeight = addWatermarkItems(context, sourceBitmapWidth, itemContainer,
                    watermarkInfoList, styleDark, param.spanCount);

            // A cover is set only when caption rows were added.
            if (addedHeight != 0) {
                int coverColor = ColorParser.parseColor(styleDark ? "#33000000" : "#E6FFFFFF");
                if (param.blurMode) {
                    // The copied strip is the bottom addedHeight rows of the scaled image. If the
                    // captions are taller than the image, y is negative, createBitmap throws and
                    // the catch returns null.
                    Bitmap bottomImage = Bitmap.createBitmap(sourceBitmap,
                            0, sourceBitmapHeight - addedHeight, sourceBitmapWidth, addedHeight);
                    bottomImage = ImageBitmapUtils.blur(context, bottomImage, 6);
                    itemContainer.setBackground(new BlurBackgroundDrawable(bottomImage, coverColor));
                } else {
                    itemContainer.setBackground(new ColorDrawable(coverColor));
                }
            }

            applyBackground(globalContainer, watermarkText);

            // EXACTLY specs force the whole layout to the scaled image size before it is laid out
            // and drawn.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(sourceBitmapWidth, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(sourceBitmapHeight, View.MeasureSpec.EXACTLY);
            watermarkContainer.measure(widthSpec, heightSpec);
            if (watermarkContainer.getMeasuredHeight() > 0 && watermarkContainer.getMeasuredWidth() > 0) {
                watermarkContainer.layout(0, 0, watermarkContainer.getMeasuredWidth(),
                        watermarkContainer.getMeasuredHeight());
                // RGB_565 has no alpha channel, which the JPEG written later could not keep
                // anyway.
                Bitmap bitmap = Bitmap.createBitmap(watermarkContainer.getMeasuredWidth(),
                        watermarkContainer.getMeasuredHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                watermarkContainer.draw(canvas);
                return bitmap;
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }


    /**
     * Each branch ends in onError or onSuccess on the context. spanCount must be 1 or 2, the same
     * value drawWatermark later uses to choose the number of columns.
     */
    public void addWatermark(MsiApiContext context, WaterMaskParam param) {
        int spanCount = param.spanCount;
        if (spanCount < 1 || spanCount > 2) {
            context.onError("spanCount只能是1或者2", ApiError.internalError(29999));
            return;
        }
        FilePathResolver filePathResolver = context.getFilePathResolver();
        String bitmapPath = filePathResolver.resolvePath(param.src);
        if (TextUtils.isEmpty(bitmapPath)) {
            context.onError(String.format("路径转换错误: %s", param.src), ApiError.internalError(20001));
            return;
        }

        Bitmap tempBitmap = null;
        try {
            // Decode failures are only logged; a failure and a missing file both leave tempBitmap
            // null and give error 20002.
            tempBitmap = BitmapFactory.decodeFile(bitmapPath);
        } catch (Throwable e) {
            LogUtil.log(e.getMessage());
        }
        if (tempBitmap == null) {
            context.onError(String.format("加载图片失败，路径: %s图片不存在", param.src), ApiError.internalError(20002));
            return;
        }

        Bitmap resultBitmap = null;
        Activity activity = context.getActivity();
        // Without an Activity no drawing happens, and the request fails with error 20003.
        if (activity != null) {
            resultBitmap = drawWatermark(activity, tempBitmap, param);
        }

        if (resultBitmap != null) {
            String fileName = filePathResolver.generateFileName(UUID.randomUUID().toString() + ".jpg", 0);
            File tempFile = new File(filePathResolver.getDirectory(), fileName);
            String tempFilePath = tempFile.getAbsolutePath();
            PicassoHelper.saveBitmap(resultBitmap, tempFile, Bitmap.CompressFormat.JPEG, 100);
            // The bitmap is recycled right after saving and must not be used after this line.
            resultBitmap.recycle();
            LogUtil.log("加水印原图文件大小:" + PicassoHelper.getFileSize(bitmapPath)
                    + ", 加水印后文件大小:" + PicassoHelper.getFileSize(tempFilePath));
            // The success response carries the path from getTempFilePath, not tempFilePath; an
            // empty result is reported as error 20004.
            String path = filePathResolver.getTempFilePath(fileName);
            if (!TextUtils.isEmpty(path)) {
                WaterMaskResponse response = new WaterMaskResponse();
                response.tempFilePath = path;
                context.onSuccess(response);
            } else {
                context.onError("生成水印图片后，写入本地失败", ApiError.internalError(20004));
            }
        } else {
            context.onError("生成图片水印失败", ApiError.internalError(20003));
        }
    }


}
