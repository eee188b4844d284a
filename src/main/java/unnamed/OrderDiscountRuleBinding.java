/*
 * Two-way data binding between an OrderDiscountRuleTO and one NGSingleLineEditView inside a
 * LinearLayout root. Bits in dirtyFlags record pending work: 0x1 for a new view model and 0x4 for
 * a full invalidation. executeBindings applies the fixed edit-view setup only for 0x4, and pushes
 * discountRateStr into the view when either bit is set. Text typed into the view flows back
 * through onChangeListener to setDiscountRateStr. Every access to dirtyFlags is synchronized on
 * the binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public class OrderDiscountRuleBinding extends OrderDiscountRuleBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout container;

    /**
     * Reads the view's current text on each change and writes it to whichever view model is set at
     * that moment; if none is set, the text is dropped.
     */
    private ChangeListener onChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String value = NGSingleLineEditView.getTextFromView(editView);
            // 将输入内容写回 OrderDiscountRuleTO.discountRateStr
            OrderDiscountRuleTO viewModel = OrderDiscountRuleBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setDiscountRateStr(value);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private long dirtyFlags = -1;

    public OrderDiscountRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views, index 0 the root container and index 1 the edit view,
        // which the private constructor below unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OrderDiscountRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // Clears the view tags once the views are bound.
        this.editView.setTag(null);

        setRootTag(root);
        // Ensures the first executeBindings runs the full setup.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the 0x4 pass both sets up the view and, through the 0x5
            // mask, rebinds the text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OrderDiscountRuleTO ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // ORs the bit in so that bits already pending are kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets changes made during this pass set fresh
            // bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO ViewModel = this.viewModel;
        java.lang.String viewModelDiscountRateStr = null;

        // With flags 0x1 only the text is read and set; with flags 0x4 the setup block below also
        // runs.
        if ((dirtyFlags & 0x5L) != 0) {

                if (ViewModel != null) {
                    // read com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO.discountRateStr
                    viewModelDiscountRateStr = ViewModel.getDiscountRateStr();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            NGSingleLineEditView.setTextBold(this.editView,
                    Boolean.TRUE);
            NGSingleLineEditView.setHint(this.editView,
                    "例：打8折请填写80");
            // Limits entry to two characters.
            NGSingleLineEditView.setMaxLength(this.editView,
                    2);
            NGSingleLineEditView.setTextWatcher(this.editView,
                    onChangeListener);
            NGSingleLineEditView.setTitle(this.editView,
                    "整单折扣率");
            NGSingleLineEditView.setUnitText(this.editView,
                    "%");
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With no view model set, null is passed as the text.
            NGSingleLineEditView.setText(this.editView,
                    viewModelDiscountRateStr);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    public void setHandler(@Nullable OrderDiscountRuleAdapter.Handler handler) {
        // Stored without setting dirty bits or requesting a rebind; executeBindings does not read
        // it.
        this.handler = handler;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; the cast throws ClassCastException if the value is not an
        // OrderDiscountRuleTO.
        if (BR.viewModel == variableId) {
            setViewModel((OrderDiscountRuleTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
