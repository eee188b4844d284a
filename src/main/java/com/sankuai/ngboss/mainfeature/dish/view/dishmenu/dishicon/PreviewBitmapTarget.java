package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import android.graphics.Bitmap;

import unnamed.BitmapTarget;
import unnamed.CategoryIconPreviewBinding;
import unnamed.GlideTransition;

/**
 * Puts the decoded bitmap into the preview. A null bitmap leaves the placeholder in place.
 */
public final class PreviewBitmapTarget extends BitmapTarget<Bitmap> {
    PreviewBitmapTarget(CategoryIconPreviewBinding inc) {
        super();
        binding = inc;
    }

    final CategoryIconPreviewBinding binding;

    @Override
    public void onResourceReady(Bitmap resource, GlideTransition<? super Bitmap> transition) {
        if (resource != null) {
            binding.previewIcon.setImageBitmap(resource);
        }
    }
}
