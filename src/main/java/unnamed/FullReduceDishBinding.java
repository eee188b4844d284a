/*
 * A data-binding class for a full-reduction dish layout. It holds the root ConstraintLayout, one
 * image and four text views. On each dirty pass it computes the price and reduction texts and
 * their visibility through PromotionRuleHelper. It declares no layout variables and observes no
 * fields, so apart from its initial all-ones value the dirty mask is set only by invalidateAll.
 * Reads and writes of the mask synchronize on this.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class FullReduceDishBinding extends FullReduceDishBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // This map sends view IDs that have no binding expression to their slot in the bindings
        // array; the delete image goes to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes2.ng_full_reduce_dish_delete, 5);
    }

    /**
     * Starts with all bits set, so the binding counts as pending until the first pass. The
     * constructor's invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRoot;



    public FullReduceDishBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings collects 6 views into an array indexed by binding slot, and the private
        // constructor casts each slot to its view type.
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll() and executeBindings() use to write them.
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
            // Bit 0x2 is inside the 0x3 mask tested in executeBindings(), so the next pass rewrites every bound
            // view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so an invalidation that arrives during
        // this pass sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vPriceVisibility = 0;
        int vRepeatDkPriceVisibility = 0;
        String vPrice = null;
        String dPrice = null;
        String name = null;
        boolean vFullReduceDish = false;
        int fullReduceType = 0;
        int reducePrice = 0;
        boolean useFullReduce = false;
        // Both 0x1 and 0x2 fall inside 0x3, so the first pass, which follows the constructor's
        // invalidateAll, always takes this branch.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both inputs are passed as null with a fallback of 0 before they reach the
            // PromotionRuleHelper calls.
            fullReduceType = NgBoxUtils.intOrDefault(null, 0);

            reducePrice = NgBoxUtils.intOrDefault(null, 0);
            vFullReduceDish = PromotionRuleHelper.shouldShowReduceText(reducePrice);
            useFullReduce = PromotionRuleHelper.shouldShowPriceText(reducePrice, fullReduceType);
            vPrice = PromotionRuleHelper.getPriceText(reducePrice, fullReduceType);
            dPrice = PromotionRuleHelper.getReduceText(reducePrice);
            if ((dirtyFlags & 0x3L) != 0) {
                if (vFullReduceDish) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (useFullReduce) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // GONE, not INVISIBLE, so a hidden text also takes no layout space.
            vPriceVisibility = vFullReduceDish ? View.VISIBLE : View.GONE;
            vRepeatDkPriceVisibility = useFullReduce ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(priceText, vPrice);
            // priceText's visibility comes from useFullReduce (shouldShowPriceText), and
            // reducePriceText's comes from vFullReduceDish (shouldShowReduceText).
            this.priceText.setVisibility(vRepeatDkPriceVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(reducePriceText, dPrice);
            this.reducePriceText.setVisibility(vPriceVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingVariable) {
        // No observable fields are bound, so a field change never requests a rebind.
        return false;
    }
    private FullReduceDishBinding(DataBindingComponent component, View root, Object[] bindingComponent) {
        // Slots 1 to 5 are cast to the view types the base constructor takes; slot 0 is the root
        // and is kept separately.
        super(component, root, 0
                , (ImageView) bindingComponent[5]
                , (TextView) bindingComponent[1]
                , (TextView) bindingComponent[4]
                , (TextView) bindingComponent[3]
                , (TextView) bindingComponent[2]
        );
        this.mRoot = (ConstraintLayout) bindingComponent[0];
        // The tags are cleared after mapping, so these views no longer carry binding tags.
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.reducePriceText.setTag(null);
        setRootTag(root);
        // This starts the first binding pass with bit 0x2 set.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id is rejected.
        return false;
    }
}
