package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_table_fragment_batch_delete_table: the views and variables that TableContentBinding fills.
 */
public abstract class TableContentBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout ngTableBottomButton;

    @NonNull
    public final RecyclerView ngTableCategory;

    @NonNull
    public final Button ngTableConfirmDelete;

    @NonNull
    public final LinearLayout ngTableContent;

    @NonNull
    public final RecyclerView ngTableTables;

    @NonNull
    public final RelativeLayout rootLayout;

    protected TableContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ngTableBottomButton, RecyclerView ngTableCategory, Button ngTableConfirmDelete, LinearLayout ngTableContent, RecyclerView ngTableTables, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngTableBottomButton = ngTableBottomButton;
        this.ngTableCategory = ngTableCategory;
        this.ngTableConfirmDelete = ngTableConfirmDelete;
        this.ngTableContent = ngTableContent;
        this.ngTableTables = ngTableTables;
        this.rootLayout = rootLayout;
    }

    /** Inflates ng_table_fragment_batch_delete_table and binds it. */
    @NonNull
    public static TableContentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (TableContentBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.ng_table_fragment_batch_delete_table, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
