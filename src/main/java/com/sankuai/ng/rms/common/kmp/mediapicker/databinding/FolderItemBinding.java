/*
 * Binds a folder list item layout to typed references. inflate expands the layout and passes its
 * root to bind, which looks up a cover ImageView and two TextViews by id in a fixed order. bind
 * returns a binding holding all three views only if every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find. getRoot and getRootView return the
 * same root, typed as ConstraintLayout.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ng.rms.common.kmp.mediapicker.PickerResources;

public final class FolderItemBinding implements android.viewbinding.ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView coverImage;

    public final TextView folderName;

    public final TextView imageSize;

    @Override
    public View getRoot() {
        return getRootView();
    }

    private FolderItemBinding(ConstraintLayout rootView, ImageView coverImage, TextView folderName, TextView imageSize) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.folderName = folderName;
        this.imageSize = imageSize;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static FolderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView runs afterwards only when asked, so bind always
        // receives the layout's own root. parent may be null only when attachToParent is false.
        View root = inflater.inflate(PickerResources.Layout.item_recyclerview_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FolderItemBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // If all three views are found, the method returns from inside this block; otherwise
        // control leaves through the break with id still holding the failed lookup.
        missingId:
        {
            id = PickerResources.Id.iv_item_imageCover;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage != null) {
                id = PickerResources.Id.tv_item_folderName;
                TextView folderName = rootView.findViewById(id);
                if (folderName != null) {
                    id = PickerResources.Id.tv_item_imageSize;
                    TextView imageSize = rootView.findViewById(id);
                    if (imageSize != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        return new FolderItemBinding((ConstraintLayout) rootView, coverImage, folderName,
                                imageSize);
                    }
                }
            }
            break missingId;
        }
        // Turns the numeric id into its resource name, so the message names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
