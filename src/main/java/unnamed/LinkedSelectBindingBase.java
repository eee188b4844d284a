package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.sankuai.ngboss.ui.linkedrecyclerview.LinkedRecyclerView;
import com.sankuai.ngboss.ui.select.NGCheckBox;

/**
 * Binding for ng_table_select_fragment: the views and variables that LinkedSelectBinding fills.
 */
public abstract class LinkedSelectBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout ngBottomButton;

    @NonNull
    public final LinkedRecyclerView ngLinkedTable;

    @NonNull
    public final Button ngNext;

    @NonNull
    public final NGCheckBox ngSelectAll;

    @NonNull
    public final TextView ngSelectTotal;

    /**
     * The page that hosts the layout.
     */
    @Nullable
    protected Fragment mFragment;

    protected LinkedSelectBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout ngBottomButton, LinkedRecyclerView ngLinkedTable, Button ngNext, NGCheckBox ngSelectAll, TextView ngSelectTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngBottomButton = ngBottomButton;
        this.ngLinkedTable = ngLinkedTable;
        this.ngNext = ngNext;
        this.ngSelectAll = ngSelectAll;
        this.ngSelectTotal = ngSelectTotal;
    }

    /**
     * Sets the page that hosts the layout.
     */
    public abstract void setFragment(@Nullable Fragment fragment);

    @Nullable
    public Fragment getFragment() {
        return mFragment;
    }

    /**
     * Inflates ng_table_select_fragment with the default binding component.
     */
    @NonNull
    public static LinkedSelectBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return (LinkedSelectBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_table_select_fragment,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
