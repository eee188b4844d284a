package com.sankuai.ng.rms.common.kmp.mediapicker;

import com.sankuai.ngboss.R;

import unnamed.ColorIds;
import unnamed.PickerIconIds;

/**
 * The media picker's resource ids by type: the numbers the id tables hold where they hold one, else
 * the app's R ids of the same name.
 */
public final class PickerResources {

    private PickerResources() {
    }

    public static final class Drawable {
        public static final int icon_image_default = PickerIconIds.icon_image_default;
        public static final int icon_image_error = PickerIconIds.icon_image_error;
    }

    public static final class Layout {
        public static final int activity_imagepicker = R.layout.activity_imagepicker;
        public static final int activity_pre_image = R.layout.activity_pre_image;
        public static final int fragment_image_preview = R.layout.fragment_image_preview;
        public static final int fragment_video_preview = R.layout.fragment_video_preview;
        public static final int item_recyclerview_folder = R.layout.item_recyclerview_folder;
    }

    public static final class Id {
        public static final int iv_actionBar_back = R.id.iv_actionBar_back;
        public static final int iv_item_check = R.id.iv_item_check;
        public static final int iv_item_imageCover = R.id.iv_item_imageCover;
        public static final int iv_main_imageFolders_icon = R.id.iv_main_imageFolders_icon;
        public static final int iv_pre_image = R.id.iv_pre_image;
        public static final int iv_pre_play = R.id.iv_pre_play;
        public static final int ll_main_imageFolders = R.id.ll_main_imageFolders;
        public static final int rl_actionBar = R.id.rl_actionBar;
        public static final int rl_main_bottom = R.id.rl_main_bottom;
        public static final int rv_main_imageFolders = R.id.rv_main_imageFolders;
        public static final int rv_main_images = R.id.rv_main_images;
        public static final int tv_actionBar_commit = R.id.tv_actionBar_commit;
        public static final int tv_item_check_order = R.id.tv_item_check_order;
        public static final int tv_item_folderName = R.id.tv_item_folderName;
        public static final int tv_item_imageSize = R.id.tv_item_imageSize;
        public static final int tv_main_imageFolders = R.id.tv_main_imageFolders;
        public static final int tv_main_preview = R.id.tv_main_preview;
        public static final int tv_pre_custom_action = R.id.tv_pre_custom_action;
        public static final int v_dark_mask = R.id.v_dark_mask;
        public static final int v_mask = R.id.v_mask;
        public static final int vp_main_preImage = R.id.vp_main_preImage;
        public static final int vv_pre_video = R.id.vv_pre_video;
    }

    public static final class color {
        public static final int tool_bar_color = ColorIds.tool_bar_color;
    }
}
