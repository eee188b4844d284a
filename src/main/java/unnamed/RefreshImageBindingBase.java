package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Binding for ng_video_wifi: the views and variables that RefreshImageBinding fills.
 */
public abstract class RefreshImageBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ngRefreshImg;

    protected RefreshImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView ngRefreshImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngRefreshImg = ngRefreshImg;
    }
}
