package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialRuleTO;

/**
 * Binding of the special-price edit page (ng_goods_special_fragment): the list of rule rows. The
 * page and its rule are layout variables that no expression reads, so they are only stored.
 */
public class SpecialDishPageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and slot 1 the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_recycler_view, 1);
    }

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected GoodsSpecialRuleTO mRule;
    @Bindable
    protected SpecialPriceEditPage mPage;

    private long mDirtyFlags = -1L;

    public SpecialDishPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SpecialDishPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        // The page's save button hands the tap to the page's save flow.
        root.findViewById(R.id.save_button).setOnClickListener(view -> {
            if (mPage != null) {
                mPage.onPostInit();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SpecialDishPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.ng_goods_special_fragment, root, attachToRoot);
        // With attachToRoot the inflater returns the parent, so the page's own root is its last child.
        if (attachToRoot && root != null) {
            view = root.getChildAt(root.getChildCount() - 1);
        }
        return new SpecialDishPageBinding(null, view);
    }

    public void setRule(@Nullable GoodsSpecialRuleTO rule) {
        this.mRule = rule;
    }

    @Nullable
    public GoodsSpecialRuleTO getRule() {
        return mRule;
    }

    public void setPage(@Nullable SpecialPriceEditPage page) {
        this.mPage = page;
    }

    @Nullable
    public SpecialPriceEditPage getPage() {
        return mPage;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.rule == variableId) {
            setRule((GoodsSpecialRuleTO) variable);
        } else {
            // BR holds no id for page; the page sets itself through setPage.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
