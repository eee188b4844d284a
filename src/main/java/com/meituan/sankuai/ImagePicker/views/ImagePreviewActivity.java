/*
 * Runs a full-screen image preview that pages through images in a ViewPager and lets the user
 * check or uncheck each one as selected. A launch is set up in one of two ways: by a JSON preview
 * request in the intent, or by a task looked up in ImagePickerImpl by tag. Both fill the same
 * fields (page position, selection, size limits, select mode). Once storage permission is granted,
 * the page list comes either from a MediaStore cursor loader or from the current selection, and
 * setupPager builds the adapter from it. With a task, results go back through deliverResult as an
 * action code plus an image list; without one, finishWithResult puts the serialized request with
 * the updated selection into the "results" extra.
 */
package com.meituan.sankuai.ImagePicker.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.cep.component.nativephotokit.widgets.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import subscaleview.SubsamplingScaleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.BitmapUtil;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.ColorCompat;
import unnamed.DepthPageTransformer;
import com.meituan.sankuai.ImagePicker.impls.GlideImageLoader;
import com.meituan.sankuai.ImagePicker.model.parse.GsonFactory;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import unnamed.ImagePickerImpl;
import unnamed.ImagePickerService;
import unnamed.IntCallback;
import unnamed.LayoutIds;
import com.meituan.sankuai.ImagePicker.interfaces.PermissionDeniedListener;
import unnamed.ImagePickTask2;
import com.meituan.sankuai.ImagePicker.model.parse.PreviewAlbumImage;
import unnamed.SelectImageResult;
import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import unnamed.SelectionValidator;
import com.meituan.sankuai.cep.component.nativephotokit.config.PhotoKitConfig;
import com.meituan.sankuai.cep.component.nativephotokit.R;

/**
 * Serves as its own click, check-change, loader, page-change and photo-tap listener, so every
 * callback reads and writes the fields below directly.
 */
