package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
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

    protected LinkedSelectBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout ngBottomButton, LinkedRecyclerView ngLinkedTable, Button ngNext, NGCheckBox ngSelectAll, TextView ngSelectTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngBottomButton = ngBottomButton;
        this.ngLinkedTable = ngLinkedTable;
        this.ngNext = ngNext;
        this.ngSelectAll = ngSelectAll;
        this.ngSelectTotal = ngSelectTotal;
    }
}
