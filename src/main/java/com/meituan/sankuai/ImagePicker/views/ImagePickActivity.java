/*
 * Shows a grid of the device's images from MediaStore and lets the user pick up to a configured
 * number, narrowed by an album bucket, then hands the picks back to a presenter found by the
 * intent's TAG extra. onCreate reads the presenter's params, seeds the selection from its source
 * list, builds the views and asks for storage permission; once permission is granted, loader 0
 * queries MediaStore and its cursor feeds ImageGridAdapter, whose first cell starts a photo
 * capture. Checkbox toggles, the preview screen's result and photo results all write to
 * selectedItems, and the adapter rebinds from it. Complete combines existingItems and
 * selectedItems into a SelectImageResult for the presenter.
 */
package com.meituan.sankuai.ImagePicker.views;

import com.meituan.sankuai.cep.component.nativephotokit.R;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.cep.component.nativephotokit.widgets.ImageGridItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;

import com.meituan.sankuai.ImagePicker.model.parse.GsonFactory;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.MessageDialog3;
import unnamed.SelectionValidator;
import com.meituan.sankuai.cep.component.nativephotokit.model.UIImageItem;
import unnamed.SelectImageResult;
import unnamed.ImagePickerImpl;
import com.meituan.sankuai.cep.component.nativephotokit.config.PhotoKitConfig;
import com.meituan.sankuai.ImagePicker.model.parse.PreviewAlbumImage;
import unnamed.ImagePickTask2;
import android.support.v4.widget.CursorAdapter;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import unnamed.ColorCompat;
import unnamed.BitmapUtil;
import com.meituan.sankuai.ImagePicker.interfaces.PermissionDeniedListener;
import unnamed.TitleBarView;
import unnamed.ActivityResultTracker;
import unnamed.ResourceIds15;
import unnamed.ImageAlbumFragment;

