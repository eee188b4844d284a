/*
 * Binds a preview layout whose root is itself a PinchImageView. inflate expands the layout and
 * bind wraps the root, exposing the same view both as the root and as imageView.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.common.kmp.mediapicker.PickerResources;
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.view.PinchImageView;

public final class ImagePreviewBinding implements android.viewbinding.ViewBinding {

    private final PinchImageView rootView;

    public final PinchImageView imageView;

    @Override
    public View getRoot() {
        return getRootView();
    }

    private ImagePreviewBinding(PinchImageView rootView, PinchImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    public PinchImageView getRootView() {
        return rootView;
    }

    public static ImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(PickerResources.Layout.fragment_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImagePreviewBinding bind(View rootView) {
        // Casting null would succeed, so without this check a binding holding two null views would
        // be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the image view.
        PinchImageView imageView = (PinchImageView) rootView;

        // Both fields hold the same object. The earlier cast has already thrown ClassCastException
        // if the root is not a PinchImageView.
        return new ImagePreviewBinding((PinchImageView) rootView, imageView);
    }
}
