package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for ng_menu_category_normal_item: the views and variables that TitleNameItemBinding fills.
 */
public abstract class PeriodRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView rootLayout;

    @NonNull
    public final TextView ngTitle;

    @NonNull
    public final LinearLayout view0;

    protected PeriodRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView rootLayout, TextView ngTitle, LinearLayout view0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ngTitle = ngTitle;
        this.view0 = view0;
    }
}
