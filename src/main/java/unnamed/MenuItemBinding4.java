/*
 * Binds a MenuItem's name into the title view of a ConstraintLayout row and hands the icon, title,
 * arrow, error-info and new-tag views to MenuItemBinding3. setItem stores the item and sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock, then writes the name when either bit is set. For example, setItem with an item named
 * "Soup" leads to titleView showing "Soup", and setItem(null) sets a null text.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

public class MenuItemBinding4 extends MenuItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        // Values are slots in the mapBindings array; slot 1, read as the title, and slot 0, the
        // container, are not in this map.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.icon_view, 2);
        SPARSE_VIEW_IDS.put(R.id.ng_new_tag, 3);
        SPARSE_VIEW_IDS.put(R.id.ng_error_info, 4);
        SPARSE_VIEW_IDS.put(R.id.ng_arrow_indicator, 5);
    }
    @NonNull
    private final ConstraintLayout container;

    public MenuItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, covering slots 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEW_IDS));
    }
    private MenuItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.container = (ConstraintLayout) bindings[0];
        // The container keeps the tag "fl_item_container" while the title's tag is cleared.
        this.container.setTag("fl_item_container");
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls inside the 0x3 mask tested in executeBindings(), so this alone rebinds the title.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable MenuItem item) {
        this.menuItem = item;
        synchronized (this) {
            // ORs in bit 0x1 so a pending 0x2 from invalidateAll is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.item);
        // notifyPropertyChanged tells observers of BR.item, then requestRebind schedules
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing in one synchronized block means a concurrent setItem either
            // lands before the read or sets a fresh bit for the next pass.
            this.dirtyFlags = 0;
        }
        MenuItem menuItem = this.menuItem;
        java.lang.String menuItemName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (menuItem != null) {
                    // read menuItem.name
                    menuItemName = menuItem.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, menuItemName);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the item reaches this binding only through setItem.
        return false;
    }
}
