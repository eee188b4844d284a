package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import com.sankuai.ngboss.ui.select.NGSelectView;

/**
 * Binding for ng_menu_price_sync_dialog: the views and variables that DataBindingSyncView fills.
 */
public abstract class DialogSyncBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ngImgClose;

    @NonNull
    public final NGSelectView ngPriceSyncList;

    @NonNull
    public final Button ngSync;

    protected DialogSyncBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ngImgClose, NGSelectView ngPriceSyncList, Button ngSync) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngImgClose = ngImgClose;
        this.ngPriceSyncList = ngPriceSyncList;
        this.ngSync = ngSync;
    }
}
