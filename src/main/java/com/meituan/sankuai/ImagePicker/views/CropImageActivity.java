/*
 * Shows the picked image in a crop layout, lets the user choose a region, then saves that region
 * and reports it back through a pick callback. onCreate applies the theme, gets the callback,
 * params and image through the TAG extra, builds the views and then asks for storage access. The
 * image is loaded and the two buttons become clickable only once access is granted. Tapping choose
 * clips the bitmap, checks it against the static size bounds and hands it to SaveCropTask. That
 * task scales and saves the bitmap off the main thread; once a file is saved, it stores the Uri on
 * the image item and finishes with the result.
 */
package com.meituan.sankuai.ImagePicker.views;

import com.meituan.sankuai.cep.component.nativephotokit.R;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.cep.component.nativephotokit.widgets.ClipImageLayout;

import java.lang.ref.WeakReference;

import unnamed.BitmapUtil;
import unnamed.ColorCompat;
import unnamed.ImagePickTask2;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import unnamed.ImagePickerImpl;
import unnamed.MessageDialog3;
import com.meituan.sankuai.ImagePicker.interfaces.PermissionDeniedListener;
import unnamed.ResourceIds15;
import com.meituan.sankuai.cep.component.nativephotokit.config.PhotoKitConfig;

/**
 * inflateContent, requestPermissionsWithCallback, showPermissionDialog and the title and toolbar
 * setters are called without a qualifier, so they come from PermissionCheckActivity or its
 * ancestors.
 */
public class CropImageActivity extends PermissionCheckActivity implements View.OnClickListener {
    /**
     * This name is handed to a PermissionDeniedListener when access is refused. The request itself
     * uses the same string in a local array, plus the Android permission in the permissions field.
     */
    private static final String PERMISSION_READ = "Storage.read";
    private ClipImageLayout clipLayout;
    private View bottomView;
    private TextView repickText;
    private TextView chooseText;
    private String tag;
    private ImageItem imageItem;
    private ImageParams imageParams;
    /**
     * Holds only the most recently started save, which is the one cancelCropAndFinish cancels.
     */
    private AsyncTask<Bitmap, Void, Uri> saveTask;
    /**
     * Looked up by tag in readIntentData. It supplies imageParams and imageItem and later receives
     * either setResult or cancel. It stays null if the lookup fails.
     */
    private ImagePickTask2<ImageItem, ImageItem> pickCallback;
    /**
     * May be null, in which case the default colors and back icon are used.
     */
    private PhotoKitConfig themeConfig;
    /**
     * A non-static inner task, so it reads and writes the activity's imageParams and imageItem
     * directly from the background thread.
     */
    private class SaveCropTask extends AsyncTask<Bitmap, Void, Uri> {
        private final WeakReference<Context> contextRef;
        /**
         * The lowest quality allowed when a compression value is given; for example, a compression
         * of 30 is raised to 50.
         */
        private final int minQuality = 50;
        /**
         * Bounds that scaleBitmap applies to the target size, one side at a time.
         */
        private final int minWidth = 100, minHeight = 100;
        private final int maxWidth = 1280, maxHeight = 1280;
        /**
         * Receives the scene token from onClick and passes it to the file size lookup.
         */
        private final String sourceTag;

