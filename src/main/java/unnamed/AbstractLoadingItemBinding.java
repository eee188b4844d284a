package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for ng_video_refresh_layout: the views and variables that LoadingItemBinding fills.
 */
public abstract class AbstractLoadingItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ngRefreshImg;

    @NonNull
    public final TextView tvLoading;

    protected AbstractLoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ngRefreshImg, TextView tvLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngRefreshImg = ngRefreshImg;
        this.tvLoading = tvLoading;
    }
}
