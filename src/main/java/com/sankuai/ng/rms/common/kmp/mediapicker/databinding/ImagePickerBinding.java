/*
 * Binds the image picker screen layout to typed references for eleven child views, among them two
 * lists, three buttons, two RelativeLayouts and a plain View. inflate expands the layout and
 * passes its root to bind; the one-argument inflate does this with no parent and no attaching.
 * bind looks the views up one by one in a fixed order and builds the binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id it failed to
 * find. getRoot and getRootView return the same ConstraintLayout root.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ng.rms.common.kmp.mediapicker.PickerResources;
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.view.GestureRecyclerView;

public final class ImagePickerBinding implements android.viewbinding.ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final ImageView imageFoldersIcon;

    public final LinearLayout imageFolders;

    public final RelativeLayout actionBar;

    public final RelativeLayout mainBottom;

    /**
     * A plain RecyclerView, while imagesList is typed as GestureRecyclerView. findViewById's
     * result is cast to the declared type on assignment in bind, so a view of another class under
     * that id fails with ClassCastException.
     */
    public final RecyclerView imageFoldersList;

    public final GestureRecyclerView imagesList;

    public final Button commitButton;

    public final TextView imageFoldersText;

    public final Button previewButton;

    /**
     * Typed only as View, so bind accepts any view class under this id.
     */
    public final View darkMask;

    @Override
    public View getRoot() {
        return getRootView();
    }

    private ImagePickerBinding(ConstraintLayout rootView, ImageButton backButton, ImageView imageFoldersIcon, LinearLayout imageFolders, RelativeLayout actionBar, RelativeLayout mainBottom,
                               RecyclerView imageFoldersList, GestureRecyclerView imagesList, Button commitButton,
                               TextView imageFoldersText, Button previewButton, View darkMask) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.imageFoldersIcon = imageFoldersIcon;
        this.imageFolders = imageFolders;
        this.actionBar = actionBar;
        this.mainBottom = mainBottom;
        this.imageFoldersList = imageFoldersList;
        this.imagesList = imagesList;
        this.commitButton = commitButton;
        this.imageFoldersText = imageFoldersText;
        this.previewButton = previewButton;
        this.darkMask = darkMask;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The same as inflate(inflater, null, false). The root is inflated without layout params from
     * a parent and is not attached anywhere.
     */
    public static ImagePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImagePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is not handed to inflate for attaching. addView runs afterwards only when
        // asked, so bind always gets the layout root itself. parent must be non-null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(PickerResources.Layout.activity_imagepicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImagePickerBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups follow a fixed order. If both the back button and the commit button were
            // missing, only the back button's id would be reported, because the first null ends
            // the chain.
            id = PickerResources.Id.iv_actionBar_back;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton != null) {
                id = PickerResources.Id.iv_main_imageFolders_icon;
                ImageView imageFoldersIcon = rootView.findViewById(id);
                if (imageFoldersIcon != null) {
                    id = PickerResources.Id.ll_main_imageFolders;
                    LinearLayout imageFolders = rootView.findViewById(id);
                    if (imageFolders != null) {
                        id = PickerResources.Id.rl_actionBar;
                        RelativeLayout actionBar = rootView.findViewById(id);
                        if (actionBar != null) {
                            id = PickerResources.Id.rl_main_bottom;
                            RelativeLayout mainBottom = rootView.findViewById(id);
                            if (mainBottom != null) {
                                id = PickerResources.Id.rv_main_imageFolders;
                                RecyclerView imageFoldersList = rootView.findViewById(id);
                                if (imageFoldersList != null) {
                                    id = PickerResources.Id.rv_main_images;
                                    GestureRecyclerView imagesList = rootView.findViewById(id);
                                    if (imagesList != null) {
                                        id = PickerResources.Id.tv_actionBar_commit;
                                        Button commitButton = rootView.findViewById(id);
                                        if (commitButton != null) {
                                            id = PickerResources.Id.tv_main_imageFolders;
                                            TextView imageFoldersText = rootView.findViewById(id);
                                            if (imageFoldersText != null) {
                                                id = PickerResources.Id.tv_main_preview;
                                                Button previewButton = rootView.findViewById(id);
                                                if (previewButton != null) {
                                                    id = PickerResources.Id.v_dark_mask;
                                                    View darkMask = rootView.findViewById(id);
                                                    if (darkMask != null) {
                                                        // Reached only when all eleven lookups returned
                                                        // non-null. The root cast throws ClassCastException
                                                        // if the layout root is not a ConstraintLayout.
                                                        return new ImagePickerBinding((ConstraintLayout) rootView, backButton,
                                                                imageFoldersIcon, imageFolders, actionBar, mainBottom, imageFoldersList,
                                                                imagesList, commitButton, imageFoldersText, previewButton,
                                                                darkMask);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. id still holds that lookup's id, which
            // is used for the message.
            break missingId;
        }
        // Resolves the numeric id to its resource name, so the exception message identifies the
        // view by name rather than number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
