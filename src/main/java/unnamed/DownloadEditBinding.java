package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel.DownloadCenterViewModel;

/**
 * Binding of layout ng_download_edit_fragment: the file list in edit mode, the select-all button
 * with its icon, the selected count and the batch delete button.
 */
public abstract class DownloadEditBinding extends ViewDataBinding {
    @NonNull
    public final TextView batchDeleteButton;

    @NonNull
    public final RecyclerView fileRecyclerView;

    @NonNull
    public final View selectAllButton;

    @NonNull
    public final ImageView selectAllIcon;

    @NonNull
    public final TextView selectedCountText;

    /**
     * The view model shared with the download center page; subclasses supply setViewModel.
     */
    @Bindable
    protected DownloadCenterViewModel mViewModel;

    protected DownloadEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView batchDeleteButton, RecyclerView fileRecyclerView, View selectAllButton,
            ImageView selectAllIcon, TextView selectedCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batchDeleteButton = batchDeleteButton;
        this.fileRecyclerView = fileRecyclerView;
        this.selectAllButton = selectAllButton;
        this.selectAllIcon = selectAllIcon;
        this.selectedCountText = selectedCountText;
    }

    public abstract void setViewModel(@Nullable DownloadCenterViewModel viewModel);
}