public class ImagePickActivity extends PermissionCheckActivity implements LoaderManager.LoaderCallbacks<Cursor>
        , ImageAlbumFragment.SelectionListener, ImageAlbumFragment.DismissListener, View.OnClickListener {
    private final String logTag = "ImagePickActivity";

    // permission
    private final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private GridView gridView;
    private TextView previewButton;
    private TextView completeButton;

    /**
     * Set in readParams to true exactly when maxNum is 1; it hides the bottom bar, skips the count
     * check and makes a grid click submit at once.
     */
    private boolean singleMode = true;

    private ImageGridAdapter adapter;
    /**
     * Items from the presenter's source that carry a URL; they count toward the limit and lead the
     * result, but the grid never marks them, since isUriSelected scans only selectedItems.
     */
    private final ArrayList<ImageItem> existingItems = new ArrayList<>();
    /**
     * Local picks, matched by Uri; the whole list is replaced by the preview result, a photo
     * result or a single-mode click.
     */
    private ArrayList<ImageItem> selectedItems = new ArrayList<>();
    /**
     * Set by the album fragment; the query is narrowed to this bucket only when both bucketId and
     * bucketName are non-empty.
     */
    private String bucketId;
    private String bucketName;
    /**
     * Key used to look up the presenter, and the base for each photo capture's sub-tag.
     */
    private String tag;
    private ImagePickTask2<ArrayList<ImageItem>, SelectImageResult> presenter;

    private int maxNum = 1;

    private boolean includeGif;
    private boolean includeWebp = true;
    private ImageParams imageParams;
    /**
     * Compared against each item's size; zero or below means no size limit in both the query and
     * isOverSizeLimit.
     */
    private long limitSize;

    private LinearLayout progressContainer;
    private PhotoKitConfig uiTheme;
    private Button allPicButton;
    private View bottomBar;
    /**
     * When false, only GIFs are size-checked at selection time.
     */
    private boolean limitOriSize;

    private ViewGroup mainContainer;

    /**
     * Incremented on each capture so sub-tags are unique: tag "a" gives "a_takePhoto0", then
     * "a_takePhoto1".
     */
    private int takePhotoCount = 0;
    /**
     * Allowed MIME subtypes such as "jpeg"; null or empty allows every format.
     */
    private List<String> formatList;
    /**
     * Built once on first use and then reused.
     */
    private AlertDialog countDialog;

    /**
     * Takes the stored MIME type or, when it is empty, sniffs one from the content stream; an
     * IOException is swallowed and leaves the type unknown. Unknown or slash-less types are
     * accepted. Only a rejection shows the format dialog, so callers need not show their own.
     */
    private boolean isFormatAllowed(ImageItem item) {
        if (CollectionUtils2.isEmpty(formatList)) {
            return true;
        }

        String contentType = item.getMimeType();
        if (TextUtils.isEmpty(contentType)) {
            try (InputStream in = getContentResolver().openInputStream(item.getUri())) {
                contentType = URLConnection.guessContentTypeFromStream(in);
            } catch (IOException e) {
            }
        }

        if (TextUtils.isEmpty(contentType)) {
            return true;
        }

        // For example "image/jpeg" splits into ["image", "jpeg"], and "jpeg" is then looked up in
        // formatList.
        String[] contentTypeSplit = contentType.split("/");
        if (contentTypeSplit.length < 2) {
            return true;
        }

        if (formatList.contains(contentTypeSplit[1])) {
            return true;
        }

        showFormatError();
        return false;
    }

    /**
     * Both lists count toward maxNum: 2 existing and 1 selected gives 3.
     */
    private int selectedCount() {
        int count = 0;
        if (!CollectionUtils2.isEmpty(selectedItems)) {
            count += selectedItems.size();
        }
        if (!CollectionUtils2.isEmpty(existingItems)) {
            count += existingItems.size();
        }
        return count;
    }

    /**
     * Splits the presenter's source: items with a URL go to existingItems, the rest to
     * selectedItems. It needs readParams to have set presenter and must run before the buttons are
     * first updated so the counts include these items.
     */
    private void loadInitialItems() {
        if (presenter == null) {
            return;
        }

        ArrayList<Uri> externalStrings = new ArrayList<>(0);
        ArrayList<ImageItem> items = presenter.getSource();
        if (!CollectionUtils2.isEmpty(items)) {
            for (ImageItem item1 : items) {
                if (item1.getUrl() != null) {
                    existingItems.add(item1);
                } else {
                    if (item1.getUri() != null) {
                        externalStrings.add(item1.getUri());
                    }
                    selectedItems.add(item1);
                }
            }
        }
    }

    /**
     * Returns false when no presenter is registered for the tag or it has no params, and onCreate
     * then finishes. It copies the limits from ImageParams into fields used by the query, the
     * validators and the preview.
     */
    private boolean readParams() {
        tag = getIntent().getStringExtra("TAG");

        TitleBarView componentSupport = ImagePickerImpl.getInstance();
        this.presenter = componentSupport.createFactory(tag);
        if (presenter == null) {
            return false;
        }

        imageParams = presenter.getParams();
        if (imageParams == null) {
            return false;
        }

        maxNum = imageParams.getMaxNum();
        singleMode = imageParams.getMaxNum() == 1;
        limitSize = imageParams.getLimitSize();
        includeGif = imageParams.isIncludeGif();
        includeWebp = imageParams.isIncludeWebp();
        limitOriSize = imageParams.whetherLimitOriSize();
        formatList = imageParams.getFormatList();

        return true;
    }

    /**
     * Builds the custom title bar; uiTheme must already be set, which onCreate does before
     * initView.
     */
    private void initToolbar() {
        View toolBarView = LayoutInflater.from(this).inflate(R.layout.nativephoto_pick_toolbar, null);
        ImageView backButton = (ImageView) toolBarView.findViewById(R.id.np_back);
        TextView titleText = (TextView) toolBarView.findViewById(R.id.np_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        allPicButton = (Button) toolBarView.findViewById(R.id.all_pic_btn);
        // Toggles the album fragment in R.id.album: removes it if shown, otherwise adds a new one
        // for the current bucket and scene token. commitAllowingStateLoss lets this commit even
        // after state has been saved.
        allPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Fragment fragment = supportFragmentManager.findFragmentById(R.id.album);
                if (fragment instanceof ImageAlbumFragment) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.album, ImageAlbumFragment.newInstance(bucketId,
                            sceneToken())).commitAllowingStateLoss();
                }
            }
        });

        backButton.setImageResource(uiTheme.getBackIcon());
        titleText.setTextColor(ColorCompat.getColor(this, uiTheme.getTitleColor()));
        allPicButton.setTextColor(ColorCompat.getColor(this, uiTheme.getTitleColor()));
        toolBarView.setBackgroundColor(ColorCompat.getColor(this, uiTheme.getThemeColor()));
        setToolbarContent(toolBarView);
        setToolbarColor(R.color.image_toolbar_background);
    }

    /**
     * Returns true and shows a toast when the item exceeds limitSize. GIFs are always checked;
     * other types only when limitOriSize is set. With limitSize 1000, a 1500-size GIF is rejected,
     * while a 1500-size JPEG passes unless limitOriSize is true.
     */
    private boolean isOverSizeLimit(ImageItem item) {
        if (item.getMimeType() != null && item.getMimeType().contains("gif")) {
            if (limitSize > 0 && limitSize < item.getSize()) {
                SelectionValidator.showOverSizeToast(limitSize, item.getSize(), this);
                return true;
            }
        } else {
            if (limitOriSize) {
                if (limitSize > 0 && limitSize < item.getSize()) {
                    SelectionValidator.showOverSizeToast(limitSize, item.getSize(), this);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The label reads like "<complete> (3/9)", counting existing items. Enabling uses the full
     * count, while the text colour follows selectedItems alone, so with only existing items the
     * button is enabled but drawn in the dark colour.
     */
    private void updateCompleteButton() {
        String countString = "(" + selectedCount() + "/" + imageParams.getMaxNum() + ")";
        completeButton.setText(String.format(Locale.getDefault(), "%s %s", getString(ResourceIds15
                .np_image_complete), countString));
        completeButton.setEnabled(selectedCount() > 0);

        if (CollectionUtils2.isEmpty(selectedItems)) {
            completeButton.setTextColor(ColorCompat.getColor(this, uiTheme.getDarkColor()));
        } else {
            completeButton.setTextColor(ColorCompat.getColor(this, uiTheme.getLightColor()));
        }
    }

    /**
     * Enabled and coloured only from selectedItems, because the preview is opened with that list
     * alone.
     */
    private void updatePreviewButton() {
        previewButton.setEnabled(!CollectionUtils2.isEmpty(selectedItems));

        if (CollectionUtils2.isEmpty(selectedItems)) {
            previewButton.setTextColor(ColorCompat.getColor(this, uiTheme.getDarkColor()));
        } else {
            previewButton.setTextColor(ColorCompat.getColor(this, uiTheme.getLightColor()));
        }
    }

    /**
     * notifyDataSetInvalidated makes the grid rebind every cell, so checkmarks follow the current
     * selectedItems through isUriSelected. Missing params end the activity instead.
     */
    private void refreshAdapter() {
        if (imageParams == null) {
            finish();
            return;
        }

        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        }

        updateCompleteButton();
        updatePreviewButton();
    }

    /**
     * Lists the allowed formats joined by commas, with a single dismiss button.
     */
    private void showFormatError() {
        MessageDialog3.create(this)
                .setMessage(String.format("仅支持%s格式，请修改", String.join(",", formatList)))
                .setNegativeText(ResourceIds15.ensure)
                .show();
    }

    /**
     * The message is built from maxNum on first use; maxNum is fixed by readParams before any
     * caller runs.
     */
    private void showMaxCountDialog() {
        if (countDialog == null) {
            countDialog = new AlertDialog.Builder(this)
                    .setMessage(getString(ResourceIds15.np_review_image_take_photo_toast, "" + maxNum))
                    .setPositiveButton(ResourceIds15.np_review_image_pick_count_prompt_ok, null)
                    .create();
        }
        countDialog.show();
    }

    /**
     * Sends the selection, bucket and limits as JSON under "preview_image" and waits for request
     * code 1001, which onActivityResult handles. The preview button passes 0; a grid click passes
     * the cursor row index.
     */
    private void openPreview(int position) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("preview_scene_token", sceneToken());
        PreviewAlbumImage previewAlbumImage = new PreviewAlbumImage(true, selectedItems, maxNum, bucketId,
                bucketName, position, includeGif, includeWebp, limitSize, imageParams);
        intent.putExtra("preview_image", GsonFactory.createSerializingGson().toJson(previewAlbumImage));
        startActivityForResult(intent, 1001);
    }

    /**
     * Bottom bar visibility depends on singleMode, so readParams must run first.
     */
    private void initView() {
        initToolbar();

        gridView = (GridView) findViewById(R.id.gridview);
        mainContainer = (ViewGroup) findViewById(R.id.pick_main_container);
        bottomBar = findViewById(R.id.photo_bottom_bar);
        bottomBar.setVisibility(singleMode ? View.GONE : View.VISIBLE);
        previewButton = (TextView) findViewById(R.id.btn_preview);
        completeButton = (TextView) findViewById(R.id.btn_complete);
        progressContainer = (LinearLayout) findViewById(R.id.progress_container);

        previewButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        bottomBar.setBackgroundResource(uiTheme.getBackColor());
    }

    /**
     * Called by the album fragment; removes it only if it is still attached.
     */
    @Override
    public void onDismiss() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.album);
        if (fragment instanceof ImageAlbumFragment) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Drops the cursor so the adapter stops using data the loader is about to release.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * Called when an album is picked; restarting loader 0 makes onCreateLoader build a new query
     * with this bucket.
     */
    @Override
    public void onItemSelected(String bucketId, String bucketName) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;

        allPicButton.setText(this.bucketName);
        getSupportLoaderManager().restartLoader(0, null, this);
    }

    /**
     * The first result creates the adapter; later ones swap the cursor, and changeCursor closes
     * the previous one.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (adapter == null) {
            adapter = new ImageGridAdapter(this, data);
            gridView.setAdapter(adapter);
        } else {
            adapter.changeCursor(data);
        }

        progressContainer.setVisibility(View.GONE);
    }

    /**
     * itemData.isSelected() already holds the state the checkbox wants. A matching Uri that is now
     * unselected is removed; a new, selected item must pass the size check, the validator and the
     * count check, in that order. Returning false tells the caller to undo the checkbox. Other
     * combinations change nothing and return true. Items with a null Uri never match an entry.
     */
    protected boolean toggleSelection(UIImageItem itemData) {
        int index = -1;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (itemData.getUri() != null && itemData.getUri().equals(selectedItems.get(i).getUri())) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            if (!itemData.isSelected()) {
                selectedItems.remove(index);
            }
        } else {
            if (itemData.isSelected()) {
                if (isOverSizeLimit(itemData)) {
                    return false;
                }

                if (SelectionValidator.isRejected(itemData, imageParams, this)) {
                    return false;
                }

                // With maxNum 3, 1 existing and 2 selected items give a count of 3, so a fourth
                // pick is refused. Single mode skips this check.
                boolean maxReach = selectedCount() >= maxNum && !singleMode;
                if (maxReach) {
                    showMaxCountDialog();
                    return false;
                }

                ImageItem imageItem = itemData.getImageItem();
                selectedItems.add(imageItem);
            }
        }
        return true;
    }

    /**
     * A zero count cancels the presenter and then finishes. Otherwise only the first selected item
     * is validated again; a failure returns without finishing so the user can change the pick.
     */
    protected void submitSelection() {
        if (presenter == null) {
            return;
        }

        if (selectedCount() == 0) {
            presenter.cancel();
        } else {
            if (!CollectionUtils2.isEmpty(selectedItems)) {
                ImageItem imageItem = selectedItems.get(0);
                if (!isFormatAllowed(imageItem)) {
                    return;
                }
                if (isOverSizeLimit(imageItem)) {
                    return;
                }
                if (SelectionValidator.isRejected(imageItem, imageParams, this)) {
                    return;
                }
            }

            // The result lists existing items first, then the new picks, together with the params.
            SelectImageResult result = new SelectImageResult();
            ArrayList<ImageItem> resultTmp = (existingItems);
            result.addImages(resultTmp);
            ArrayList<ImageItem> newResults = selectedItems;
            result.addImages(newResults);
            result.setParams(imageParams);
            presenter.setResult(result);
        }

        finish();
    }

    /**
     * Loader 0 queries external images; the projection's columns are the ones bindView reads.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                "width",
                "height"
        };

        // DATA like '%.%' keeps only rows whose path contains a dot. Only the GIF-allowed branch
        // also drops image/x-ms-bmp.
        String selection;
        if (!includeGif) {
            selection = MediaStore.Images.Media.DATA + " like '%." + "%' " +
                    " AND " + MediaStore.Images.Media.MIME_TYPE + " <> '" + "image/gif" + "' ";
        } else {
            // GIFs are kept only when SIZE < limitSize. With limitSize 0 or below, every GIF row
            // passes. Non-GIF rows pass regardless of size.
            selection = MediaStore.Images.Media.DATA + " like '%." + "%' " +
                    " AND ((" + MediaStore.Images.Media.MIME_TYPE + " = '" + "image/gif" + "' AND "
                    + (limitSize > 0 ? MediaStore.Images.Media.SIZE + "<" + limitSize : "1=1") + ") OR "
                    + MediaStore.Images.Media.MIME_TYPE + " <> '" + "image/gif" + "' )"
                    + " AND (" + MediaStore.Images.Media.MIME_TYPE + " != '" + "image/x-ms-bmp" + "')";
        }

        if (!includeWebp) {
            selection = selection + " AND " + MediaStore.Images.Media.MIME_TYPE + " <> '" + "image/webp" + "' ";
        }

        String[] selectionArgs = null;
        // The bucket filter is prepended as a bound argument, so the id is never spliced into the
        // SQL text.
        if (!TextUtils.isEmpty(this.bucketId) && !TextUtils.isEmpty(bucketName)) {
            selection = "bucket_id=? AND " + selection;
            selectionArgs = new String[]{this.bucketId};
        }
        // Newest first by modified date, then date added, then id as a tie-break.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, "date_modified DESC, date_added DESC, _id DESC");
    }

    /**
     * In multi mode a capture is refused once the count equals maxNum. A unique sub-tag is handed,
     * with the current picks, to one of two capture routes chosen by the presenter's request code.
     * presenter is non-null here because the grid only exists after readParams succeeds.
     */
    protected void takePhoto2() {
        if (!singleMode && maxNum == selectedCount()) {
            showMaxCountDialog();
            return;
        }

        String subTag = tag + "_takePhoto" + takePhotoCount++;
        int requestCode = presenter.getRequestCode();
        if (requestCode == 102) {
            ImagePickerImpl.getInstance().getStyle().takePhotoWithTag(subTag, selectedItems, imageParams);
        } else if (requestCode == 103) {
            ImagePickerImpl.getInstance().getMenu().processImages(subTag, selectedItems, imageParams);
        }

        // The presenter registered for the sub-tag is passed to removeChild, and the result is
        // then observed by subscribing on the current presenter.
        ImagePickTask2<ArrayList<ImageItem>, SelectImageResult> next = ImagePickerImpl.getInstance()
                .createFactory(subTag);
        if (next != null) {
            presenter.removeChild(next);
            presenter.subscribe3(new Subscriber<SelectImageResult>() {
                // cancelled stays true until onNext delivers a non-null value, so a completion
                // with no value changes nothing.
                SelectImageResult result;
                boolean cancelled = true;

                @Override
                public void onNext(SelectImageResult value) {
                    Log.i(logTag, "takePhoto().onNext -> " + value);
                    if (value != null) {
                        cancelled = false;
                        result = value;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i(logTag, "takePhoto().onError", e);
                }

                @Override
                public void onCompleted() {
                    Log.i(logTag, "takePhoto().onCompleted -> " + result + ",\\n isCancel : " + cancelled + ", " +
                            "isSingle" +
                            " : " + singleMode);
                    if (cancelled) {
                        return;
                    }

                    // Single mode ends the picker. Multi mode takes over the returned list as the
                    // new selection when it is non-empty, restarts loader 0 so the new photo
                    // appears, and redraws the buttons.
                    if (singleMode) {
                        finish();
                    } else {
                        if (result != null && !CollectionUtils2.isEmpty(result.getSelectImageList())) {
                            selectedItems.clear();
                            for (ImageItem item : result.getSelectImageList()) {
                                selectedItems.add(item);
                            }
                        }
                        getSupportLoaderManager().restartLoader(0, null, ImagePickActivity.this);
                        refreshAdapter();
                    }

                }
            });
        }
    }

    /**
     * Handles only an OK preview result with data; the selection is replaced only when the preview
     * reports a change. Tracking is wrapped around the whole call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.begin();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null) {
                    String resultString = data.getStringExtra("results");
                    PreviewAlbumImage previewAlbumImage = GsonFactory.createDeserializingGson().fromJson(resultString,
                            PreviewAlbumImage.class);
                    if (previewAlbumImage.changed) {
                        selectedItems = previewAlbumImage.mSelectedImages;
                        refreshAdapter();
                    }
                }
            }
        }
        ActivityResultTracker.end();
    }

    /**
     * Cancels the presenter before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (presenter != null) {
            presenter.cancel();
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_preview) {
            openPreview(0);
        } else if (view.getId() == R.id.btn_complete) {
            submitSelection();
        }
    }

    /**
     * Order matters: uiTheme is read before initView uses it, readParams before loadInitialItems
     * and initView, and the loader starts only once permission is granted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.nativephoto_image_pick_main, true);

        TitleBarView componentSupport = ImagePickerImpl.getInstance();
        uiTheme = componentSupport.getConfig().getConfig();
        if (!readParams()) {
            finish();
            return;
        }

        loadInitialItems();
        initView();

        // The empty view is added only on a fresh start.
        if (savedInstanceState == null) {
            gridView.setEmptyView(getLayoutInflater().inflate(R.layout.nativephoto_image_pick_empty,
                    mainContainer, false));
        }

        updatePreviewButton();
        updateCompleteButton();

        int title = ResourceIds15.np_pic_upload_needperssion_dialog_title;
        requestPermissionsWithCallback(getString(title), imageParams.getSceneToken(),
                new String[]{"Storage.read"},
                new PermissionCallback() {
                    @Override
                    public void onDenied(int errorCode) {
                        DialogInterface.OnDismissListener dismissListener = new DialogInterface
                                .OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        };

                        PermissionDeniedListener permissionDelegate = ImagePickerImpl.getInstance().getState();
                        if (permissionDelegate != null) {
                            permissionDelegate.onPermissionDenied(ImagePickActivity.this,
                                    "Storage.read", errorCode, dismissListener);
                        } else {
                            showPermissionDialog(title, ResourceIds15.np_pic_upload__dialog_msg,
                                    dismissListener);
                        }
                    }

                    @Override
                    public void onGranted() {
                        // initLoader reuses an existing loader 0 if there is one.
                        getSupportLoaderManager().initLoader(0, null, ImagePickActivity.this);
                    }
                }, permissions);
    }

    /**
     * Falls back to an empty string when params are missing.
     */
    private String sceneToken() {
        return imageParams != null ? imageParams.getSceneToken() : "";
    }

    /**
     * Grid position 0 is the capture cell, so getCount adds one and getView shifts cursor rows
     * down by one.
     */
    public class ImageGridAdapter extends CursorAdapter {

        public ImageGridAdapter(Context context, Cursor c) {
            // The false argument turns off automatic requery; new data arrives only through the
            // loader.
            super(context, c, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // A null cursor, used for the capture cell, leaves the item with no fields set. The
            // stored position is one-based: cursor row 0 becomes position 1, matching the grid
            // position.
            UIImageItem itemData = new UIImageItem();
            if (cursor != null) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                int width = cursor.getInt(cursor.getColumnIndex("width"));
                int height = cursor.getInt(cursor.getColumnIndex("height"));

                itemData.setPosition(cursor.getPosition() + 1);
                itemData.setImageId(id);
                itemData.setMimeType(mimeType);
                itemData.setSize(size);
                itemData.setWidth(width);
                itemData.setHeight(height);
                // Only files that exist get a file Uri and a checked state; missing files keep a
                // null Uri, so they can never match a pick, and single mode reports them as
                // damaged.
                File img = new File(path);
                if (img.exists()) {
                    Uri imageUri = Uri.fromFile(img);
                    itemData.setUri(imageUri);
                    itemData.setSelected(isUriSelected(imageUri));
                } else {
                    itemData.setPosition(cursor.getPosition() + 1);
                    itemData.setMimeType(mimeType);
                }
            }

            ImageGridItem image = (ImageGridItem) view;
            image.setData(itemData);
        }

        // Position 0 is the take-photo cell, so cursor rows are shifted by one.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position > 0) {
                if (!mCursor.moveToPosition(position - 1)) {
                    throw new IllegalStateException("couldn't move cursor to position " + position);
                }

                View v;
                if (convertView == null) {
                    v = newView(mContext, mCursor, parent);
                } else {
                    v = convertView;
                }

                bindView(v, mContext, mCursor);
                return v;
            } else {
                View v;
                if (convertView == null) {
                    v = newView(mContext, mCursor, parent);
                } else {
                    v = convertView;
                }
                // The capture cell is bound with no cursor, so its item keeps no position and a
                // click goes to takePhoto2.
                bindView(v, mContext, null);
                return v;
            }
        }

        /**
         * Each cell knows singleMode. On a refused toggle the checkbox is flipped back with the
         * select listener suppressed, so the revert does not call toggleSelection again.
         */
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            final ImageGridItem ret = new ImageGridItem(context, singleMode);
            ret.setListener(new ImageGridItem.ItemActionListener() {
                @Override
                public void onSelectChanged(CompoundButton buttonView, UIImageItem item) {
                    if (!toggleSelection(item)) {
                        ret.setPreventSelectListener(true);
                        buttonView.setChecked(!item.isSelected());
                        ret.setPreventSelectListener(false);
                    }
                    updatePreviewButton();
                    updateCompleteButton();
                }

                @Override
                public void onItemClick(View imageView, UIImageItem item) {
                    // A positive position means an image cell; the capture cell takes the other
                    // branch.
                    if (item.getPosition() > 0) {
                        if (singleMode) {
                            if (item.getUri() == null) {
                                Toast.makeText(imageView.getContext(), "您选择的图片已损坏，请重新选择", Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }

                            if (SelectionValidator.isRejected(item, imageParams, imageView.getContext())) {
                                return;
                            }

                            // Single mode replaces the whole selection with this one item and
                            // submits at once.
                            ArrayList<ImageItem> result = new ArrayList<ImageItem>();
                            result.add(item.getImageItem());
                            selectedItems = result;
                            submitSelection();
                        } else {
                            // Multi mode previews from this item's cursor row index.
                            openPreview(item.getPosition() - 1);
                        }
                    } else {
                        takePhoto2();
                    }
                }
            });

            return ret;
        }

        /**
         * Linear scan comparing Uris with equals against selectedItems only.
         */
        boolean isUriSelected(Uri uri) {
            for (ImageItem itemData : selectedItems) {
                if (uri.equals(itemData.getUri())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getCount() {
            // With a null cursor the base count is 0, so the grid still shows the capture cell.
            return super.getCount() + 1;
        }
    }
}