        // Keeps the clip aspect ratio while bringing each side into the 100..1280 range.
        private Bitmap scaleBitmap(Bitmap bitMap) {
            // The target comes from the clip size, not from the bitmap. Each step keeps the ratio,
            // so a later step can push the other side back out of range: a 50×2000 clip becomes
            // 100×4000 and then 32×1280. Casts truncate; a 2000×1000 clip on a 3000×2000 bitmap
            // gives 1280×640.
            int targetWidth = imageParams.getClipWidth();
            int targetHeight = imageParams.getClipHeight();
            final int originWidth = bitMap.getWidth();
            final int oriHeight = bitMap.getHeight();
            // There is no upscaling. If the clip size is larger than the bitmap on either side,
            // the bitmap is returned as is.
            if (targetWidth > originWidth || targetHeight > oriHeight){
                return bitMap;
            }

            if (targetWidth < minWidth) {
                // Dividing by the shrink factor grows the other side in step, so a 50×80 clip
                // becomes 100×160.
                targetHeight = (int) (targetHeight / (targetWidth / ((float) minWidth)));
                targetWidth = minWidth;
            }
            if (targetHeight < minHeight) {
                targetWidth = (int) (targetWidth / (targetHeight / ((float) minHeight)));
                targetHeight = minHeight;
            }

            if (targetWidth > maxWidth){
                targetHeight = (int) (targetHeight / (targetWidth / ((float) maxWidth)));
                targetWidth = maxWidth;
            }
            if (targetHeight > maxHeight){
                targetWidth = (int) (targetWidth / (targetHeight / ((float) maxHeight)));
                targetHeight = maxHeight;
            }

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitMap, targetWidth, targetHeight, true);
            return scaledBitmap;
        }


