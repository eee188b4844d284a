package com.meituan.mmp.lib.hera;

/**
 * The mini-program container's resource ids, grouped by type, as its views and dialogs look them
 * up; each stands for the same resource in this package's R.
 */
public final class HeraResources {

    private HeraResources() {
    }

    public static final class Id {
        public static final int content = R.id.content;
        public static final int img_back = R.id.img_back;
        public static final int img_menu = R.id.img_menu;
        public static final int mmp_setting_back = R.id.mmp_setting_back;
        public static final int mmp_title = R.id.mmp_title;
        public static final int progress_bar = R.id.progress_bar;
        public static final int title = R.id.title;
    }

    public static final class Layout {
        public static final int mmp_dialog_more_data = R.layout.mmp_dialog_more_data;
    }

    public static final class Layout2 {
        public static final int mmp_toolbar_layout = R.layout.mmp_toolbar_layout;
    }

    public static final class Strings {
        public static final int mmp_back = R.string.mmp_back;
    }

    public static final class Style {
        public static final int MMPDialogLikePage = R.style.MMPDialogLikePage;
    }
}
