package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.databinding.OperationItemBinding;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Generated binding for ng_promotion_detail_operation_record_item: the selection marks (tags binding_2..4) and the
 * text view tagged binding_1, which shows the item's time, operation and operator.
 */
public class PromotionDetailOperationRecordItemBinding extends OperationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView mboundView1;
    // 0x1L: item, 0x2L: invalidate all
    private long mDirtyFlags = -1L;

    public PromotionDetailOperationRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PromotionDetailOperationRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (View) bindings[3], (View) bindings[4]);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.selectedIndicator.setTag(null);
        this.selectedView.setTag(null);
        this.unselectedView.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.item == variableId) {
            setItem((OperationItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable OperationItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Shows "time  operation  operator" of the item, or nothing without one.
     */
    @Override
    protected void executeBindings() {
        OperationItem item;
        synchronized (this) {
            mDirtyFlags = 0;
            item = mItem;
        }
        String text = item == null ? null
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getOperationTime()))
                + "  " + item.getOperationName() + "  " + item.getOperatorName();
        mboundView1.setText(text);
    }
}
