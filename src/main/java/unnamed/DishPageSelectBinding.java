package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.select.NGCheckBox;

/**
 * Binding for ng_dish_page_select_fragment: the dish menu (category tree and dish list, included
 * from ng_base_dish_menu_fragment) in a content layout, above a bottom bar with the select-all box
 * and the confirm button.
 */
public class DishPageSelectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, 1 the content layout, 2 the included dish menu (declared on slot 1),
        // 3 the bottom bar, 4 the select-all box and 5 the confirm button.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"ng_base_dish_menu_fragment"}, new int[]{2}, new int[]{LayoutRes4.ng_base_dish_menu_fragment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_bottom_button, 3);
        sViewsWithIds.put(ViewIds8.ng_select_all, 4);
        sViewsWithIds.put(ViewIds8.ng_next, 5);
    }

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final NgBaseDishMenuFragmentBinding dishListLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final NGCheckBox selectAllCheckBox;

    @NonNull
    public final Button confirmButton;

    @NonNull
    private final RelativeLayout mRoot;

    private long mDirtyFlags = -1L;

    public DishPageSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DishPageSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.dishListLayout = (NgBaseDishMenuFragmentBinding) bindings[2];
        setContainedBinding(this.dishListLayout);
        this.titleLayout = (RelativeLayout) bindings[3];
        this.selectAllCheckBox = (NGCheckBox) bindings[4];
        this.confirmButton = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DishPageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.ng_dish_page_select_fragment, root, attachToRoot);
        // With attachToRoot the inflater returns the parent, so the page's own root is its last child.
        if (attachToRoot && root != null) {
            view = root.getChildAt(root.getChildCount() - 1);
        }
        return new DishPageSelectBinding(null, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return dishListLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        dishListLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(dishListLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
