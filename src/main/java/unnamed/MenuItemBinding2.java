/*
 * Binds two MenuItem variables to a report item layout: selectedItem's name goes into
 * firstItemName, item's name into secondItemName, and secondItemLayout is hidden when item is
 * null. Each setter records a dirty bit under the object lock and requests a rebind.
 * executeBindings later takes the bits, clears them, and updates only the views whose inputs
 * changed. Bit 0x1 marks item, 0x2 selectedItem and 0x4 a full invalidation, so the masks 0x5 and
 * 0x6 both include the full case.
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

import com.sankuai.ngboss.databinding.ReportItemBinding;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

public class MenuItemBinding2 extends ReportItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    /**
     * Starts at -1, with every bit set, so the object counts as pending until invalidateAll sets
     * it to 4.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout root;

    public MenuItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills an array of 7 views: slot 0 is the root, and slots 4 to 6 hold the ids registered
        // in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_VIEW_IDS));
    }

    private MenuItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        this.firstItemName.setTag(null);
        this.secondItemName.setTag(null);
        this.secondItemLayout.setTag(null);
        this.setRootTag(root);
        // Sets dirtyFlags to 4, so the first executeBindings fills every bound view.
        this.invalidateAll();
    }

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
            dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelectedItem(@Nullable MenuItem SelectedItem) {
        this.mSelectedItem = SelectedItem;
        synchronized (this) {
            // Marks only the selectedItem bit, so the next pass refreshes firstItemName and leaves
            // the second row alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedItem);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable MenuItem Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // marks a new bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MenuItem item = this.mItem;
        MenuItem selectedItem = this.mSelectedItem;

        String stringValue = null;
        String stringSelectedItemNam = null;
        int stringSecondNameINT2 = 0;
        boolean boolSecond = false;

        // Runs for an item change or a full invalidation; after setItem(null) the flags are 0x1,
        // so the text becomes null and the layout gets View.GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            // read item == null
            boolSecond = item == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (boolSecond) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if (item != null) {
                // read item.name
                stringValue = item.getName();
            }
            // read item == null ? View.GONE : View.VISIBLE
            stringSecondNameINT2 = boolSecond ? View.GONE : View.VISIBLE;
        }

        // Runs for a selectedItem change or a full invalidation; a null selectedItem leaves
        // firstItemName's text set to null.
        if ((dirtyFlags & 0x6L) != 0) {


            if (selectedItem != null) {
                // read selectedItem.name
                stringSelectedItemNam = selectedItem.getName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.firstItemName, stringSelectedItemNam);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.secondItemName, stringValue);
            this.secondItemLayout.setVisibility(stringSecondNameINT2);
        }
    }

    static {
        // There are no included layouts; the sparse array maps three view ids to binding slots 4,
        // 5 and 6, matching the casts in the private constructor.
        INCLUDES = null;
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds8.ng_report_first_item, 4);
        SPARSE_VIEW_IDS.put(ViewIds8.ng_report_item_first_image, 5);
        SPARSE_VIEW_IDS.put(ViewIds8.ng_report_item_second_image, 6);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast is unchecked, so a value of another type for either id throws
        // ClassCastException.
        if (BR.selectedItem == variableId) {
            setSelectedItem((MenuItem) variable);
        } else if (BR.item == variableId) {
            setItem((MenuItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
