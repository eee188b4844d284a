/*
 * Data-binding class for a sell-out import layout that has no variables. The constructor maps the
 * view tree and marks everything dirty. executeBindings then fills three NGSingleLineView rows
 * with fixed string resources. One dirty bit, guarded by the instance lock, records whether that
 * fill is still pending. setVariable and onFieldChange never accept or observe anything, so the
 * fill only runs again after invalidateAll.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineView;
import android.databinding.DataBindingComponent;

public class DishSellOutImportBinding extends DishSellOutImportFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that carry no binding expression, with their slots in the mapBindings array:
     * the rule text goes in slot 4 and the next button in slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so no field change ever asks for a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds8.ng_dish_sell_out_import_rule, 4);
        sViewsWithIds.put(ViewIds8.ng_dish_sell_out_import_fragment_next, 5);
    }

    public DishSellOutImportBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view and fills a six-slot array (indices 0 to 5), which the
        // private constructor then unpacks by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private DishSellOutImportBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The arguments follow the superclass constructor's parameter order, not slot order. A
        // wrong index would cast the wrong view or throw ClassCastException.
        super(dataBindingComponent, view, 0, (NGSingleLineView) objArr[2], (Button) objArr[5], (NGSingleLineView) objArr[3], (NGSingleLineView) objArr[1], (TextView) objArr[4]);
        // Setting -1 turns on every bit, and the invalidateAll call below narrows it to bit 1.
        // Either way the first executeBindings performs the fill.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) objArr[0];
        // Clears the tags that mapBindings read on these views.
        this.rootLayout.setTag(null);
        this.sellOutLine.setTag(null);
        this.priceLine.setTag(null);
        this.stockLine.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing the flags under the lock means an invalidateAll running at the
            // same time sets the bit again and causes one more pass, rather than being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is the only flag used. When it is set, all six texts are loaded again from
        // resources.
        if ((j & 1) != 0) {
            NGSingleLineView.setTitle(this.sellOutLine, this.sellOutLine.getResources().getString(StringRes3.ng_dish_sell_out_import_category));
            NGSingleLineView.setText(this.sellOutLine, this.sellOutLine.getResources().getString(StringRes3.ng_dish_sell_out_config_category_rule1));
            NGSingleLineView.setTitle(this.priceLine, this.priceLine.getResources().getString(StringRes3.ng_dish_sell_out_import_category_instore));
            NGSingleLineView.setHint(this.priceLine, this.priceLine.getResources().getString(StringRes3.ng_dish_sell_out_import_choose));
            NGSingleLineView.setTitle(this.stockLine, this.stockLine.getResources().getString(StringRes3.ng_dish_sell_out_import_name));
            NGSingleLineView.setText(this.stockLine, this.stockLine.getResources().getString(StringRes3.ng_dish_sell_out_config_name_rule1));
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
