/*
 * Data binding for a question row that has no variables or expressions. It maps four views, hands
 * the name text, description layout and question image to the superclass, and keeps the root.
 * executeBindings only clears the dirty flags, so pending work is reported from construction until
 * the first binding pass and afterwards only after invalidateAll.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class QuestionItemBinding extends BaseQuestionBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout root;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 3; slot 0 is the root, found without an id entry.
        sViewsWithIds.put(ViewIds8.name, 1);
        sViewsWithIds.put(ViewIds8.ng_deslayout, 2);
        sViewsWithIds.put(ViewIds8.ng_question_iv, 3);
    }


    /**
     * -1 until the first executeBindings; after that only invalidateAll sets it again, to 1.
     */
    private long dirtyFlags = -1L;

    public QuestionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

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
            // A single bit is enough because no variable is tracked; executeBindings never reads
            // which bit is set.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // No view is written; clearing the flags is the whole binding pass.
            this.dirtyFlags = 0;
        }
    }

    private QuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
