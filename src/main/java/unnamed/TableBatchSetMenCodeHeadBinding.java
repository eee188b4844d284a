package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for ng_table_batch_set_men_code_head_layout: the count of selected tables and the
 * action that generates their codes. TableAreaBinding fills it.
 */
public abstract class TableBatchSetMenCodeHeadBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ngArrowIndicator;
    @NonNull
    public final TextView ngTableAreaSelect;
    @NonNull
    public final TextView selectCount;

    protected TableBatchSetMenCodeHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ngArrowIndicator, TextView ngTableAreaSelect, TextView selectCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngArrowIndicator = ngArrowIndicator;
        this.ngTableAreaSelect = ngTableAreaSelect;
        this.selectCount = selectCount;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    @NonNull
    public static TableBatchSetMenCodeHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return (TableBatchSetMenCodeHeadBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutRes4.ng_table_batch_set_men_code_head_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
