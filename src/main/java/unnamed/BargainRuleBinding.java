/*
 * Binds one bargain rule row to a GoodsPackageBargainRule model. setModel and invalidateAll mark
 * bits in mDirtyFlags and request a rebind, and executeBindings later reads and clears those bits
 * to update the views. The model's threshold text and first-position flag decide the edit view's
 * text and which of two views is shown. One-time configuration of the edit view runs only on a
 * full invalidation. Edits flow back to the model through the text watcher.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public class BargainRuleBinding extends BargainRuleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps three view ids to slots 4, 5 and 6 of the array that mapBindings fills, which the
        // private constructor reads as the position text view, the delete image and the goods
        // list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_rule_position, 4);
        sViewsWithIds.put(ViewIds8.ng_rule_delete, 5);
        sViewsWithIds.put(ViewIds8.ng_bargain_goods_list, 6);
    }
    @NonNull
    private final ConstraintLayout root;
    // writes the edited text back into the model
    private ChangeListener textWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            String dataFromView = NGSingleLineEditView.getTextFromView(editView);
            final GoodsPackageBargainRule model = BargainRuleBinding.this.model;

            boolean modelJavaLangObjectNull = false;

            // With no model bound, the edited text is dropped instead of being stored.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setThresholdFromText(dataFromView);
            }
        }
    };

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setModel call during this pass sets a
        // fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelThresholdText = null;
        int modelNotFirstViewVisibleViewGONEViewVISIBLE = 0;
        int modelNotFirstViewGONEViewVISIBLE = 0;
        boolean modelIsNotFirstPosition = false;
        final GoodsPackageBargainRule model = this.model;

        // Bit 0x1 comes from setModel and bit 0x2 from invalidateAll, so either one refreshes the
        // model-driven views; with a null model the text stays null and the first-position flag
        // stays false.
        if ((dirtyFlags & 3) != 0) {
            if ((model) != (null)) {
                modelThresholdText = model.getThresholdText();
                modelIsNotFirstPosition = model.isNotFirstPosition();
            }
            if ((dirtyFlags & 3) != 0) {
                if (modelIsNotFirstPosition) {
                    dirtyFlags |= 0x8;
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x4;
                    dirtyFlags |= 0x10;
                }
            }
            // Example: a model whose isNotFirstPosition is true hides inputView (GONE) and shows
            // nameView (VISIBLE); the first rule shows the reverse.
            modelNotFirstViewVisibleViewGONEViewVISIBLE = modelIsNotFirstPosition ? View.GONE : View.VISIBLE;
            modelNotFirstViewGONEViewVISIBLE = modelIsNotFirstPosition ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 3) != 0) {
            this.inputView.setVisibility(modelNotFirstViewVisibleViewGONEViewVISIBLE);
            this.nameView.setVisibility(modelNotFirstViewGONEViewVISIBLE);
            NGSingleLineEditView.setText(this.editView, modelThresholdText);
        }
        // Only invalidateAll sets 0x2, so the hint, the 4-character limit, the watcher, the title
        // and the unit are applied on the first pass and not again on each model change.
        if ((dirtyFlags & 2) != 0) {
            NGSingleLineEditView.setHint(this.editView, "请输入");
            NGSingleLineEditView.setMaxLength(this.editView, 4);
            NGSingleLineEditView.setTextWatcher(this.editView, textWatcher);
            NGSingleLineEditView.setTitle(this.editView, "售卖量≥");
            NGSingleLineEditView.setUnitText(this.editView, "份");
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x2
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/

    public BargainRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are located, filling slots 0 to 6, with the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BargainRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (NGSingleLineEditView) bindings[3]
            );
        // These views are now held in fields, so their lookup tags are cleared.
        this.inputView.setTag(null);
        this.nameView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.editView.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which performs the one-time edit view setup.
        invalidateAll();
    }


    /**
     * Instructs binding to recompute all of the bindings (e.g. update the UI with the latest data).
     */
    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // Assigning 0x2 rather than OR-ing it still satisfies both the 3 and the 2
                    // checks in executeBindings, so every view is rebound.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
    }

    /**
     * @return True if any field has been changed since the last time the bindings were updated.
     */
    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                }
            return false;
    }

    @Override
    public void setModel(@Nullable GoodsPackageBargainRule model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field change callbacks never request a rebind.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is accepted; a value of another type fails the cast with a
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((GoodsPackageBargainRule) variable);
        } else {
            return false;
        }
        return true;
    }
}
