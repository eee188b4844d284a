/*
 * Binds a FullReduceRuleItemVO to a row made of a LinearLayout root and one TextView showing the
 * item's getRuleShowStr. dirtyFlags tracks pending work: bit 0 is set by setItem and bit 1 by
 * invalidateAll. executeBindings takes and clears the flags under the lock, then updates the text
 * when either bit was set. Flags start at -1, so the first rebind always sets the text.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.FullReduceRuleItemVO;

public class FullReduceRuleItemBinding2Impl extends FullReduceRuleItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView ruleTextView;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1;


    public FullReduceRuleItemBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views: index 0 is the root layout and index 1 is the rule TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FullReduceRuleItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate the view.
        this.rootLayout.setTag(null);

        this.ruleTextView = (TextView) bindings[1];
        this.ruleTextView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        FullReduceRuleItemVO item;
        String ruleTextViewRuleShowStr = null;

        // Flags are read and zeroed together under the lock, so a change arriving while binding
        // runs sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        item = this.mItem;

        // Mask 3 covers bit 0 from setItem and bit 1 from invalidateAll; with a null item the text
        // is set to null.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                ruleTextViewRuleShowStr = item.getRuleShowStr();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.ruleTextView, ruleTextViewRuleShowStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 2 rather than OR-ing it in, dropping a pending bit 0; the text is still
            // refreshed because mask 3 includes bit 2's neighbour bit 1.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localizedResourceId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is reported as not handled.
        switch (localizedResourceId) {
            default:
                return false;
        }
    }

    @Override
    public void setItem(@Nullable FullReduceRuleItemVO item) {
        this.mItem = item;
        synchronized (this) {
            // Marks the item bit, then notifies observers of BR.item and schedules a rebind.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((FullReduceRuleItemVO) variable);
            return true;
        }
        return false;
    }
}
