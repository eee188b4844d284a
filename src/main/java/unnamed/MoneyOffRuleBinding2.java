/*
 * Binds one rule row of a divider, a delete icon and a title, driven by a RuleItem and a
 * MoneyOffRuleViewModel. Setters record dirty bits in a synchronized long and request a rebind.
 * executeBindings later snapshots and clears those bits, reads the item and updates the views. A
 * click on the icon goes through a ClickListenerAdapter to onItemClick, which asks the view model
 * to remove the rule at the item's index.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel;

public class MoneyOffRuleBinding2 extends RuleAndDishTitleItemBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View divider;
    /**
     * Created once in the constructor with id 1, and attached to the icon only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback4;

    /**
     * Bits: 0x1 item changed, 0x2 view model changed, 0x4 full rebind from invalidateAll; every
     * bit is set until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || dirtyFlags != 0
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public MoneyOffRuleBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root layout, 1 divider, 2 title text and 3 icon image, as the private
        // constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MoneyOffRuleBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    /**
     * A change of item sets 0x1, which falls inside the 0x5 mask that executeBindings tests, so
     * the divider, icon and title are recomputed on the next pass.
     */
    @Override
    public void setItem(@Nullable RuleItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MoneyOffRuleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so changes made while this runs are kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RuleItem item = this.item;
        java.lang.String itemDisplayTitle = null;
        boolean itemIsCanDelete = false;
        int itemIndex = 0;
        int dividerVisibility = View.VISIBLE;
        int iconImageVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, itemIsCanDelete stays false and itemIndex 0, so the icon
                // becomes INVISIBLE, the divider GONE and the title null.
                if (item != null) {
                    // read item.displayTitle
                    itemDisplayTitle = item.getDisplayTitle();
                    // read item.isCanDelete
                    itemIsCanDelete = item.isCanDelete();
                    // read item.index
                    itemIndex = item.getIndex();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsCanDelete) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read item.canDelete ? visible : invisible
                iconImageVisibility = itemIsCanDelete ? View.VISIBLE : View.INVISIBLE;

            // read item.index != 0
            boolean itemIndexNonZero = itemIndex != 0;
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIndexNonZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // divider is hidden for the first item
            if (!itemIndexNonZero) {
                dividerVisibility = View.GONE;
            }
        }

        // For example, an item with index 2 and canDelete false shows the divider and leaves the
        // icon INVISIBLE but still taking space, while index 0 sets the divider to GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            this.divider.setVisibility(dividerVisibility);
            this.iconImage.setVisibility(iconImageVisibility);
            TextViewBindingAdapter.setText(this.titleText, itemDisplayTitle);
        }
        // The click listener is attached only when bit 0x4 is set, which the constructor's
        // invalidateAll does.
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconImage.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onItemClick(int view, View callbackArg_0) {
        MoneyOffRuleViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        RuleItem item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemJavaLangObjectNull = (item) != (null);
        if(viewModelJavaLangObjectNull) {
            if(itemJavaLangObjectNull) {
                viewModel.removeRule(item.getIndex());
            }
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts the value for the matched id, so a value of the wrong type throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((RuleItem) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MoneyOffRuleViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
