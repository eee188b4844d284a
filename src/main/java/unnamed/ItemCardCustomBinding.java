package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

/**
 * Binding for ng_item_card_custom: the views and variables that TvCustomBinding fills.
 */
public abstract class ItemCardCustomBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvCustom;

    protected ItemCardCustomBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvCustom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCustom = tvCustom;
    }
}
