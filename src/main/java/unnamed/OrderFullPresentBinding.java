/*
 * Binds a present-rule row's variables to its views. Each setter stores its value, sets a dirty
 * bit under the object lock, notifies listeners and requests a rebind. executeBindings then takes
 * and clears those bits and updates only the views whose inputs changed: the threshold label from
 * selected, the rule name from the rule plus dish extension infos, the input field from the rule's
 * threshold text, and the confirm button from editable. The full rebind also attaches
 * thresholdListener, which copies edits in the input field back into the bound rule, so the rule
 * and the field stay two-way linked.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO;

import java.util.HashMap;

/**
 * Binds one present-rule row. Dirty bits: 0x1 rule, 0x2 selected, 0x4 dish extension infos, 0x8
 * full rebind, 0x40 editable.
 */
public class OrderFullPresentBinding extends OrderFullFreeRuleCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives view ids slots 4 to 8 in the bindings array filled by mapBindings; slots 0 to 3 hold
     * the root, the threshold label and the two views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ng_header_desc, 4);
        sViewsWithIds.put(R.id.ng_divider, 5);
        sViewsWithIds.put(R.id.tv_des, 6);
        sViewsWithIds.put(R.id.ng_dish_add, 7);
        sViewsWithIds.put(R.id.ng_delete, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView thresholdLabel;
    // Writes the edited threshold text back to the bound rule.
    private ChangeListener thresholdListener = new ChangeListener() {
        @Override
        public void onChange() {
            // ruleInput text
            String thresholdStrString = TextViewBindingAdapter.getTextString(ruleInput);
            // presentElementRule
            OrderFullPresentElementRuleTO presentElementRule = mPresentElementRule;

            boolean presentElementRuleJavaLangObjectNull = false;
            // With no rule bound, the typed text is dropped rather than stored.
            presentElementRuleJavaLangObjectNull = (presentElementRule) != (null);
            if (presentElementRuleJavaLangObjectNull) {
                presentElementRule.setThresholdStr(thresholdStrString);

            }
        }
    };
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with the
     * full-rebind bit.
     */
    private long dirtyFlags = -1;

    public OrderFullPresentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the bindings array size, covering slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OrderFullPresentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3], (TextView) bindings[7], (View) bindings[5]
                , (LinearLayout) bindings[4], (EditText) bindings[2], (TextView) bindings[6]
                , (View) bindings[8]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thresholdLabel = (TextView) bindings[1];
        this.thresholdLabel.setTag(null);
        this.ruleName.setTag(null);
        this.ruleInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while any dirty bit is waiting for executeBindings to consume it.
     */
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
            // Assigning 0x8 instead of OR-ing loses nothing, since 0x8 is part of every mask
            // checked in executeBindings (0xd, 0xa, 0x9, 0x48 and 0x8), so a full rebind refreshes
            // every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * None of the setters touch views themselves; the new value only shows after the requested
     * rebind runs executeBindings.
     */
    @Override
    public void setPresentElementRule(@Nullable OrderFullPresentElementRuleTO PresentElementRule) {
        this.mPresentElementRule = PresentElementRule;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presentElementRule);
        super.requestRebind();
    }

    @Override
    public void setDishExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> DishExtensionInfos) {
        this.mDishExtensionInfos = DishExtensionInfos;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dishExtensionInfos);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mIsSelected = Selected;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setEditable(@Nullable Boolean Editable) {
        this.mEditable = Editable;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means changes inside the bound objects never trigger a rebind; only the
        // setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits under the same lock the setters use means a setter
            // racing with this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // presentElementRule != null
        boolean presentElementRuleJavaLangObjectNull = false;
        // presentElementRule.thresholdStr
        String thresholdStrString = null;
        // presentElementRule.additionalSkuStr(dishExtensionInfos)
        String presentElementRuleAdditionalSkuStrDishExtensionInfos = null;
        // dishExtensionInfos
        HashMap<Long, DishExtensionInfoTO> dishExtensionInfos = mDishExtensionInfos;
        // presentElementRule
        OrderFullPresentElementRuleTO presentElementRule = mPresentElementRule;
        // selected
        Boolean selected = mIsSelected;
        // selected ? "每满" : "满"
        String selectedBoolean0NgBaseDrawableSelected0 = null;
        // selected
        boolean selectedInt0 = false;

        // The rule name depends on both the rule and the dish extension infos, so either bit (0x1
        // or 0x4) or a full rebind recomputes it. For example, setDishExtensionInfos alone leaves
        // 0x4: the 0xd check passes but the 0x9 check fails, so the rule name updates and the
        // input field's text is left as is.
        if ((dirtyFlags & 0xdL) != 0) {

            presentElementRuleJavaLangObjectNull = (presentElementRule) != (null);
            if ((dirtyFlags & 0x9L) != 0) {

                if (presentElementRuleJavaLangObjectNull) {
                    // read presentElementRule.thresholdStr
                    thresholdStrString = presentElementRule.getThresholdStr();
                }
            }

            if (presentElementRuleJavaLangObjectNull) {
                // read presentElementRule.getAdditionalSkuStr(dishExtensionInfos)
                presentElementRuleAdditionalSkuStrDishExtensionInfos = presentElementRule.getAdditionalSkuStr(dishExtensionInfos);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // read selected
            selectedInt0 = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0xaL) != 0) {
                if (selectedInt0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read selected ? "每满" : "满"
            selectedBoolean0NgBaseDrawableSelected0 = selectedInt0 ? "每满" : "满";
        }

        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.thresholdLabel, selectedBoolean0NgBaseDrawableSelected0);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.ruleName, presentElementRuleAdditionalSkuStrDishExtensionInfos);
        }
        // Only a rule change or a full rebind rewrites the input field, so setting selected, the
        // infos or editable leaves the typed text alone.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.ruleInput, thresholdStrString);
        }
        // 0x48 is editable or full rebind: the delete button shows only on an editable row.
        if ((dirtyFlags & 0x48L) != 0) {

            this.confirmButton.setVisibility(ViewDataBinding.safeUnbox(mEditable) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // In the first pass the input text is set just above, before the watcher is attached,
            // so that initial fill does not call back into the rule.
            TextViewBindingAdapter.setTextWatcher(this.ruleInput, null, null, null, this.thresholdListener);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A matching id with a value of the wrong type fails the cast with ClassCastException
        // instead of returning false.
        if (BR.presentElementRule == variableId) {
            setPresentElementRule((OrderFullPresentElementRuleTO) variable);
        } else if (BR.dishExtensionInfos == variableId) {
            setDishExtensionInfos((HashMap<Long, DishExtensionInfoTO>) variable);
        } else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (BR.editable == variableId) {
            setEditable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
