/*
 * Full-screen image preview that loads the URL from the intent's imageUrl extra into the bound
 * image view through Glide. A missing or empty URL finishes the activity at once. A tap on the
 * image or on the root layout also closes it.
 */
package com.sankuai.ngboss.mainfeature.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.jetbrains.annotations.Nullable;

import unnamed.ActivityScopeKt;
import unnamed.ImagePreviewBinding;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutRes;
import com.bumptech.glide.DrawableTypeRequest;

/**
 * 图片预览页面，点击即关闭
 */
public final class NgImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, LayoutRes.ng_image_preview_layout);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        ImagePreviewBinding binding = (ImagePreviewBinding) contentBinding;
        String imageUrl = this.getIntent().getStringExtra("imageUrl");
        boolean urlEmpty;
        if (imageUrl != null) {
            if (imageUrl.length() == 0) {
                urlEmpty = true;
            } else {
                urlEmpty = false;
            }
        } else {
            urlEmpty = true;
        }

        // finish() does not end onCreate, so the click listeners below are attached even on the
        // empty-URL path.
        if (urlEmpty) {
            this.finish();
        } else {
            RequestManager requestManager = ActivityScopeKt.getActivityScope(this);
            DrawableTypeRequest<String> request;
            // When no request manager is returned for this activity, nothing is loaded and the
            // image view stays empty until a tap closes the preview.
            if (requestManager != null) {
                request = requestManager.load(imageUrl);
                if (request != null) {
                    request.into(binding.image);
                }
            }
        }
        NgImagePreviewActivity activity = this;
        // Both handlers only call finish, so taps on the image and on the surrounding root layout
        // close the preview in the same way.
        binding.image.setOnClickListener(view -> onImageClick(activity, view));
        binding.rootLayout.setOnClickListener(view -> onCloseAreaClick(activity, view));
    }

    private static final void onImageClick(NgImagePreviewActivity activity, View view) {
        activity.finish();
    }

    private static final void onCloseAreaClick(NgImagePreviewActivity activity, View view) {
        activity.finish();
    }
}
