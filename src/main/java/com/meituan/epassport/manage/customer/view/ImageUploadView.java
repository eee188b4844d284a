/*
 * Single image-upload slot that switches between an add prompt, a loading bar and a loaded image
 * with a delete button. Taps on the add area are passed to AddClickListener, and the caller drives
 * the display through setUploadState. In SUCCEED, the file info is stored and its URL is loaded
 * with Glide. When the load succeeds, the view is selected, the delete button appears and
 * LoadSuccessListener receives the URL. Delete and FAILED both clear the stored info and the
 * image.
 */
package com.meituan.epassport.manage.customer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.epassport.manage.customer.model.UploadFileInfo;

import unnamed.LayoutIds;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.epassport.manage.R;

/**
 * <pre>
 *     desc   : 上传View
 * </pre>
 *
 */
public class ImageUploadView extends FrameLayout {

    private ImageView mainImage;
    private ImageView deleteButton;
    private ProgressBar loadingBar;
    private LinearLayout addImageLayout;
    private TextView uploadText;

    /**
     * Info of the currently shown upload. It is set on SUCCEED with non-null info, cleared on
     * FAILED or delete, and returned by getUploadImage.
     */
    private UploadFileInfo.FileInfo uploadImage;

    private AddClickListener addClickListener;

    private LoadSuccessListener loadSuccessListener;

    public enum UploadState {
        UPLOADING,
        SUCCEED,
        FAILED
    }

    public interface AddClickListener {
        void onAddClick();
    }

    public interface LoadSuccessListener {
        void onLoadSuccess(String url);
    }

    public ImageUploadView(Context context) {
        this(context, null);
    }

    public ImageUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before bindClicks, which uses views found during init.
        init(attrs);
        bindClicks();
    }

    private void bindClicks() {
        addImageLayout.setOnClickListener(v -> onAddClick(v));
        deleteButton.setOnClickListener(v -> onDeleteClick(v));
    }

    private void init(AttributeSet attrs) {

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageUploadView);

        String descriptionText = typedArray.getString(R.styleable.ImageUploadView_description_text);

        typedArray.recycle();

        LayoutInflater.from(getContext()).inflate(LayoutIds.customer_image_upload_view, this, true);

        mainImage = (ImageView) findViewById(R.id.main_image_info);
        loadingBar = (ProgressBar) findViewById(R.id.image_load);
        addImageLayout = (LinearLayout) findViewById(R.id.add_image_layout);
        uploadText = (TextView) findViewById(R.id.image_upload_text);
        uploadText.setText(descriptionText);
        deleteButton = (ImageView) findViewById(R.id.delete_image_btn);
    }

    private void onAddClick(View v) {
        if (addClickListener == null) {
            return;
        }
        addClickListener.onAddClick();
    }

    /**
     * Resets to the empty state: deselects the view and reuses the FAILED branch, which hides the
     * delete button, clears the image and shows the add layout again.
     */
    private void onDeleteClick(View v) {
        uploadImage = null;
        setSelected(false);
        setUploadState(UploadState.FAILED, null);
    }

    public void setOnAddClickListener(AddClickListener listener) {
        addClickListener = listener;
    }

    public void setOnLoadSuccessListener(LoadSuccessListener listener) {
        loadSuccessListener = listener;
    }

    public void setUploadState(UploadState uploadState, UploadFileInfo.FileInfo uploadInfo) {
        // UPLOADING shows only the progress bar, hiding the add area and delete button while
        // leaving any current image.
        if (uploadState == UploadState.UPLOADING) {
            loadingBar.setVisibility(View.VISIBLE);
            addImageLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else if (uploadState == UploadState.SUCCEED) {
            // A SUCCEED call without info returns before touching any view, so a progress bar from
            // UPLOADING stays visible.
            if (uploadInfo == null) {
                return;
            }
            addImageLayout.setVisibility(View.GONE);
            uploadImage = uploadInfo;
            mainImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The progress bar stays in its current state until one of the Glide callbacks below
            // runs.
            Glide.with(getContext())
                    .load(uploadInfo.getFileUrl())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            loadingBar.setVisibility(View.GONE);
                            deleteButton.setVisibility(View.VISIBLE);
                            setSelected(true);
                            if (loadSuccessListener != null) {
                                loadSuccessListener.onLoadSuccess(uploadImage.getFileUrl());
                            }
                            // Returning false lets Glide still put the loaded drawable into
                            // mainImage.
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                   boolean isFirstResource) {
                            // On load failure the add area returns, but uploadImage keeps the info
                            // set above, so getUploadImage still returns it.
                            loadingBar.setVisibility(View.GONE);
                            addImageLayout.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(mainImage);
        } else if (uploadState == UploadState.FAILED) {
            loadingBar.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            mainImage.setImageDrawable(null);
            uploadImage = null;
        }
    }

    public UploadFileInfo.FileInfo getUploadImage() {
        return uploadImage;
    }
}
