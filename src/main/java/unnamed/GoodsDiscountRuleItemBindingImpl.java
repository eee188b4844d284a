package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

/**
 * Binding for the ng_goods_discount_rule_item row: the rule's title (label), its rate input and its
 * dish description.
 */
public class GoodsDiscountRuleItemBindingImpl extends GoodsDiscountRuleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; slots 1 to 10 follow the base constructor's view order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_view, 1);
        sViewsWithIds.put(R.id.header_view, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.root_layout, 6);
        sViewsWithIds.put(R.id.line_edit_view, 7);
        sViewsWithIds.put(R.id.title_view, 8);
        sViewsWithIds.put(R.id.value_view, 9);
        sViewsWithIds.put(R.id.description_view, 10);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a new item, bit 0x2 a new label and bit 0x4 a full rebind; -1 sets every bit so
     * the first pass binds.
     */
    private long mDirtyFlags = -1L;

    public GoodsDiscountRuleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private GoodsDiscountRuleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[4]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[6]
                , (NGSingleLineEditView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only item has a BR id; the label is set through setLabel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((GoodsDiscountRuleItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable GoodsDiscountRuleItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // BR has no label id, so no property change is notified; the adapter binds at once.
        super.requestRebind();
    }

    /** Writes the rate field's text into the bound rule, as the layout's two-way rate binding does. */
    private final ChangeListener lineEditViewtextAttrChanged = () -> {
        GoodsDiscountRuleItem boundItem = item;
        if (boundItem != null) {
            boundItem.setRate(NGSingleLineEditView.getTextFromView(lineEditView));
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDiscountRuleItem item = this.item;
        String label = this.label;
        String itemRateText = null;
        String itemDescription = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                itemRateText = item.getRateText();
                itemDescription = item.getDescription();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            NGSingleLineEditView.setText(this.lineEditView, itemRateText);
            // The adapter rewrites this view as "折扣菜品(n)" when a dish is removed.
            TextViewBindingAdapter.setText(this.valueView, itemDescription);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, label);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Two-way rate: the typed rate goes back into the bound rule.
            NGSingleLineEditView.setTextWatcher(this.lineEditView, lineEditViewtextAttrChanged);
        }
    }
}
