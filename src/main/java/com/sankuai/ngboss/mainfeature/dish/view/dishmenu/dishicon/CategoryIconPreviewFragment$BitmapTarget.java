package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import android.graphics.Bitmap;

import unnamed.BitmapTarget;
import unnamed.CategoryIconPreviewBinding;
import unnamed.GlideTransition;

/**
 * Puts the decoded bitmap into the preview view.
 */
public final class CategoryIconPreviewFragment$BitmapTarget extends BitmapTarget<Bitmap> {
    final CategoryIconPreviewBinding binding;

    CategoryIconPreviewFragment$BitmapTarget(CategoryIconPreviewBinding categoryIconPreviewBinding) {
        this.binding = categoryIconPreviewBinding;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideTransition<? super Bitmap> transition) {
        // A null bitmap leaves the placeholder in place.
        if (resource != null) {
            binding.ivPreview.setImageBitmap(resource);
        }
    }
}
