package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import com.sankuai.ngboss.ui.select.NGSelectView;

/**
 * Binding for ng_single_select_fragment: the views and variables that NGSelectViewBinding fills.
 */
public abstract class NGSelectLayoutBinding extends ViewDataBinding {

    @NonNull
    public final NGSelectView selectView;

    protected NGSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSelectView selectView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectView = selectView;
    }
}
