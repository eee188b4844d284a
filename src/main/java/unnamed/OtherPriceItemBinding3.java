/*
 * Data binding for an other-price item. It shows the item's title in labelView and its price text
 * in inputView, and copies edits back into the bound OtherPriceItemVO. dirtyFlags marks pending
 * work: invalidateAll sets it and requests a rebind, and executeBindings takes and clears it under
 * the lock before touching views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

public class OtherPriceItemBinding3
extends OtherPriceItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Fires when inputView's text changes and writes the new text into the bound item. With no
     * item bound, the edit is not stored.
     */
    private ChangeListener priceListener = new ChangeListener(){

        @Override
        public void onChange() {
            String priceText = TextViewBindingAdapter.getTextString(OtherPriceItemBinding3.this.inputView);
            OtherPriceItemVO item = OtherPriceItemBinding3.this.otherPriceItem;
            if (item != null) {
                item.setPriceText(priceText);
            }
        }
    };
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until bindings run. The
     * constructor's invalidateAll then sets it to 2.
     */
    private long dirtyFlags = -1;

    static {
        // Maps the unit and separator view ids to slots 3 and 4 of the bindings array, which the
        // constructor casts to the base class views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_sale_price_unit, 3);
        sViewsWithIds.put(ViewIds8.ng_seg_line, 4);
    }

    public OtherPriceItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills five slots. Slots 0 to 2 hold the root layout, label and input that
        // the next constructor casts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private OtherPriceItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView)bindings[1], (EditText)bindings[2], (TextView)bindings[3], (View)bindings[4]);
        this.rootLayout = (RelativeLayout)bindings[0];
        // Tags are cleared after mapping so these views no longer carry binding tags.
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.inputView.setTag(null);
        this.setRootTag(view);
        // Marks everything dirty so the first executeBindings sets the text and attaches the
        // watcher.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag set here. It falls inside mask 3, which refreshes the text,
            // and matches mask 2, which attaches the watcher.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a change made while binding marks the
            // binding dirty again.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OtherPriceItemVO item = this.otherPriceItem;
        String title = null;
        String priceText = null;
        // Title and price are read only when the item is non-null. With flags 2 and no item, both
        // texts are set to null.
        if ((3L & flags) != 0L && item != null) {
            title = item.getTitle();
            priceText = item.getPriceText();
        }
        if ((3L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, title);
            TextViewBindingAdapter.setText(this.inputView, priceText);
        }
        if ((flags & 2L) != 0L) {
            // Attaches the watcher only when bit 2 is set, passing only the last, change-listener
            // argument.
            TextViewBindingAdapter.setTextWatcher(this.inputView, null, null, null, this.priceListener);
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
