/*
 * Data-binding implementation for the nth-discount promotion header, filling four
 * BrowseSingleLineView rows and a discount TextView from an NthPromotionRule. Bit 0x1 of
 * dirtyFlags marks a new headerItem and bit 0x2 a full invalidation. Bits 0x4/0x8 and 0x10/0x20
 * record which branch the sameGoods and calRule checks took. setHeaderItem and invalidateAll only
 * set bits and request a rebind; executeBindings later snapshots the bits and writes the views.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;
import android.databinding.DataBindingComponent;

public class RuleSummaryBinding extends PromotionNthDiscountHeaderItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ng_header_description id to slot 6, so mapBindings finds that view by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_header_description, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final BrowseSingleLineView ruleView;
    @NonNull
    private final BrowseSingleLineView promotionRuleView;
    @NonNull
    private final BrowseSingleLineView dishRuleView;
    @NonNull
    private final BrowseSingleLineView lowestPriceDishView;

    // runtime
    private long dirtyFlags = -1L;

    public RuleSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array, indices 0 to 6, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RuleSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (header description) and slot 4 go to the parent constructor; slot 4 is what the
        // parent holds as discountView.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.ruleView = (BrowseSingleLineView) bindings[1];
        this.ruleView.setTag(null);
        this.promotionRuleView = (BrowseSingleLineView) bindings[2];
        this.promotionRuleView.setTag(null);
        this.dishRuleView = (BrowseSingleLineView) bindings[3];
        this.dishRuleView.setTag(null);
        this.lowestPriceDishView = (BrowseSingleLineView) bindings[5];
        this.lowestPriceDishView.setTag(null);
        discountView.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first executeBindings writes the static titles as well as the content.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a branch bit, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped; 0x2 alone still falls inside
            // the 0x3 mask, so content is rebound too.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setHeaderItem(@Nullable NthPromotionRule headerItem) {
        this.mHeaderItem = headerItem;
        synchronized(this) {
            // Only marks the change; the views are updated in a later executeBindings pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.headerItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so a change made while binding sets
            // fresh bits and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NthPromotionRule headerItem = this.mHeaderItem;
        java.lang.String headerItemGetDishRuleStr = null;
        boolean headerItemSameGoods = false;
        int lowestPriceDishViewAndroidVisibilityVisible = 0;
        java.lang.String headerItemGetPromotionType = null;
        java.lang.String headerItemGetRuleStr = null;
        boolean headerItemGetCalRule = false;
        java.lang.String lowestPriceDishViewContentString = null;

        // Runs for a new headerItem or a full invalidation. With a null headerItem the strings
        // stay null and both booleans false, so the lowest-price row is visible and shows "否".
        if ((dirtyFlags & 0x3L) != 0) {



                if (headerItem != null) {
                    // read headerItem.dishRuleStr
                    headerItemGetDishRuleStr = headerItem.getDishRuleStr();
                    // read headerItem.sameGoods()
                    headerItemSameGoods = headerItem.sameGoods();
                    // read headerItem.promotionType
                    headerItemGetPromotionType = headerItem.getPromotionType();
                    // read headerItem.ruleStr
                    headerItemGetRuleStr = headerItem.getRuleStr();
                    // read headerItem.calRule
                    headerItemGetCalRule = headerItem.getCalRule();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Example: sameGoods true sets 0x8 and hides the lowest-price row; false sets 0x4
                // and shows it.
                if(headerItemSameGoods) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Example: calRule true sets 0x20 and yields "是"; false sets 0x10 and yields "否".
                if(headerItemGetCalRule) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read headerItem.sameGoods() ? View.GONE : View.VISIBLE
                lowestPriceDishViewAndroidVisibilityVisible = ((headerItemSameGoods) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read headerItem.calRule ? "是":"否"
                lowestPriceDishViewContentString = ((headerItemGetCalRule) ? ("是") : ("否"));
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            BrowseSingleLineView.setTitle(this.ruleView, "规则");
            BrowseSingleLineView.setTitle(this.promotionRuleView, "第 N 份优惠规则");
            BrowseSingleLineView.setTitle(this.dishRuleView, "菜品规则");
            BrowseSingleLineView.setTitle(this.lowestPriceDishView, "从最低价菜品享受优惠");
        }
        // Content rows, the lowest-price row's visibility and the discount text are refreshed on
        // either bit 0x1 or 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            BrowseSingleLineView.setContent(this.promotionRuleView, headerItemGetPromotionType);
            BrowseSingleLineView.setContent(this.dishRuleView, headerItemGetDishRuleStr);
            this.lowestPriceDishView.setVisibility(lowestPriceDishViewAndroidVisibilityVisible);
            BrowseSingleLineView.setContent(this.lowestPriceDishView, lowestPriceDishViewContentString);
            TextViewBindingAdapter.setText(this.discountView, headerItemGetRuleStr);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.headerItem is accepted; any other id returns false, and a value that is not an
        // NthPromotionRule throws ClassCastException.
        if (BR.headerItem == variableId) {
            setHeaderItem((NthPromotionRule) variable);
        } else {
            return false;
        }
        return true;
    }
}
