package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel.DownloadCenterViewModel;

/**
 * Binding of layout ng_download_center_fragment: the file list, the empty and error views, and the
 * frame that holds the debug view.
 */
public abstract class DownloadCenterBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;

    @NonNull
    public final View errorView;

    @NonNull
    public final FrameLayout ngFlContent;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The page's view model; subclasses supply setViewModel.
     */
    @Bindable
    protected DownloadCenterViewModel mViewModel;

    protected DownloadCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View emptyView, View errorView, FrameLayout ngFlContent, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.ngFlContent = ngFlContent;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable DownloadCenterViewModel viewModel);
}
