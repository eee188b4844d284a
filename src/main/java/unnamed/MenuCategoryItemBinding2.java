package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuCategoryItemBinding2 extends MenuCategoryItemBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout topLayout;
    @NonNull
    private final LinearLayout bottomLayout;
    private long mDirtyFlags;

    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{
                "ng_menu_category_normal_item", "ng_menu_category_normal_item",
                "ng_menu_category_normal_item", "ng_menu_category_normal_item",
                "ng_menu_category_normal_item", "ng_menu_category_normal_item",
                "ng_menu_category_normal_item", "ng_menu_category_normal_item"},
                new int[]{2, 3, 4,
                        5, 6, 7, 8, 9},
                new int[]{
                        LayoutRes4.ng_menu_category_normal_item, LayoutRes4.ng_menu_category_normal_item,
                        LayoutRes4.ng_menu_category_normal_item, LayoutRes4.ng_menu_category_normal_item,
                        LayoutRes4.ng_menu_category_normal_item, LayoutRes4.ng_menu_category_normal_item,
                        LayoutRes4.ng_menu_category_normal_item, LayoutRes4.ng_menu_category_normal_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_selected_name, 10);
        sViewsWithIds.put(ViewIds8.ng_selected_delete, 11);
        sViewsWithIds.put(ViewIds8.ng_line_arrow, 12);
        sViewsWithIds.put(ViewIds8.ng_line_arrow_time, 13);
    }

    public MenuCategoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MenuCategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 8, (PeriodRowBinding) bindings[2], (PeriodRowBinding) bindings[3], (PeriodRowBinding) bindings[4], (PeriodRowBinding) bindings[5], (PeriodRowBinding) bindings[8], (PeriodRowBinding) bindings[9], (ImageView) bindings[12], (ImageView) bindings[13], (PeriodRowBinding) bindings[7], (ImageView) bindings[11], (TextView) bindings[10], (PeriodRowBinding) bindings[6]);
        this.mDirtyFlags = -1L;

        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        setContainedBinding(this.headerRow);
        setContainedBinding(this.editRow);
        setContainedBinding(this.nameRow);
        setContainedBinding(this.priceRow);
        setContainedBinding(this.moveRow);
        setContainedBinding(this.removeRow);
        setContainedBinding(this.actionRow);
        setContainedBinding(this.footerRow);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeItemIcon(PeriodRowBinding row, int localFieldId)
    {
        if (localFieldId == BR.all)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTitle(PeriodRowBinding row, int localFieldId)
    {
        if (localFieldId == BR.all)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPrice(PeriodRowBinding row, int localFieldId)
    {
        if (localFieldId == BR.all)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemEnabled(PeriodRowBinding row, int localFieldId)
    {
        if (localFieldId == BR.all)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemSelected(PeriodRowBinding row, int localFieldId)
    {
        if (localFieldId == BR.all)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemCount(PeriodRowBinding row, int localFieldId)
    {
        if (localFieldId == BR.all)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemVisible(PeriodRowBinding row, int localFieldId)
    {
        if (localFieldId == BR.all)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemData(PeriodRowBinding row, int localFieldId)
    {
        if (localFieldId == BR.all)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
            {
                return true;
            }
        }
        if ((this.headerRow.hasPendingBindings()))
        {
            return true;
        }
        if ((this.editRow.hasPendingBindings()))
        {
            return true;
        }
        if ((this.nameRow.hasPendingBindings()))
        {
            return true;
        }
        if ((this.priceRow.hasPendingBindings()))
        {
            return true;
        }
        if ((this.footerRow.hasPendingBindings()))
        {
            return true;
        }
        if ((this.actionRow.hasPendingBindings()))
        {
            return true;
        }
        if ((this.moveRow.hasPendingBindings()))
        {
            return true;
        }
        if ((this.removeRow.hasPendingBindings()))
        {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 256L;
        }
        this.headerRow.invalidateAll();
        this.editRow.invalidateAll();
        this.nameRow.invalidateAll();
        this.priceRow.invalidateAll();
        this.footerRow.invalidateAll();
        this.actionRow.invalidateAll();
        this.moveRow.invalidateAll();
        this.removeRow.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeItemData((PeriodRowBinding) object, fieldId);
            case 1:
                return onChangeItemCount((PeriodRowBinding) object, fieldId);
            case 2:
                return onChangeItemTitle((PeriodRowBinding) object, fieldId);
            case 3:
                return onChangeItemPrice((PeriodRowBinding) object, fieldId);
            case 4:
                return onChangeItemIcon((PeriodRowBinding) object, fieldId);
            case 5:
                return onChangeItemSelected((PeriodRowBinding) object, fieldId);
            case 6:
                return onChangeItemEnabled((PeriodRowBinding) object, fieldId);
            case 7:
                return onChangeItemVisible((PeriodRowBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.headerRow);
        ViewDataBinding.executeBindingsOn(this.editRow);
        ViewDataBinding.executeBindingsOn(this.nameRow);
        ViewDataBinding.executeBindingsOn(this.priceRow);
        ViewDataBinding.executeBindingsOn(this.footerRow);
        ViewDataBinding.executeBindingsOn(this.actionRow);
        ViewDataBinding.executeBindingsOn(this.moveRow);
        ViewDataBinding.executeBindingsOn(this.removeRow);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
