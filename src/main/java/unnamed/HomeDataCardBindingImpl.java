package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/**
 * Generated binding for ng_home_data_card: fills the fields of HomeDataCardBinding from the views tagged binding_N,
 * the views found by id and the five included cards, which are held as contained bindings.
 * The layout states no binding expressions, so the variables are only kept and announced.
 */
public class HomeDataCardBindingImpl extends HomeDataCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The cards are included directly in the root (slot 0), in layout order; their bindings land in slots 5 to 9.
        sIncludes.setIncludes(0, new String[]{"ng_home_saas_notice", "ng_home_data_banner_layout", "ng_home_business_card_layout", "ng_home_business_card_layout_new", "ng_home_chain_card_layout"},
                new int[]{5, 6, 7, 8, 9},
                new int[]{R.layout.ng_home_saas_notice, R.layout.ng_home_data_banner_layout, R.layout.ng_home_business_card_layout, R.layout.ng_home_business_card_layout_new, R.layout.ng_home_chain_card_layout});
        sViewsWithIds.put(R.id.time_period_group, 10);
        sViewsWithIds.put(R.id.business_type_group, 11);
        sViewsWithIds.put(R.id.description_view, 12);
        sViewsWithIds.put(R.id.tab_container, 13);
    }

    // dirty flags: 0x1 to 0x10 for a change in the included cards (new business, old business, banner,
    // notice, supply), then 0x20 for invalidate all
    private long mDirtyFlags = -1L;

    public HomeDataCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HomeDataCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 covers the included cards, in the order of onFieldChange.
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (NGTabLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (BusinessCardLayoutNewBinding) bindings[8]
            , (BusinessCardOldBinding) bindings[7]
            , (RadioGroup) bindings[11]
            , (TextView) bindings[12]
            , (HomeBannerBinding) bindings[6]
            , (ServiceNoticeBinding) bindings[5]
            , (SupplyCardBinding) bindings[9]
            , (LinearLayout) bindings[13]
            , (RadioGroup) bindings[10]);
        root.setTag(null);
        this.frameContainer.setTag(null);
        this.linearContainer.setTag(null);
        this.tabLayout.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.businessCardNew);
        setContainedBinding(this.businessCardOld);
        setContainedBinding(this.ngHomeBanner);
        setContainedBinding(this.ngSaasNotice);
        setContainedBinding(this.supplyCard);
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
        return businessCardNew.hasPendingBindings() || businessCardOld.hasPendingBindings()
                || ngHomeBanner.hasPendingBindings() || ngSaasNotice.hasPendingBindings()
                || supplyCard.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        businessCardNew.invalidateAll();
        businessCardOld.invalidateAll();
        ngHomeBanner.invalidateAll();
        ngSaasNotice.invalidateAll();
        supplyCard.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        businessCardNew.setLifecycleOwner(lifecycleOwner);
        businessCardOld.setLifecycleOwner(lifecycleOwner);
        ngHomeBanner.setLifecycleOwner(lifecycleOwner);
        ngSaasNotice.setLifecycleOwner(lifecycleOwner);
        supplyCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the new business card, 1 the old one, 2 the banner, 3 the notice and
        // 4 the supply card; each marks its own bit on a whole-object change.
        if (localFieldId < 0 || localFieldId > 4 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(businessCardNew);
        executeBindingsOn(businessCardOld);
        executeBindingsOn(ngHomeBanner);
        executeBindingsOn(ngSaasNotice);
        executeBindingsOn(supplyCard);
    }
}
