/*
 * Data binding for a full-reduction rule cell. Four layout variables (rule, ruleText, enabled,
 * dishExtensionInfos) arrive through setters that record a dirty bit and request a rebind.
 * executeBindings later reads and clears those bits and refreshes only the views that depend on
 * them. Two EditTexts are bound both ways: executeBindings writes the rule's strings into them,
 * and the inverse listeners copy user edits back into the current rule. The private constructor
 * maps the eleven views, clears their binding tags and starts with a full invalidation.
 */
package unnamed;

import android.databinding.InverseBindingListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.HashMap;

public class ReduceRuleItemBinding extends GoodsFullReduceRuleCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final ConstraintLayout containerLayout;

    /**
     * Inverse listener for thresholdInput: on each text change it copies the text into the current
     * rule's reduce value. With no rule set, the edit goes nowhere.
     */
    private InverseBindingListener reduceValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String reduceValueStr = TextViewBindingAdapter.getTextString(ReduceRuleItemBinding.this.thresholdInput);
            GoodsFullReduceElementRuleTO ruleElement = ReduceRuleItemBinding.this.ruleElement;
            if (ruleElement != null) {
                ruleElement.setReduceValueStr(reduceValueStr);
            }
        }
    };
    /**
     * Inverse listener for discountInput: on each text change it copies the text into the current
     * rule's threshold. With no rule set, the edit goes nowhere.
     */
    private InverseBindingListener thresholdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String thresholdStr = TextViewBindingAdapter.getTextString(ReduceRuleItemBinding.this.discountInput);
            GoodsFullReduceElementRuleTO ruleElement = ReduceRuleItemBinding.this.ruleElement;
            if (ruleElement != null) {
                ruleElement.setThresholdStr(thresholdStr);
            }
        }
    };
    /**
     * Dirty bits are 1 for rule, 2 for ruleText, 4 for enabled, 8 for dishExtensionInfos and 16
     * for everything. They are read and written only under this object's lock.
     */
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Views found by id, mapped to slots 7 to 10 of the eleven-slot array that mapBindings
        // gives the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_header_desc, 7);
        sViewsWithIds.put(ViewIds8.ng_reduce_pref, 8);
        sViewsWithIds.put(ViewIds8.ng_divider, 9);
        sViewsWithIds.put(ViewIds8.ng_dish_add, 10);
    }


    public ReduceRuleItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 16 alone already selects every block in
            // executeBindings: each mask there includes 16.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setRule(@Nullable GoodsFullReduceElementRuleTO rule) {
        // Each setter stores its value, marks its bit, notifies observers of the BR property and
        // asks for a rebind. Several setters called before the next pass are merged into one
        // executeBindings run.
        this.ruleElement = rule;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.rule);
        super.requestRebind();
    }

    @Override
    public void setDishExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> dishExtensionInfos) {
        this.dishExtensionInfos = dishExtensionInfos;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.dishExtensionInfos);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setRuleText(@Nullable String ruleText) {
        this.ruleText = ruleText;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.ruleText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String thresholdStr;
        String reduceValueStr;
        long flags;
        String reduceSkuStr;
        // The bits are copied and cleared under the lock. A setter that runs after this point sets
        // a fresh bit and causes another pass, so its change is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoodsFullReduceElementRuleTO ruleElement = this.ruleElement;
        String ruleText = this.ruleText;
        Boolean enabled = this.enabled;
        HashMap<Long, DishExtensionInfoTO> dishExtensionInfos = this.dishExtensionInfos;
        // Mask 25 is 16|8|1. The subtitle depends on both the rule and dishExtensionInfos, so a
        // change to either recomputes reduceSkuStr. The two input strings are read only when mask
        // 17 shows the rule itself changed.
        if ((25 & flags) != 0) {
            if (((flags & 17) != 0) && (ruleElement != null)) {
                thresholdStr = ruleElement.getThresholdStr();
                reduceValueStr = ruleElement.getReduceValueStr();
            } else {
                thresholdStr = null;
                reduceValueStr = null;
            }
            reduceSkuStr = ((ruleElement == null) ? null : ruleElement.getReduceSkuStr(dishExtensionInfos));
        } else {
            thresholdStr = null;
            reduceValueStr = null;
            reduceSkuStr = null;
        }
        int ruleLineVisibility = 0;
        String text = null;
        int i2 = 0;
        if ((20 & flags) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset enabled behaves as disabled.
            boolean b = ViewDataBinding.safeUnbox(enabled);
            if ((20 & flags) != 0) {
                if (b) {
                    flags |= 64 | 256;
                    i2 = 1024;
                } else {
                    flags |= 32 | 128;
                    i2 = 512;
                }
                flags |= i2;
            }
            // Example: enabled true gives containerLayout 0 (VISIBLE), ruleLineView 8 (GONE) and
            // the first label. false gives the reverse visibilities and the second label.
            i2 = (b ? 0 : 8);
            ruleLineVisibility = (b ? 8 : 0);
            text = (b ? "消费菜品每满" : "消费菜品满");
        }
        if ((20 & flags) != 0) {
            this.containerLayout.setVisibility(i2);
            TextViewBindingAdapter.setText(this.discountUnitView, text);
            this.ruleLineView.setVisibility(ruleLineVisibility);
        }
        // This runs when only dishExtensionInfos changed as well, with the current rule still used
        // to build the subtitle.
        if ((25 & flags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, reduceSkuStr);
        }
        if ((17 & flags) != 0) {
            TextViewBindingAdapter.setText(this.thresholdInput, reduceValueStr);
            TextViewBindingAdapter.setText(this.discountInput, thresholdStr);
        }
        // Only on a full invalidation are the inverse listeners attached and the row's fixed bold
        // title and hint set. On the first pass the texts above are written before the watchers
        // exist, so the initial values are not echoed back into the rule.
        if ((16 & flags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.thresholdInput, null, null, null, this.reduceValueListener);
            TextViewBindingAdapter.setTextWatcher(this.discountInput, null, null, null, this.thresholdListener);
            NGSingleLineView.setTextBold(this.ruleLineView, true);
            NGSingleLineView.setHint(this.ruleLineView, "去设置");
            NGSingleLineView.setTitle(this.ruleLineView, "满减规则");
        }
        // Mask 18 is 16|2, so the rule line's text changes only through ruleText or a full
        // invalidation.
        if ((flags & 18) != 0) {
            NGSingleLineView.setText(this.ruleLineView, ruleText);
        }
    }

    private ReduceRuleItemBinding(DataBindingComponent dataBindingComponent, View rootView, Object[] args) {
        super(dataBindingComponent, rootView, 0, (TextView) args[10], (TextView) args[6], (View) args[9], (RelativeLayout) args[7], (EditText) args[5], (TextView) args[8], (EditText) args[4], (TextView) args[3], (NGSingleLineView) args[1]);
        // -1 marks every bit, but invalidateAll below replaces it with 16 before any pass runs.
        this.dirtyFlags = -1L;
        this.rootFrame = (FrameLayout) args[0];
        this.rootFrame.setTag(null);
        this.containerLayout = (ConstraintLayout) args[2];
        this.containerLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.thresholdInput.setTag(null);
        this.discountInput.setTag(null);
        this.discountUnitView.setTag(null);
        this.ruleLineView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object obj, int fieldValue) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // For a known id, a value of the wrong type throws ClassCastException at the cast.
        if (BR.rule == variableId) {
            setRule((GoodsFullReduceElementRuleTO) variable);
        } else if (BR.dishExtensionInfos == variableId) {
            setDishExtensionInfos((HashMap<Long, DishExtensionInfoTO>) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.ruleText == variableId) {
            setRuleText((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
