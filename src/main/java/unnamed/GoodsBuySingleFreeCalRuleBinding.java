/*
 * Binds a rule VO to a layout with a threshold EditText and an NGSingleLineView row, in both
 * directions. setRuleTypeVO stores the VO and marks bit 0x1 dirty, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits under the object lock and pushes the rule's
 * threshold text, row text and row visibility into the views; when bit 0x2 is set it also attaches
 * thresholdListener. That listener writes what the user types back into the rule's
 * thresholdCountStr.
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

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeCalRuleTypeVO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class GoodsBuySingleFreeCalRuleBinding extends GoodsBuySingleFreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the ll_rule_detail view to slot 3 of the bindings array, which the constructor
        // casts to the LinearLayout passed to the parent.
        sViewsWithIds.put(R.id.ll_rule_detail, 3);
    }

    public GoodsBuySingleFreeCalRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills four slots; the private constructor reads slot 0 as the root ConstraintLayout, 1
        // as the EditText, 2 as the NGSingleLineView and 3 as the LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @NonNull
    private final ConstraintLayout rootLayout5;
    /**
     * Runs when the EditText's text changes and reads the VO current at that moment; it stores
     * nothing if the VO or its rule TO is null, so text typed before a VO is set is not kept.
     */
    private ChangeListener thresholdListener = new ChangeListener() {
        @Override
        public void onChange() {
            // Inverse of ruleTypeVO.goodsBuySingleFreeRuleTO.thresholdCountStr
            GoodsBuySingleFreeCalRuleTypeVO localTypeVO = ruleTypeVO;
            String thresholdCountStrGoodsBuySingleFreeRuleTO = TextViewBindingAdapter.getTextString(valueInput);
            boolean typeVoJavaLangObjectNull = false;
            boolean typeVoGoodsBuySingleFreeRuleTOJavaLangObjectNull = false;

            typeVoJavaLangObjectNull = (localTypeVO) != (null);
            if (typeVoJavaLangObjectNull) {
                GoodsBuySingleFreeRuleTO localRuleTO = localTypeVO.getGoodsBuySingleFreeRuleTO();
                typeVoGoodsBuySingleFreeRuleTOJavaLangObjectNull = (localRuleTO) != (null);
                if (typeVoGoodsBuySingleFreeRuleTOJavaLangObjectNull) {
                    localRuleTO.setThresholdCountStr(thresholdCountStrGoodsBuySingleFreeRuleTO);
                }
            }
        }
    };
    /**
     * Bit 0x1 means the VO changed and bit 0x2 means a full rebind; the constructor's
     * invalidateAll replaces the starting -1 with 2.
     */
    private long mDirtyFlags = -1;

    private GoodsBuySingleFreeCalRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (EditText) bindings[1]
                , (NGSingleLineView) bindings[2]
        );
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.valueInput.setTag(null);
        this.ruleTypeLine.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            // Assigns rather than ORs, but 2 falls within the 0x3 mask, so a pending VO change is
            // still rebound.
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside the VO or rule TO reach the
        // views only when setRuleTypeVO or invalidateAll runs again.
        return false;
    }

    @Override
    public void setRuleTypeVO(@Nullable GoodsBuySingleFreeCalRuleTypeVO RuleTypeVO) {
        this.ruleTypeVO = RuleTypeVO;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ruleTypeVO);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setter call during this pass
            // leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ruleTypeLineVisibility = 0;
        GoodsBuySingleFreeCalRuleTypeVO RuleTypeVO = ruleTypeVO;
        boolean RuleTypeVOJavaLangObjectNull = false;
        String ruleTypeVOGoodsBuySingleFreeRuleTOThresholdCountStr = null;
        boolean ruleTypeVOGoodsBuySingleFreeRuleTOCalRuleSwitchVisible = false;
        GoodsBuySingleFreeRuleTO RuleTypeVOGoodsBuySingleFreeRuleTO = null;
        GoodsBuySingleFreeRuleTO ruleTypeVOGoodsBuySingleFreeRuleTO = null;
        boolean ruleTypeVOGoodsBuySingleFreeRuleTOJavaLangObjectNull = false;
        String ruleTypeVOGoodsBuySingleFreeRuleTOCalRuleTypeStr = null;
        String ruleTypeVOGoodsBuySingleFreeRuleTOThresholdCountStr1 = null;

        RuleTypeVOJavaLangObjectNull = (RuleTypeVO) != (null);
        // Either bit 0x1 or bit 0x2 triggers recomputing the values read from the VO.
        if ((dirtyFlags & 0x3L) != 0) {
            if (RuleTypeVOJavaLangObjectNull) {

                RuleTypeVOGoodsBuySingleFreeRuleTO = RuleTypeVO.getGoodsBuySingleFreeRuleTO();
            }
            ruleTypeVOGoodsBuySingleFreeRuleTO = RuleTypeVOGoodsBuySingleFreeRuleTO;
            ruleTypeVOGoodsBuySingleFreeRuleTOJavaLangObjectNull = (RuleTypeVOGoodsBuySingleFreeRuleTO) != (null);
            if (ruleTypeVOGoodsBuySingleFreeRuleTOJavaLangObjectNull) {
                ruleTypeVOGoodsBuySingleFreeRuleTOCalRuleSwitchVisible = ruleTypeVOGoodsBuySingleFreeRuleTO.getCalRuleSwitchVisible();
                ruleTypeVOGoodsBuySingleFreeRuleTOThresholdCountStr1 = ruleTypeVOGoodsBuySingleFreeRuleTO.getThresholdCountStr();
                ruleTypeVOGoodsBuySingleFreeRuleTOCalRuleTypeStr = ruleTypeVOGoodsBuySingleFreeRuleTO.getCalRuleTypeStr();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ruleTypeVOGoodsBuySingleFreeRuleTOCalRuleSwitchVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (ruleTypeVOGoodsBuySingleFreeRuleTOJavaLangObjectNull) {
                ruleTypeVOGoodsBuySingleFreeRuleTOThresholdCountStr = ruleTypeVOGoodsBuySingleFreeRuleTOThresholdCountStr1;
            }
            // 0 and 8 are View.VISIBLE and View.GONE; for example, a null VO leaves
            // calRuleSwitchVisible false, so the row gets 8 and is hidden.
            if (ruleTypeVOGoodsBuySingleFreeRuleTOCalRuleSwitchVisible) {
                ruleTypeLineVisibility = 0;
            } else {
                ruleTypeLineVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null VO or rule TO the strings stay null, so both the input and the row text
            // are set from null.
            TextViewBindingAdapter.setText(this.valueInput, ruleTypeVOGoodsBuySingleFreeRuleTOThresholdCountStr);
            this.ruleTypeLine.setVisibility(ruleTypeLineVisibility);
            NGSingleLineView.setText(this.ruleTypeLine, ruleTypeVOGoodsBuySingleFreeRuleTOCalRuleTypeStr);
        }
        // Only a full invalidation sets 0x2, so the text watcher and the fixed bold style, hint
        // and title are applied once, not on every VO change.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null, thresholdListener);
            NGSingleLineView.setTextBold(this.ruleTypeLine, java.lang.Boolean.TRUE);
            NGSingleLineView.setHint(this.ruleTypeLine, "请选择");
            NGSingleLineView.setTitle(this.ruleTypeLine, "免其中一份");
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.ruleTypeVO == variableId) {
            setRuleTypeVO((GoodsBuySingleFreeCalRuleTypeVO) variable);
        } else {
            return false;
        }
        return true;
    }
}
