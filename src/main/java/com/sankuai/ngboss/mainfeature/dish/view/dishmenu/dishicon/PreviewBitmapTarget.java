/*
 * Glide bitmap target that places a loaded bitmap into the preview image view of the binding it is
 * given.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.CategoryIconPreviewBinding;
import com.bumptech.glide.request.animation.GlideAnimation;

public final class PreviewBitmapTarget extends SimpleTarget<Bitmap> {
    PreviewBitmapTarget(CategoryIconPreviewBinding inc) {
        super();
        binding = inc;
    }

    final CategoryIconPreviewBinding binding;

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        // A null bitmap leaves the placeholder that is already shown.
        if (resource != null) {
            binding.ivPreview.setImageBitmap(resource);
        }
    }
}
