package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.ngboss.R;

/**
 * Views of the load-more footer row (ng_load_more_item): the turning loading icon.
 */
public final class LoadingItemBinding {

    @NonNull
    public final ImageView loadingIcon;

    private LoadingItemBinding(@NonNull View root) {
        loadingIcon = root.findViewById(R.id.loading_icon);
    }

    /**
     * Binds the views of an inflated ng_load_more_item row.
     */
    @NonNull
    public static LoadingItemBinding bind(@NonNull View view) {
        return new LoadingItemBinding(view);
    }
}
