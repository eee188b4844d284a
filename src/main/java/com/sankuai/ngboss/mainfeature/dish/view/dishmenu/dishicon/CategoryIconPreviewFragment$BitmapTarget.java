/*
 * Glide target that puts a decoded bitmap into the held binding's preview ImageView and ignores a
 * null bitmap; showImage uses it for every non-GIF load.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.CategoryIconPreviewBinding;
import com.bumptech.glide.request.animation.GlideAnimation;

public final class CategoryIconPreviewFragment$BitmapTarget extends SimpleTarget<Bitmap> {
    final CategoryIconPreviewBinding binding;

    CategoryIconPreviewFragment$BitmapTarget(CategoryIconPreviewBinding categoryIconPreviewBinding) {
        this.binding = categoryIconPreviewBinding;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        // Skipping null keeps the placeholder that showImage set beforehand.
        if (resource != null) {
            binding.ivPreview.setImageBitmap(resource);
        }
    }
}
