/*
 * View binding for a video preview layout: a root ConstraintLayout holding a preview image, a play
 * icon and a CenterCropVideoView. inflate builds the layout and delegates to bind. bind looks up
 * each child by id and fails fast, naming the first view that is missing.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ng.rms.common.kmp.mediapicker.ui.view.CenterCropVideoView;

public final class VideoPreviewBinding implements kxf {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final CenterCropVideoView previewVideo;

    private VideoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView previewImage, @NonNull ImageView playIcon, @NonNull CenterCropVideoView previewVideo) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.playIcon = playIcon;
        this.previewVideo = previewVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout b() {
        return rootView;
    }

    @NonNull
    public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand afterwards, so bind always receives
        // the layout's own root; parent must be non-null when attaching.
        View root = inflater.inflate(MediaPickerLayouts.fragment_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the view it was
        // looking for, so the error below names that exact view.
        missingId: {
            id = ViewIds6.iv_pre_image;
            ImageView previewImage = (ImageView) rootView.findViewById(id);
            if (previewImage == null) {
                break missingId;
            }

            id = ViewIds6.iv_pre_play;
            ImageView playIcon = (ImageView) rootView.findViewById(id);
            if (playIcon == null) {
                break missingId;
            }

            id = ViewIds6.vv_pre_video;
            CenterCropVideoView previewVideo = (CenterCropVideoView) rootView.findViewById(id);
            if (previewVideo == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new VideoPreviewBinding((ConstraintLayout) rootView, previewImage, playIcon,
                    previewVideo);
        }
        // getResourceName returns the full resource name, in the form package:type/entry, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