        @Override
        protected Uri doInBackground(Bitmap... bitMaps) {
            Bitmap bitmap = bitMaps[0];

            // A null result makes onPostExecute do nothing, so the screen stays open and no result
            // is delivered.
            if (bitmap == null || contextRef.get() == null) {
                return null;
            }
            // This quality is used when there are no params or no positive compression value.
            int quality = 85;

            if (imageParams != null) {
                // For example, 120 becomes 100, 30 becomes 50, and 0 keeps 85.
                if (imageParams.getCompression() > 0) {
                    quality = imageParams.getCompression();
                    if (quality > 100) {
                        quality = 100;
                    } else if (quality < minQuality) {
                        quality = minQuality;
                    }
                }
                if ((imageParams.getClipWidth()) > 0 && imageParams.getClipHeight() > 0) {
                    bitmap = scaleBitmap(bitmap);
                    // A square clip forces a square output. The height is rescaled to match the
                    // width, for instance when scaleBitmap returned a non-square bitmap unchanged.
                    if (imageParams.getClipWidth() == imageParams.getClipHeight()) {
                        if (bitmap.getWidth() != bitmap.getHeight()) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getWidth(), true);
                        }
                    }
                }
            }
            // The width, height and size recorded on imageItem come from the final bitmap and the
            // saved file, after all scaling.
            Uri file = BitmapUtil.saveBitmapSafely(contextRef.get(), bitmap, quality, imageParams.isClipAlpha(), imageParams.getSceneToken());
            imageItem.setWidth(bitmap.getWidth());
            imageItem.setHeight(bitmap.getHeight());
            imageItem.setSize(BitmapUtil.getFileSize(contextRef.get(), file, sourceTag));
            return file;
        }

        @Override
        protected void onPostExecute(Uri file) {
            super.onPostExecute(file);
            // A null Uri leaves the activity open and sends nothing to the callback.
            if (file != null) {
                if (imageItem != null) {
                    imageItem.setClipUri(file);
                }
                finishWithResult();
            }
        }


        private SaveCropTask(Context context, String cid) {
            this.contextRef = new WeakReference<>(context);
            this.sourceTag = cid;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.nativephoto_image_clip_activity, true);

       themeConfig = ImagePickerImpl.getInstance().getConfig().getConfig();

        applyToolbarTheme();

        // readIntentData must run before initView and the permission request, because both read
        // imageParams. Its finish() does not end onCreate, so those later steps still run when the
        // callback lookup fails.
        readIntentData();
        initView();

        String permissionDialogTitle = getString(ResourceIds15.np_pic_upload_needperssion_dialog_title);
        String dialogContent = "";

        // The scene token serves as the permission dialog's text; it is empty when there are no
        // params.
        if(imageParams!=null){
            dialogContent = imageParams.getSceneToken();
        }

        String[] PERMISSIONS_STORAGE = {"Storage.read"};

        // Click listeners are bound only when access is granted, so until then the buttons do
        // nothing.
        requestPermissionsWithCallback(permissionDialogTitle, dialogContent, PERMISSIONS_STORAGE, new PermissionCallback() {
            @Override
            public void onGranted() {
                loadClipImage();
                bindClickListeners();
            }

            @Override
            public void onDenied(int code) {
                // Both denial paths finish the activity when their dialog is dismissed.
                DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                };

                // A listener from the picker takes over the denial UI; without one, the built-in
                // dialog is shown.
                PermissionDeniedListener delegate = ImagePickerImpl.getInstance().getState();
                if(delegate != null) {
                    delegate.onPermissionDenied(CropImageActivity.this, PERMISSION_READ , code, onDismissListener);
                }else {
                    CropImageActivity.this.showPermissionDialog(ResourceIds15.np_pic_upload_needperssion_dialog_title,
                            ResourceIds15.np_pic_upload__dialog_msg,
                            onDismissListener);
                }
            }

        }, permissions);
    }

    /**
     * Cancelling the task keeps its onPostExecute from running, so no result is delivered. Unlike
     * onBackPressed, this does not call pickCallback.cancel.
     */
    private void cancelCropAndFinish(){
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
        finish();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not stored with setIntent, so getIntent keeps returning the intent the
        // activity was started with.
        super.onNewIntent(intent);
    }
     /**
      * Falls back to an empty string only when imageParams is null. A null token set on the params
      * is returned as null.
      */
     private String getSceneTokenOrEmpty(){
        return imageParams != null ? imageParams.getSceneToken() : "";
    }

    /**
     * The minimum is checked before the maximum, so at most one dialog shows. For example, a
     * 200×200 minimum with a 150×300 crop fails on width. A 0 on either side of a pair skips that
     * pair.
     */
    private boolean checkBitmapSize(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int clipMinW = imageParams.getStaticMinWidth();
        int clipMinH = imageParams.getStaticMinHeight();
        if (clipMinW > 0 && clipMinH > 0 && (width < clipMinW || height < clipMinH)) {
            showTooSmallDialog(clipMinW, clipMinH);
            return false;
        }
        int clipMaxW = imageParams.getStaticMaxWidth();
        int clipMaxH = imageParams.getStaticMaxHeight();
        if (clipMaxW > 0 && clipMaxH > 0 && (width > clipMaxW || height > clipMaxH)) {
            showTooLargeDialog(clipMaxW, clipMaxH);
            return false;
        }
        return true;
    }

    private void loadClipImage() {
        if (getIntent() == null) {
            return;
        }
        if (imageItem != null) {
            Uri oriUri = imageItem.getUri();
            // The clip_source extra decides only the button label; both labels lead to
            // cancelCropAndFinish.
            boolean fromCamera = getIntent().getBooleanExtra("clip_source", false);
            if (fromCamera) {
                repickText.setText(getResources().getString(ResourceIds15.np_image_clip_repick));
            } else {
                repickText.setText(getResources().getString(ResourceIds15.np_image_clip_cancel));
            }

            float clip_ratio = 1;
            if (imageParams != null) {
                int clipWidth = imageParams.getClipWidth();
                int clipHeight = imageParams.getClipHeight();
                // The ratio is height over width, so a 300×400 clip gives about 1.33. A width of 0
                // falls back to a square frame.
                clip_ratio =  clipWidth !=0 ? (float) clipHeight / clipWidth :1;
                clipLayout.setClipAlpha(imageParams.isClipAlpha());
                clipLayout.setFixSize(imageParams.isFixSize());
            }
            if (oriUri != null) {
                clipLayout.setClipImage(oriUri, clip_ratio, getSceneTokenOrEmpty());
            }
        }
    }

    private void bindClickListeners() {
        chooseText.setOnClickListener(this);
        repickText.setOnClickListener(this);
    }

    private void readIntentData(){
        // The TAG extra is the key for the callback lookup. imageParams and imageItem come from
        // that callback, not from the intent.
        tag = getIntent().getStringExtra("TAG");
        pickCallback = ImagePickerImpl.getInstance().createFactory(tag);

        if(pickCallback == null) {
            finish();
            return ;
        }

        imageParams = pickCallback.getParams();
        imageItem = pickCallback.getSource();
    }
    private void applyToolbarTheme() {
        if(themeConfig != null) {
            int toolbarColorResId = themeConfig.getThemeColor();
            // Resource ids of 0 or below fall back to the default colors. The back icon from the
            // config is used without such a fallback.
            if(toolbarColorResId <= 0){
                toolbarColorResId = R.color.image_toolbar_background;
            }

            int titleColorResId = themeConfig.getTitleColor();
            if(titleColorResId <= 0) {
                titleColorResId = R.color.image_toolbar_title_color;
            }
            setTitleColor(titleColorResId);

            setToolbarColor(toolbarColorResId);

            setBackIcon(themeConfig.getBackIcon());
        } else {
            setToolbarColor(R.color.image_toolbar_background);
            setTitleColor(R.color.image_toolbar_title_color);
            setBackIcon(R.drawable.image_back_icon_selector);
        }
    }
    /**
     * Field initializers run at construction, so this array is ready when onCreate passes it, even
     * though it is declared further down.
     */
    final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * The dialog has only a dismiss button, so the user stays on the crop screen to adjust the
     * frame.
     */
    private void showTooLargeDialog(int maxWidth, int maxHeight){
        MessageDialog3.create(this)
                .setMessage(String.format("图片尺寸大于 %d X %d,请重新裁剪", maxWidth, maxHeight))
                .setNegativeText(ResourceIds15.ensure)
                .show();
    }

    private void showTooSmallDialog(int minWidth, int minHeight){
        MessageDialog3.create(this)
                .setMessage(String.format("图片尺寸小于 %d X %d,请重新裁剪", minWidth, minHeight))
                .setNegativeText(ResourceIds15.ensure)
                .show();
    }

    private void initView(){
        clipLayout = (ClipImageLayout) findViewById(R.id.clip_layout);
        bottomView = findViewById(R.id.bottom);
        chooseText = (TextView) findViewById(R.id.tv_choose);
        repickText = (TextView) findViewById(R.id.tv_repick);
        if (themeConfig != null) {
            final int bgRes = themeConfig.getBackColor();
            int textColor = themeConfig.getDarkColor();
            // Theme values count as set only when they are above 0.
            if(bgRes > 0) {
                bottomView.setBackgroundResource(bgRes);
            }
            if(textColor > 0){
                chooseText.setTextColor(ColorCompat.getColor(this, textColor));
                repickText.setTextColor(ColorCompat.getColor(this, textColor));
            }
        }
        // This runs after applyToolbarTheme, so a titled screen replaces the themed toolbar colors
        // and back icon with the black style. Window.setStatusBarColor needs API 21 or later.
        if(imageParams != null && !TextUtils.isEmpty(imageParams.getTitle())){
            int black = R.color.np_black_000000;
            setToolbarColor(black);
            setTitleColor(R.color.image_toolbar_background);
            setBackIcon(R.drawable.nativephoto_ic_back);
            setTitleText(imageParams.getTitle());
            clipLayout.setBackground(ColorCompat.getDrawable(this, R.drawable.shape_bg_black));

            Window window = this.getWindow();
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(black));
        }else {
            setTitleText(getString(ResourceIds15.np_picture_title));
        }
        // Applied on both branches.
        setTitleSize(18.0F);
    }

    /**
     * The result goes to the callback before finish; with no callback, the activity just closes.
     */
    protected void finishWithResult() {
        if(pickCallback != null) {
            pickCallback.setResult(imageItem);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Calls cancel on the callback before the default back handling closes the activity.
        if(pickCallback != null) {
            pickCallback.cancel();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_choose) {
            // clip2 returns the cropped region. If the size check fails, the user stays on the
            // screen with a dialog; otherwise the save starts and its task is kept so it can be
            // cancelled.
            Bitmap clip = clipLayout.clip2(getSceneTokenOrEmpty());
            if (checkBitmapSize(clip)) {
                saveTask = new SaveCropTask(this, getSceneTokenOrEmpty()).execute(clip);
            }
        } else if(v.getId() == R.id.tv_repick){
            cancelCropAndFinish();
        }
    }
}
