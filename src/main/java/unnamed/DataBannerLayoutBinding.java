package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Data-binding base for layout ng_home_data_banner_layout, which the home data card includes. The layout maps no views
 * and states no variables.
 */
public abstract class DataBannerLayoutBinding extends ViewDataBinding {

    protected DataBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