public class ImagePreviewActivity extends PermissionCheckActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener,
        uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    private View titleView;
    private View bottomContainer;
    private CompoundButton selectBox;
    private HackyViewPager pager;
    private ImageView backButton;
    private View menuButton;
    private TextView cancelButton;
    private TextView sendButton;
    private TextView countText;
    private PhotoKitConfig themeConfig;
    /**
     * Passed as the last argument of requestPermissionsWithCallback, next to the "Storage.read"
     * permission name.
     */
    final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.INTERNET"};
    /**
     * Id given to every page view in instantiateItem; onClick checks for it so a click on an image
     * toggles the bars the same way a photo tap does.
     */
    final int viewId = 1023;
    /**
     * Index of the page being shown. It is set from the request, the task or saved state, and kept
     * current by onPageSelected.
     */
    private int position = 0;
    /**
     * Shows the check box and hides the menu button; also makes the send label always include the
     * count.
     */
    private boolean selectMode = false;
    /**
     * Default used only when neither launch path sets a limit; readIntentParams overwrites it from
     * the request.
     */
    protected int maxCount = 3;
    protected boolean singleSelect = true;
    private boolean includeGif;
    private boolean includeWebp = true;


    /**
     * Working selection that the check box edits and that is sent back. readIntentParams fills it
     * as a new list; loadTaskFromCache takes it from the task's preview source.
     */
    protected ArrayList<ImageItem> selectedItems;

    private PreviewAlbumImage previewData;
    /**
     * Event bitmask from the task, and 0 on the intent path. Bit 2 or bit 4 turns on select mode,
     * and 0 or bit 4 loads pages from the media store.
     */
    private int flags;
    /**
     * Raised around programmatic setChecked calls so onCheckedChanged does not treat them as user
     * toggles.
     */
    private boolean ignoreCheckChange;


    private ArrayList<ImageItem> displayItems;
    /**
     * Set only on the tag path. Whether it is null decides if buttons and back cancel the task and
     * deliver to it, or finish with an intent result.
     */
    private ImagePickTask2<PreviewImage, PreviewImage> loadTask;


    /**
     * Upper byte size for GIFs in the media-store query when GIFs are included; it stays unbounded
     * unless a launch path sets it.
     */
    private long limitSize = Integer.MAX_VALUE;

    private String tag;

    private String bucketId;

    private String bucketName;

    private ImageParams imageParams;

    /**
     * The task's source object; deliverResult reuses it to carry the outgoing action code and
     * image list.
     */
    private PreviewImage result;

    private String sceneToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadTaskFromCache, because it sets the tag that decides whether the task
        // path runs at all.
        readIntentParams();
        loadTaskFromCache();
        // Saved state overrides the launch values for album, page and mode, so a recreated screen
        // returns to the page the user was on.
        if (savedInstanceState != null) {
            bucketId = savedInstanceState.getString("bucket_id", bucketId);
            bucketName = savedInstanceState.getString("bucket_name", bucketName);
            position = savedInstanceState.getInt("pos", position);
            selectMode = savedInstanceState.getBoolean("selectMode", selectMode);
        }
        // The layout has to be inflated before the findViewById lookups below.
        inflateContent(LayoutIds.nativephoto_image_preview_fragment, false);
        themeConfig = ImagePickerImpl.getInstance().getConfig().getConfig();


        backButton = (ImageView) findViewById(R.id.preview_back);
        countText = (TextView) findViewById(R.id.preview_count);
        selectBox = (CompoundButton) findViewById(R.id.preview_select);
        menuButton = findViewById(R.id.preview_menu);
        sendButton = (TextView) findViewById(R.id.preview_send_btn);
        cancelButton = (TextView) findViewById(R.id.preview_cancel_btn);
        pager = (HackyViewPager) findViewById(R.id.preview_pager);
        titleView = findViewById(R.id.preview_title);
        bottomContainer = findViewById(R.id.preview_bottom_container);


        // The check box appears only in select mode; the menu appears only when neither select
        // mode nor multi-select is active.
        selectBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        menuButton.setVisibility(selectMode || !singleSelect ? View.GONE : View.VISIBLE);


        // Runs after the lookups because it styles those views.
        applyTheme();

        final int titleRes = R.string.np_pic_upload_needperssion_dialog_title;

        // Granting permission chooses the data source for the pager; denial ends with a dismiss
        // listener that finishes the screen.
        requestPermissionsWithCallback(
                getString(titleRes),
                getSceneToken(),
                new String[] {
                        "Storage.read"
                },
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Flag 4 means the images are loaded from the media store
                        if (flags == 0 || (flags & 4) > 0) {
                            getSupportLoaderManager().initLoader(0, null, ImagePreviewActivity.this);
                        } else {
                            if (CollectionUtils.isEmpty(selectedItems)) {
                                finish();
                            } else {
                                setupPager(selectedItems);
                            }
                        }
                    }

                    @Override
                    public void onDenied(int requestCode) {
                        DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        };
                        // A host-supplied denial handler takes precedence over the built-in dialog
                        // and receives the same dismiss listener.
                        final PermissionDeniedListener state = ImagePickerImpl.getInstance().getState();
                        if (state != null) {
                            state.onPermissionDenied(ImagePreviewActivity.this, "Storage.read", requestCode,
                                    onDismissListener);
                        } else {
                            showPermissionDialog(titleRes,
                                    R.string.np_pic_upload__dialog_msg,
                                    onDismissListener);
                        }
                    }
                }, permissions);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("bucket_id", bucketId);
        outState.putString("bucket_name", bucketName);
        outState.putInt("pos", position);
        outState.putBoolean("selectMode", selectMode);
    }

    /**
     * The token from imageParams wins; otherwise the intent's token is used, with null turned into
     * an empty string.
     */
    private String getSceneToken() {
        if (imageParams != null) {
            return imageParams.getSceneToken();
        }
        return sceneToken == null ? "" : sceneToken;
    }

    private void showDeleteMenu() {

        // The menu reports the user's choice as an int: 1 picks from the gallery, 2 takes a photo,
        // and 4 delivers status 1 with an empty list. Any other value does nothing.
        ImagePickerImpl.getInstance().showMessage(this, "删除", new IntCallback() {
            @Override
            public void onInt(int i) {
                switch (i) {
                    case 1:
                        selectImage();
                        break;
                    case 4:
                        deliverResult(1, new ArrayList<ImageItem>());
                        break;
                    case 2:
                        takePhoto();
                        break;
                }
            }
        });
    }

    /**
     * Uses the cropping variant when imageParams asks for clipping, and needs imageParams to be
     * set. Work runs on the io scheduler and the result comes back on the main thread as status 2;
     * errors are only logged and the screen stays open.
     */
    private void selectImage() {
        ImagePickerService imagePickerService = ImagePickerImpl.getInstance().getStyle();
        (imageParams.isNeedClip()
                ? imagePickerService.selectAndCropImage(imageParams)
                : imagePickerService.selectImageOnly(imageParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectImageResult>() {
                    @Override
                    public void call(SelectImageResult selectImageResult) {
                        deliverResult(2, selectImageResult.getSelectImageList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("ImagePreviewActivity", "menuSelectImage.selectImageResult --> ", throwable);
                    }
                });
    }

    /**
     * Same flow as selectImage, but with the camera, and it delivers status 3.
     */
    private void takePhoto() {
        ImagePickerService imagePickerService = ImagePickerImpl.getInstance().getStyle();
        (imageParams.isNeedClip()
                ? imagePickerService.takePhotoAndCrop(imageParams)
                : imagePickerService.takePhoto(imageParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectImageResult>() {
                    @Override
                    public void call(SelectImageResult selectImageResult) {
                        deliverResult(3, selectImageResult.getSelectImageList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("ImagePreviewActivity", "menuTakePhoto.selectImageResult --> ", throwable);
                    }
                });
    }

    private void applyTheme() {
        // With no config, or a disabled one, the layout's own colours and icons stay in place.
        if (themeConfig == null || !themeConfig.isEnabled()) {
            return;
        }
        titleView.setBackgroundResource(themeConfig.getThemeColor());
        bottomContainer.setBackgroundResource(themeConfig.getThemeColor());
        sendButton.setBackgroundResource(themeConfig.getCameraBackground());
        sendButton.setTextColor(ColorCompat.getColor(this, themeConfig.getLightColor()));
        selectBox.setButtonDrawable(themeConfig.getSelectIcon());
        backButton.setImageResource(themeConfig.getBackIcon());
        countText.setTextColor(ColorCompat.getColor(this, themeConfig.getLightColor()));
    }

    /**
     * Returns false when a check is refused, so the caller can revert the check box. Unchecking an
     * item that is not selected, or checking one that already is, changes nothing and returns
     * true. Membership here uses ImageItem.equals, unlike isSelectedItem.
     */
    protected boolean toggleSelection(ImageItem item, boolean checked) {
        int idx = selectedItems.indexOf(item);
        if (idx >= 0) {
            if (checked) {
                //ignore
            } else {
                selectedItems.remove(idx);
            }
        } else {
            if (checked) {
                // The count limit applies only when singleSelect is false. For example, with
                // maxCount 3 and three items selected, checking a fourth shows the prompt and is
                // refused.
                if (selectedItems.size() >= maxCount && !singleSelect) {
                    new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.np_review_image_take_photo_toast, "" + maxCount))
                            .setPositiveButton(R.string.np_review_image_pick_count_prompt_ok, null)
                            .show();
                    return false;
                } else {
                    // A true result from the validator rejects the item; it is only consulted when
                    // imageParams exists.
                    if (imageParams != null && SelectionValidator.validate(item, imageParams, this)) {
                        return false;
                    }
                    selectedItems.add(item);
                }
            }
        }
        return true;
    }

    /**
     * Matches items by the string form of their Uri, not by equals, so items without a Uri never
     * count as selected. The loop does not stop early, but the result is the same.
     */
    private boolean isSelectedItem(ImageItem imageItem) {
        boolean isSelected = false;
        if (!CollectionUtils.isEmpty(selectedItems)) {
            for (ImageItem selectedItem : selectedItems) {
                if (selectedItem.getUri() != null && imageItem.getUri() != null) {
                    if (TextUtils.equals(imageItem.getUri().toString(), selectedItem.getUri().toString())) {
                        isSelected = true;
                    }
                }
            }
        }
        return isSelected;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int pos) {
        // The guard keeps the programmatic setChecked from running toggleSelection. The counter is
        // 1-based: page index 2 of 10 shows (3/10).
        position = pos;
        ignoreCheckChange = true;
        selectBox.setChecked(isSelectedItem(((PreviewPagerAdapter) pager.getAdapter()).getItem(pos)));
        ignoreCheckChange = false;
        countText.setText(String.format(Locale.getDefault(), "预览(%d/%d)",
                pos + 1, pager.getAdapter().getCount()));

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        // With a task, back cancels it and finishes without delivering anything; otherwise the
        // current selection is returned as RESULT_OK.
        if (loadTask != null) {
            loadTask.cancel();
            finish();
        } else {
            finishWithResult(RESULT_OK);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ignoreCheckChange) {
            return;
        }
        if (buttonView.getId() == R.id.preview_select) {
            // When the toggle is refused, the box is set back under the guard so that revert does
            // not loop into another toggle.
            boolean changed = toggleSelection(((PreviewPagerAdapter) pager.getAdapter()).getItem(position), isChecked);
            if (!changed) {
                ignoreCheckChange = true;
                //不会回调
                selectBox.setChecked(!isChecked);
                ignoreCheckChange = false;
            }
            // The send label is refreshed whether or not the toggle was accepted.
            updateSendCount();
        }

    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Works on a local copy of the task field.
        ImagePickTask2<PreviewImage, PreviewImage> loadTask = this.loadTask;
        if (loadTask != null) {
            // On the task path, back and cancel abandon the task, send delivers status 0 with the
            // selection, and the menu opens the choice menu.
            if (id == R.id.preview_back) {
                loadTask.cancel();
                finish();
            } else if (id == R.id.preview_send_btn) {
                deliverResult(0, selectedItems);
            } else if (id == R.id.preview_cancel_btn) {
                loadTask.cancel();
                finish();
            } else if (id == R.id.preview_menu) {
                showDeleteMenu();
            }
        } else {
            // Without a task, back, send and cancel all return the selection as RESULT_OK; the
            // menu button does nothing.
            if (id == R.id.preview_back || id == R.id.preview_send_btn || id == R.id.preview_cancel_btn) {
                finishWithResult(RESULT_OK);
            }
        }

        // Checked separately from the branches above, so image clicks toggle the bars on both
        // launch paths.
        if (id == viewId) {
            onPhotoTap(view, 0, 0);
        }

    }


    private void updateSendCount() {
        // Shows the plain label only for an empty selection outside select mode; otherwise the
        // count is appended, so two items give label(2).
        if (selectedItems.size() == 0 && !selectMode) {
            sendButton.setText(R.string.np_review_complete);
        } else {
            sendButton.setText(String.format(Locale.getDefault(), "%s(%d)", getString(R.string.np_review_complete), selectedItems.size()));
        }
    }

    private void setupPager(final List<ImageItem> imageItemList) {
        // An empty list leaves the pager empty, and the buttons below are never wired, so they
        // stay inert.
        if (CollectionUtils.isEmpty(imageItemList)) {
            return;
        }
        // readIntentParams copies the list, so previewData.mSelectedImages still holds the
        // selection as it was at launch and serves as the baseline for hasSelectionChanged.
        displayItems = new ArrayList<>(imageItemList);
        updateSendCount();
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        // Keeps two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2);
        pager.setPageTransformer(true, new DepthPageTransformer(0.8f));

        // The adapter is attached only once; later calls keep the first adapter.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new PreviewPagerAdapter(displayItems));
        }

        // The jump happens before the page listener is attached, so onPageSelected does not fire
        // for it. That is why the check box and counter are set by hand below.
        pager.setCurrentItem(position, false);
        pager.setOnPageChangeListener(this);

        // Guards against a saved or requested position beyond the loaded list, such as when fewer
        // files exist now.
        if (position < imageItemList.size()) {
            selectBox.setChecked(selectedItems.contains(displayItems.get(position)));
        }

        // Attached after the initial setChecked so that setting the starting state is not taken as
        // a user toggle.
        selectBox.setOnCheckedChangeListener(this);
        countText.setText(String.format(Locale.getDefault(), "预览(%d/%d)",
                position + 1, pager.getAdapter().getCount()));

    }

    protected void finishWithResult(int resultCode) {
        // The changed flag must be computed before mSelectedImages is overwritten, because
        // hasSelectionChanged compares against it. The whole request object, with the new
        // selection, is serialized to JSON.
        if (resultCode == RESULT_OK) {
            Intent data = new Intent();
            previewData.changed = hasSelectionChanged();
            previewData.mSelectedImages = selectedItems;
            data.putExtra("results", GsonFactory.createSerializingGson().toJson(previewData));
            setResult(resultCode, data);
        } else {
            setResult(resultCode);
        }
        finish();
    }

    private boolean hasSelectionChanged() {
        // With no baseline, any non-empty selection counts as a change.
        if (previewData.mSelectedImages == null) {
            return !selectedItems.isEmpty();
        }
        if (previewData.mSelectedImages.size() != selectedItems.size()) {
            return true;
        }
        // The comparison depends on order: [A, B] against a baseline of [B, A] counts as changed.
        // Null entries in the current selection are skipped.
        if (selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(i) != null && !selectedItems.get(i).equals(previewData.mSelectedImages.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a fresh view for each page with no recycling; getItem lets the activity map a page
     * index back to its item.
     */
    private class PreviewPagerAdapter extends PagerAdapter {

        private final ArrayList<ImageItem> items;

        public PreviewPagerAdapter(ArrayList<ImageItem> items) {
            this.items = items;
        }


        @Override
        public View instantiateItem(final ViewGroup container, int position) {
            //获取预览位置的图片
            Context context = container.getContext();
            // Each page view carries viewId and the activity's listeners, so taps and clicks reach
            // onPhotoTap and onClick.
            final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(context);
            imageView.setId(viewId);
            imageView.setOnPhotoTapListener(ImagePreviewActivity.this);
            imageView.setOnClickListener(ImagePreviewActivity.this);
            imageView.setSceneToken(getSceneToken());
            try {
                // Sources are tried in this order: an in-memory bitmap, a clip Uri, a file Uri,
                // base64 data, and finally a remote URL.
                Bitmap bitmap = null;
                final ImageItem item = items.get(position);
                if (item.getBitmap() != null) {
                    bitmap = item.getBitmap();
                } else if (item.getClipUri() != null) {
                    bitmap = BitmapUtil.decodeBitmapSafely(container.getContext(), item.getClipUri(), getSceneToken());
                } else if (item.getUri() != null) {
                    // With inJustDecodeBounds set, decodeFile only fills options with the
                    // dimensions and returns null. A file Uri therefore never reaches the bitmap
                    // branch below and is shown through Glide or setImage instead.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    bitmap = BitmapFactory.decodeFile(item.getUri().getPath(), options);
                    if (item.getMimeType() != null && (item.getMimeType().contains("gif"))) {
                        //GIF图单独加载以便播放
                        GlideImageLoader.create(context, imageView).loadUri(item.getUri(),
                                R.drawable.nativephoto_album_pic_place_holder, BitmapUtil.dpToPx(context, options.outWidth), BitmapUtil.dpToPx(context, options.outHeight));
                        // GIFs loaded through Glide are limited to a zoom range of 1 to 2.
                        imageView.setMaxScale(2);
                        imageView.setMinScale(1);
                    } else {
                        imageView.setImage(subscaleview.ImageSource.uri(item.getUri()), getSceneToken());
                    }
                } else if (item.getBase64() != null) {
                    bitmap = BitmapUtil.decodeBase64(item.getBase64());
                }

                // A computed scale above 3 widens the zoom range. For example, scale 4 allows
                // zooming from 2 to 4; smaller values keep the view's defaults.
                if (bitmap != null) {
                    float scale = BitmapUtil.calculateScale(container, bitmap);
                    if (scale > 3) {
                        imageView.setMaxScale(scale);
                        imageView.setMinScale(scale / 2);
                    }
                    imageView.setImage(subscaleview.ImageSource.bitmap(bitmap), getSceneToken());
                } else if (item.getUrl() != null) {
                    if (item.getMimeType() != null && (item.getMimeType().contains("gif"))) {
                        Glide.with(context).load(item.getUrl()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                    } else {
                        // Non-GIF remote images load asynchronously and apply the same scale rule
                        // when they arrive; below the threshold, double-tap quick scale is turned
                        // on instead.
                        Glide.with(context).load(item.getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                float scale = BitmapUtil.calculateScale(container, bitmap);
                                if (scale > 3) {
                                    imageView.setMaxScale(scale);
                                    imageView.setMinScale(scale / 2);
                                } else {
                                    imageView.setQuickScaleEnabled(true);
                                }
                                imageView.setImage(subscaleview.ImageSource.bitmap(bitmap), getSceneToken());
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any failure while choosing or decoding a source shows the placeholder drawable
                // instead.
                imageView.setImage(subscaleview.ImageSource.resource(R.drawable.nativephoto_album_pic_place_holder), getSceneToken());
            }

            // The returned view is the key that isViewFromObject and destroyItem receive.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        public ImageItem getItem(int position) {
            return this.items == null ? null : this.items.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        //点击图片 隐藏/显示 标题栏 and 底部栏
        if (titleView.getVisibility() == View.VISIBLE) {
            titleView.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tap outside the photo; PhotoView 1.2.4 does not report it, and nothing is done.
     */
    public void onOutsidePhotoTap() {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Builds the image query from the current flags. For example, with GIFs included and
        // limitSize 5000000, the query keeps GIFs smaller than that plus every non-GIF, and WebP
        // is then excluded if it is off.
        String[] projection = {"_id", "_data", "mime_type", "_size", "width", "height"};
        String selection;
        if (!includeGif) {
            selection = "_data like '%.%' " + " AND " + "mime_type" + " <> 'image/gif' ";
        } else {
            selection = "_data like '%.%'  AND ((mime_type = 'image/gif' AND _size < " + limitSize
                    + ") OR mime_type <> 'image/gif' )";
        }
        if (!includeWebp) {
            selection = selection + " AND mime_type <> 'image/webp' ";
        }
        String[] selectionArgs = null;
        // The album filter is added only when both id and name are set; the id goes in as a bound
        // argument, not as text in the query.
        if (!TextUtils.isEmpty(bucketId) && !TextUtils.isEmpty(bucketName)) {
            selection = "bucket_id=? AND " + selection;
            selectionArgs = new String[]{bucketId};
        }
        // Newest modified first, with date added and id breaking ties, so the page order and the
        // saved position stay stable across reloads.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs, "date_modified DESC, date_added DESC, _id DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        // Rows whose file no longer exists on disk are skipped, so the saved position indexes into
        // this filtered list.
        ArrayList<ImageItem> list = new ArrayList<ImageItem>(c.getCount());
        c.moveToPosition(-1);
        while (c.moveToNext()) {
            final File file = new File(c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)));
            if (file.exists()) {
                final ImageItem item = new ImageItem();
                item.setUri(Uri.fromFile(file));
                item.setMimeType(c.getString(c.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)));

                // The optional size and dimension columns are read only when the cursor has them;
                // size is read as an int.
                int size = c.getColumnIndex(MediaStore.Images.Media.SIZE);
                if (size >= 0) {
                    item.setSize(c.getInt(size));
                }

                final int width = c.getColumnIndex(MediaStore.Images.Media.WIDTH);
                if (width >= 0) {
                    item.setWidth(c.getInt(width));
                }

                final int height = c.getColumnIndex(MediaStore.Images.Media.HEIGHT);
                if (height >= 0) {
                    item.setHeight(c.getInt(height));
                }

                list.add(item);
            }
        }

        // Called on every load result, including reloads after the data changes.
        setupPager(list);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cLoader) {
    }

    private void readIntentParams() {

        Intent intent = getIntent();
        if (intent != null) {
            tag = intent.getStringExtra("TAG");
            sceneToken = intent.getStringExtra("preview_scene_token");
            // A non-empty tag means the task path is used and the JSON request is ignored.
            if (TextUtils.isEmpty(tag)) {
                final String results = intent.getStringExtra("preview_image");
                if (!TextUtils.isEmpty(results)) {
                    previewData = GsonFactory.createDeserializingGson().fromJson(results, PreviewAlbumImage.class);
                    bucketId = previewData.mCurAlbumId;
                    bucketName = previewData.mCurAlbumName;
                    position = previewData.position;
                    selectMode = previewData.selectMode;
                    maxCount = previewData.mSelectLimitCount;
                    includeGif = previewData.includeGif;
                    limitSize = previewData.limitSize;
                    includeWebp = previewData.includeWebp;
                    imageParams = previewData.imageParams;
                    final ArrayList<ImageItem> selectedImages = previewData.mSelectedImages;
                    // Copies the list rather than sharing it, so toggling does not change the
                    // baseline that hasSelectionChanged checks.
                    selectedItems = new ArrayList<>();
                    if (selectedImages != null) {
                        for (ImageItem item : selectedImages) {
                            selectedItems.add(item);
                        }
                    }
                    // On this path, single selection follows from a limit of one.
                    singleSelect = maxCount == 1;
                }
            }
        }

    }

    private void loadTaskFromCache() {
        // An unknown tag finishes the screen at once; onCreate still goes on to build the views.
        if (!TextUtils.isEmpty(tag)) {
            loadTask = ImagePickerImpl.getInstance().createFactory(tag);
            if (loadTask == null) {
                finish();
                return;
            }

            result = loadTask.getSource();
            flags = result.getEvent();
            position = result.getIndex();
            selectedItems = result.getPreviewSource();
            imageParams = loadTask.getParams();
            limitSize = imageParams.getLimitSize();
            // On this path, single selection is inferred from how many items are selected, not
            // from a limit.
            singleSelect = selectedItems.size() == 1;
            includeGif = imageParams.isIncludeGif();
            includeWebp = imageParams.isIncludeWebp();
            // Bit 2 or bit 4 of the event flags turns on select mode.
            selectMode = (flags & 2) > 0
                    || (flags & 4) > 0;
        }
    }

    /**
     * Status codes used in this class: 0 send, 1 empty list from the menu, 2 picked images, 3
     * camera photo. With no task result (the intent path), it just finishes without setting an
     * activity result.
     */
    private void deliverResult(int status, ArrayList<ImageItem> images) {
        if (result != null) {
            result.setAction(status);
            result.setPreviewSource(images);
            loadTask.setResult(result);
        }
        finish();
    }
}
