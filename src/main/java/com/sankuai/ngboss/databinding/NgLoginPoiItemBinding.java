package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Views of one store row (ng_login_poi_item): the row container, store name, store number, org
 * code and the mark of the current store.
 */
public final class NgLoginPoiItemBinding {

    @NonNull
    public final LinearLayout llPoiContainer;

    @NonNull
    public final TextView tvPoiName;

    @NonNull
    public final TextView tvPoiNum;

    @NonNull
    public final TextView tvOrgCode;

    @NonNull
    public final ImageView ivSelected;

    private NgLoginPoiItemBinding(@NonNull View root) {
        llPoiContainer = (LinearLayout) root;
        tvPoiName = root.findViewById(R.id.tv_poi_name);
        tvPoiNum = root.findViewById(R.id.tv_poi_num);
        tvOrgCode = root.findViewById(R.id.tv_org_code);
        ivSelected = root.findViewById(R.id.iv_selected);
    }

    /**
     * Binds the views of an inflated ng_login_poi_item row.
     */
    @NonNull
    public static NgLoginPoiItemBinding bind(@NonNull View view) {
        return new NgLoginPoiItemBinding(view);
    }

    /**
     * The row's root view.
     */
    @NonNull
    public LinearLayout getRoot() {
        return llPoiContainer;
    }
}
