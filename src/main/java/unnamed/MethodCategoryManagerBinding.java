package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.BaseDishParameterViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

/**
 * Generated binding for ng_dish_method_category_manager_fragment: fills the fields of DishMethodCategoryManagerBinding from the views tagged binding_N.
 * The page (category) fills the name line and the save button.
 */
public class MethodCategoryManagerBinding extends DishMethodCategoryManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x4L for invalidate all
    private long mDirtyFlags = -1L;

    public MethodCategoryManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MethodCategoryManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (NGSingleLineEditView) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[4]);
        root.setTag(null);
        this.hintText.setTag(null);
        this.nameEdit.setTag(null);
        this.saveButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.category == variableId) {
            setCategory((BaseDishParameterFragment) variable);
        } else if (com.sankuai.ngboss.BR.viewModel == variableId) {
            setViewModel((BaseDishParameterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCategory(@Nullable BaseDishParameterFragment category) {
        this.category = category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.category);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BaseDishParameterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseDishParameterFragment page = category;
        if ((dirtyFlags & 0x5L) != 0 && page != null) {
            // The page's field name titles the name line, its title is the hint; save submits the page.
            NGSingleLineEditView.setTitle(nameEdit, page.fieldName);
            NGSingleLineEditView.setHint(nameEdit, page.title);
            saveButton.setText("保存");
            saveButton.setOnClickListener(page::onConfirmClick);
        }
    }
}
