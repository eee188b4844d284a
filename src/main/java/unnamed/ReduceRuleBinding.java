/*
 * Connects a full-reduce rule row to its views through Android data binding. setRule and
 * setSelected store their variable, set a dirty bit and request a rebind; executeBindings then
 * copies only what the bits mark. The rule's threshold and reduce-value strings go into the two
 * inputs, and the selected flag picks the label text. Text watchers copy typed input back into the
 * rule whenever a rule is set. Bits: 0x1 means the rule changed, 0x2 means selected changed, and
 * 0x4 means a full rebind that also installs the watchers.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO;

public class ReduceRuleBinding extends FullReduceRuleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_ll_full_reduce, 4);
        sViewsWithIds.put(ViewIds8.ng_iv_full_reduce_delete, 5);
    }

    // views
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final TextView mReduceLabel;
    // listeners
    private ChangeListener thresholdListener = new ChangeListener() {

        @Override
        public void onChange() {
            // Inverse of rule.setThresholdStr(BindingAdapters.getTextString(thresholdInput))
            String rule_thresholdStr = TextViewBindingAdapter.getTextString(thresholdInput);
            OrderFullReduceElementRuleTO javaLangObjectNull = mRule;
            // rule != null
            boolean rulejavaLangObjectNull = (javaLangObjectNull) != (null);
            if (rulejavaLangObjectNull) {
                javaLangObjectNull.setThresholdStr(rule_thresholdStr);
            }
        }
    };
    private ChangeListener reduceValueListener = new ChangeListener() {

        @Override
        public void onChange() {
            // Inverse of rule.setReduceValueStr(BindingAdapters.getTextString(discountInput))
            String rule_reduceValueStr = TextViewBindingAdapter.getTextString(discountInput);
            OrderFullReduceElementRuleTO javaLangObjectNull = mRule;
            // rule != null
            boolean rulejavaLangObjectNull = (javaLangObjectNull) != (null);
            if (rulejavaLangObjectNull) {
                javaLangObjectNull.setReduceValueStr(rule_reduceValueStr);
            }
        }
    };
    /**
     * This starts with every bit set; the constructor's invalidateAll then sets it to exactly 0x4.
     */
    private long mDirtyFlags = -1L;


    public ReduceRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array: index 0 is the root, 1 the label, 2 and 3 the
        // threshold and discount inputs, and 4 and 5 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 6, sIncludes, sViewsWithIds));
    }
    private ReduceRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (ImageView) bindings[5]
              , (LinearLayout) bindings[4]
              , (EditText) bindings[2]
              , (EditText) bindings[3]
        );
        // initialize components
        // view elements
        mRoot = (RelativeLayout) bindings[0];
        // This clears the binding tags mapBindings used to find these views, so the tags can hold
        // other values later.
        mRoot.setTag(null);
        mReduceLabel = (TextView) bindings[1];
        mReduceLabel.setTag(null);
        this.thresholdInput.setTag(null);
        this.discountInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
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
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x4 instead of ORing it in; 0x4 lies in both the 0x5 and 0x6 masks,
                // so the next pass rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setRule(@Nullable OrderFullReduceElementRuleTO rule) {
        this.mRule = rule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rule);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock, so a variable set during this pass marks a
        // new dirty bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String textViewandroidTextThresholdInput = null;
        java.lang.String textViewandroidTextDiscountInput = null;
        java.lang.String stringValueOf2100Full = null;
        java.lang.Boolean selectedValue = mSelected;
        com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO javaLangObjectNull = mRule;

        // evaluate expressions
        // rule != null
        boolean rulejavaLangObjectNull = (javaLangObjectNull) != (null);
        // For example, setRule alone leaves 0x1: 0x1 & 0x5 is nonzero, so both inputs refresh,
        // while 0x1 & 0x6 is zero, so the label is not touched.
        if ((dirtyFlags & 0x5L) != 0 && rulejavaLangObjectNull) {
            // read rule.getThresholdStr()
            textViewandroidTextThresholdInput = javaLangObjectNull.getThresholdStr();
            // read rule.getReduceValueStr()
            textViewandroidTextDiscountInput = javaLangObjectNull.getReduceValueStr();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset selected value shows the
            // second label text.
            boolean selectedUnboxed = ViewDataBinding.safeUnbox(selectedValue);
            // marks which label variant was chosen
            dirtyFlags |= selectedUnboxed ? 0x10L : 0x8L;
            stringValueOf2100Full = selectedUnboxed ? "每满" : "满";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mReduceLabel, stringValueOf2100Full);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.thresholdInput, textViewandroidTextThresholdInput);
            TextViewBindingAdapter.setText(this.discountInput, textViewandroidTextDiscountInput);
        }
        // The watchers are installed only on a full rebind, because the listeners read mRule each
        // time and do not need replacing when the rule changes.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.thresholdInput, null, null, null, thresholdListener);
            TextViewBindingAdapter.setTextWatcher(this.discountInput, null, null, null, reduceValueListener);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.selected == variableId) {
            // A value of the wrong type makes this cast throw ClassCastException instead of
            // returning false.
            setSelected((Boolean) variable);
        } else if (BR.rule == variableId) {
            setRule((OrderFullReduceElementRuleTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
