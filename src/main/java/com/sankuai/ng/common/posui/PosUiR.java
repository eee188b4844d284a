package com.sankuai.ng.common.posui;

import com.sankuai.ngboss.R;

/**
 * The POS UI kit's resource ids by type, as the app's R holds them.
 */
public final class PosUiR {

    private PosUiR() {
    }

    public static final class Style {
        public static final int EditLabelDialog = R.style.EditLabelDialog;
    }

    public static final class Layout2 {
        public static final int posui_dialog_edit_label = R.layout.posui_dialog_edit_label;
    }

    public static final class Id {
        public static final int ll_save = R.id.ll_save;
        public static final int v2_edit_tag_dialog_ensure_bt = R.id.v2_edit_tag_dialog_ensure_bt;
        public static final int v2_edit_tag_dialog_et = R.id.v2_edit_tag_dialog_et;
    }
}
