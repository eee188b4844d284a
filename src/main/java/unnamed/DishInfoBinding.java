/*
 * Data binding for a layout with one variable, a rule item, whose text is shown in the rule text
 * view. Setting the item marks dirty bit 1 and schedules a rebind; invalidateAll sets bit 2.
 * executeBindings takes a copy of the flags and clears them under the lock, then writes the item's
 * text when either bit is set.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class DishInfoBinding extends AddRuleItemBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;

    public DishInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Two slots are mapped: index 0 is the root LinearLayout and index 1 the rule text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable FullReduceRuleAdapter.RuleItem Model)
    {
        this.model = Model;
        synchronized (this)
        {
            // Example: flags 0 become 1; the next executeBindings sees 1 & 3 != 0 and writes the
            // item's text.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        // Copy-and-clear under the lock means a setModel from another thread during binding sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ModelTitle = null;
        FullReduceRuleAdapter.RuleItem Model = model;

        if ((dirtyFlags & 3L) != 0)
        {


            // With a null model ModelTitle stays null, and that null is what gets passed to the
            // text view.
            if (Model != null)
            {
                // read model.title
                ModelTitle = Model.getText();
            }
        }
        if ((dirtyFlags & 3L) != 0)
        {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ruleText, ModelTitle);
        }
    }

    private DishInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The text view from slot 1 goes to the superclass constructor, which holds it as
        // ruleText.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.ruleText.setTag(null);
        setRootTag(root);
        // Marks all work pending so the first rebind writes the text even if setModel is never
        // called.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of another type for BR.model throws ClassCastException in the cast.
        if (BR.model == variableId) {
            setModel((FullReduceRuleAdapter.RuleItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
