/*
 * Data binding for a dish row that shows one exchange rule: the constructor maps five views from
 * the layout and calls invalidateAll, and executeBindings later copies the rule's fields into
 * them. Dirty bit 1 marks a new dish from setDish or setVariable, and bit 2 marks a full
 * invalidation that also sets the fixed add-on title. Both setters request a rebind, and
 * executeBindings reads and clears the bits under the object lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;

public class ExchangeDishItemBinding extends BaseDishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView sellTypeText;
    @NonNull
    private final BrowseSingleLineView addOnView;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final BrowseSingleLineView swapView;

    /**
     * Starts with all bits set, so the binding reports pending work before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ExchangeDishItemBinding(@Nullable DataBindingComponent component,
                                   @NonNull View view) {
        // Five is the number of views mapped from the layout; the private constructor reads them
        // back by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but the mask of 3 in executeBindings includes bit 2, so the
            // dish fields are bound as well.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setDish(@Nullable OrderFullAdditionElementRuleVO Dish) {
        this.mDish = Dish;
        synchronized (this) {
            // The OR keeps a pending full invalidation from being lost.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.dish);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object root, int field) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing together under the lock means a change made during binding sets
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OrderFullAdditionElementRuleVO exchangeRule = this.mDish;
        String exchangeTitle = null;
        int number = 0;
        String exchangeRuleLabel = null;
        String exchangeRuleChannelType = null;
        String exchangeRulePrice = null;
        // Example: after setDish alone the flags are 1, so the four dish views update but the
        // add-on title is not set again; after invalidateAll both blocks run.
        long dishFlags = dirtyFlags & 3L;
        if (dishFlags != 0L) {
            // A null rule leaves the count at 0 and the three texts null, so those views are
            // cleared and the title still shows a count of zero.
            if (exchangeRule != null) {
                number = exchangeRule.getDishNum();
                exchangeRuleLabel = exchangeRule.getRepeatableLabel();
                // Going by the code, the rule name fills sellTypeText and the description fills
                // priceText.
                exchangeRuleChannelType = exchangeRule.getRuleName();
                exchangeRulePrice = exchangeRule.getDescription();
            }
            // The title is a fixed label followed by the count in parentheses, for example
            // label(3).
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u6362\u8d2d\u83dc\u54c1");
            stringBuilder.append("(");
            stringBuilder.append(number);
            stringBuilder.append(")");
            exchangeTitle = stringBuilder.toString();
        }
        if (dishFlags != 0L) {
            TextViewBindingAdapter.setText(this.sellTypeText, exchangeRuleChannelType);
            BrowseSingleLineView.setContent(this.addOnView, exchangeRuleLabel);
            TextViewBindingAdapter.setText(this.priceText, exchangeRulePrice);
            BrowseSingleLineView.setTitle(this.swapView, exchangeTitle);
        }
        if ((dirtyFlags & 2L) != 0L) {
            BrowseSingleLineView.setTitle(this.addOnView, "\u52a0\u4ef7\u8d2d\u65b9\u5f0f");
        }
    }

    private ExchangeDishItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        // Indices 0 to 4 must match the order in which mapBindings collected the layout's views.
        LinearLayout layout = (LinearLayout) bindings[0];
        this.rootLayout = layout;
        this.rootLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.sellTypeText = textView;
        this.sellTypeText.setTag(null);
        BrowseSingleLineView line = (BrowseSingleLineView) bindings[2];
        this.addOnView = line;
        this.addOnView.setTag(null);
        TextView priceText = (TextView) bindings[3];
        this.priceText = priceText;
        this.priceText.setTag(null);
        BrowseSingleLineView lineView = (BrowseSingleLineView) bindings[4];
        this.swapView = lineView;
        this.swapView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the dish id is handled; the cast throws if a value of another type is passed for
        // it.
        if (BR.dish == variableId) {
            setDish((OrderFullAdditionElementRuleVO) variable);
        } else {
            return false;
        }
        return true;
    }
}
