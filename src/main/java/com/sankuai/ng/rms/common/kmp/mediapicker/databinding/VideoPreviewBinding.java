/*
 * Binds a video preview layout to typed references for two ImageViews and a CenterCropVideoView.
 * inflate expands the layout and passes its root to bind. bind finds the three views by id in a
 * fixed order and returns the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ng.rms.common.kmp.mediapicker.PickerResources;
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.view.CenterCropVideoView;

public final class VideoPreviewBinding implements android.viewbinding.ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imageView;

    public final ImageView playButton;

    public final CenterCropVideoView videoView;

    @Override
    public View getRoot() {
        return getRootView();
    }

    private VideoPreviewBinding(ConstraintLayout rootView, ImageView imageView, ImageView playButton, CenterCropVideoView videoView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.playButton = playButton;
        this.videoView = videoView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static VideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches, so parent may be null unless attachToParent is true, in
        // which case addView needs it.
        View root = inflater.inflate(PickerResources.Layout.fragment_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoPreviewBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId:
        {
            // If imageView and videoView were both missing, the exception would name only
            // iv_pre_image, because the chain stops at the first null.
            id = PickerResources.Id.iv_pre_image;
            ImageView imageView = rootView.findViewById(id);
            if (imageView != null) {
                id = PickerResources.Id.iv_pre_play;
                ImageView playButton = rootView.findViewById(id);
                if (playButton != null) {
                    id = PickerResources.Id.vv_pre_video;
                    CenterCropVideoView videoView = rootView.findViewById(id);
                    if (videoView != null) {
                        // Reached only when all three lookups succeed. The cast requires the
                        // layout root to be a ConstraintLayout, or it throws ClassCastException.
                        return new VideoPreviewBinding((ConstraintLayout) rootView, imageView, playButton,
                                videoView);
                    }
                }
            }
            // Reached only after a null lookup. id holds that lookup's id, and the next line
            // resolves it to a resource name for the message.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
