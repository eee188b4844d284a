/*
 * Binds a GoodsBuySingleFreeRuleTypeVO to a layout made of a root LinearLayout and one
 * NGSingleLineView. Changes are tracked in mDirtyFlags: bit 0x1 marks a new view object and bit
 * 0x2 marks a full refresh. Setters and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the parts they
 * mark.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeRuleTypeVO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;

public class GoodsBuySingleFreeRuleBinding2 extends GoodsBuySingleFreeRuleTypeViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout layoutRoot;

    /**
     * Starts all-ones, but the constructor's invalidateAll overwrites it with 0x2 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public GoodsBuySingleFreeRuleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for two views: slot 0 is the root LinearLayout and slot 1 is the
        // single-line view passed to the parent class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GoodsBuySingleFreeRuleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[1]
        );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.singleLine.setTag(null);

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
            // Assigns rather than ORs, so a pending 0x1 bit is dropped; the text is still
            // refreshed because the 0x3 mask in executeBindings includes 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRuleTypeVO(@Nullable GoodsBuySingleFreeRuleTypeVO RuleTypeVO) {
        this.ruleTypeVO = RuleTypeVO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ruleTypeVO);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means setters that run during binding set fresh
            // bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsBuySingleFreeRuleTypeVO RuleTypeVO = ruleTypeVO;

        java.lang.String RuleTypeVORuleTypeStr = null;
        java.lang.String hint = "请选择";
        java.lang.Boolean constTextBold = true;
        java.lang.String constTitle = "优惠方式";

        // The text depends on either bit, so it is refreshed both on a new view object and on a
        // full refresh; a null view object or a null rule object leaves the text null.
        if ((dirtyFlags & 0x3L) != 0) {
            // RuleTypeVO.ruleTypeStr
            com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO goodsBuySingleFreeRuleTO = null;
            if (RuleTypeVO != null) {
                // read RuleTypeVO.goodsBuySingleFreeRuleTO
                goodsBuySingleFreeRuleTO = RuleTypeVO.getGoodsBuySingleFreeRuleTO();
            }
            if (goodsBuySingleFreeRuleTO != null) {
                // read RuleTypeVO.goodsBuySingleFreeRuleTO.ruleTypeStr
                RuleTypeVORuleTypeStr = goodsBuySingleFreeRuleTO.getRuleTypeStr();
            }
        }
        // The bold flag, hint and title are constants, so they are set only on a full refresh:
        // after setRuleTypeVO alone the flags are 0x1 and only the text is updated.
        if ((dirtyFlags & 0x2L) != 0) {
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextBold(this.singleLine, constTextBold);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setHint(this.singleLine, hint);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.singleLine, constTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.sankuai.ngboss.ui.line.NGSingleLineView.setText(this.singleLine, RuleTypeVORuleTypeStr);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.ruleTypeVO == variableId) {
            setRuleTypeVO((GoodsBuySingleFreeRuleTypeVO) variable);
        } else {
            return false;
        }
        return true;
    }
}
