/*
 * Binds a home-screen layout with twenty view slots, five of which hold nested layout bindings,
 * and keeps no variables of its own. The static tables tell mapBindings where each included layout
 * and each id-mapped view sits. The constructor passes the mapped slots to the superclass and
 * links each nested binding as contained. Change notices from nested bindings reach onFieldChange,
 * which sets one bit per binding in dirtyFlags under the instance lock; executeBindings clears the
 * bits and runs the nested bindings. hasPendingBindings, invalidateAll and setLifecycleOwner each
 * fan out to all five nested bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;
import android.databinding.DataBindingComponent;

public class DataBindingImpl2 extends HomeDataBinding
{
    /**
     * Include table for mapBindings: which slot hosts which included layouts, and the slots those
     * includes fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to their slot indexes for views found by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final FrameLayout frameLayout;
    /**
     * One bit per nested binding (0x1 to 0x10), plus 0x20 for a full invalidation. Starting at -1
     * sets every bit, so pending work is reported even before the constructor's invalidateAll
     * replaces it with 0x20.
     */
    private long dirtyFlags = -1L;

    static
    {
        // The size 20 must equal the slot count passed to mapBindings. Slot 1 hosts two includes
        // placed in slots 3 and 4, and the three arrays must stay the same length and in the same
        // order.
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        INCLUDES.setIncludes(1, new String[]
                {
                        "ng_home_data_banner_layout",
                        "ng_home_saas_notice"
                }, new int[]
                {
                        3, 4
                }, new int[]
                {
                        LayoutRes4.ng_home_data_banner_layout,
                        LayoutRes4.ng_home_saas_notice
                });
        // Slot 2, the frame layout, hosts three includes placed in slots 5, 6 and 7.
        INCLUDES.setIncludes(2, new String[]
                {
                        "ng_home_business_card_layout",
                        "ng_home_business_card_layout_new",
                        "ng_home_chain_card_layout"
                }, new int[]
                {
                        5, 6, 7
                }, new int[]
                {
                        LayoutRes4.ng_home_business_card_layout,
                        LayoutRes4.ng_home_business_card_layout_new,
                        LayoutRes4.ng_home_chain_card_layout
                });
        // Slot 0 is the root and slots 1 to 7 are filled through tags and includes, so id lookups
        // use slots 8 to 19.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds8.layout_data_card, 8);
        VIEW_ID_MAP.put(ViewIds8.ng_data_card, 9);
        VIEW_ID_MAP.put(ViewIds8.cardTab, 10);
        VIEW_ID_MAP.put(ViewIds8.data_tip, 11);
        VIEW_ID_MAP.put(ViewIds8.ng_home_business_ratio_group, 12);
        VIEW_ID_MAP.put(ViewIds8.ng_home_business_today, 13);
        VIEW_ID_MAP.put(ViewIds8.ng_home_business_yesterday, 14);
        VIEW_ID_MAP.put(ViewIds8.ng_home_business_type_ratio_group, 15);
        VIEW_ID_MAP.put(ViewIds8.ng_home_business_all, 16);
        VIEW_ID_MAP.put(ViewIds8.ng_home_business_canteen, 17);
        VIEW_ID_MAP.put(ViewIds8.ng_home_business_takeout, 18);
        VIEW_ID_MAP.put(ViewIds8.ng_home_business_pick_up, 19);
    }

    public DataBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // mapBindings returns a 20-entry Object array indexed by the slot numbers from the static
        // tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_ID_MAP));
    }

    private DataBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 5 is the count of observed local fields and must match cases 0 to 4 in
        // onFieldChange. Each cast must agree with what the layout puts in that slot, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 5, ((BusinessCardOldBinding) (bindings[5])), ((BusinessCardLayoutNewBinding) (bindings[6])), ((NGTabLayout) (bindings[10])), ((LinearLayout) (bindings[1])),
                ((TextView) (bindings[11])), ((FrameLayout) (bindings[8])), ((LinearLayout) (bindings[9])), ((HomeBannerBinding) (bindings[3])), ((RadioButton) (bindings[16])),
                ((RadioButton) (bindings[17])), ((RadioButton) (bindings[19])), ((RadioGroup) (bindings[12])), ((RadioButton) (bindings[18])),
                ((RadioButton) (bindings[13])), ((RadioGroup) (bindings[15])), ((RadioButton) (bindings[14])), ((ServiceNoticeBinding) (bindings[4])), ((SupplyCardBinding) (bindings[7])));
        // Marks each nested binding as contained by this one, so its rebinds are driven from here.
        setContainedBinding(businessCardLayout);
        setContainedBinding(businessCardLayoutNew);
        // Clears the tags that mapBindings used to locate these views.
        dataCardContainer.setTag(null);
        rootLayout = ((ConstraintLayout) (bindings[0]));
        rootLayout.setTag(null);
        frameLayout = ((FrameLayout) (bindings[2]));
        frameLayout.setTag(null);
        setContainedBinding(dataBannerLayout);
        setContainedBinding(saasNoticeLayout);
        setContainedBinding(chainCardLayout);
        // Tags the root with this binding; invalidateAll then marks everything dirty and schedules
        // the first bind.
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeBannerField(BusinessCardOldBinding bannerField, int fieldId)
    {
        // Only a whole-object change (BR._all) sets this binding's bit. Any other field id is
        // reported as unhandled by returning false.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderField(BusinessCardLayoutNewBinding headerField, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabField(HomeBannerBinding tabField, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardField(ServiceNoticeBinding cardField, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRatioField(SupplyCardBinding ratioField, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings()
    {
        // Own dirty bits are checked under the lock first. Then the nested bindings are asked one
        // by one, and the first one with work ends the scan with true.
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        if (dataBannerLayout.hasPendingBindings())
        {
            return true;
        }
        if (saasNoticeLayout.hasPendingBindings())
        {
            return true;
        }
        if (businessCardLayout.hasPendingBindings())
        {
            return true;
        }
        if (businessCardLayoutNew.hasPendingBindings())
        {
            return true;
        }
        if (chainCardLayout.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigns rather than ORs, so any single-binding bits are replaced by the
            // full-invalidation bit 0x20.
            dirtyFlags = 0x20L;
        }
        dataBannerLayout.invalidateAll();
        saasNoticeLayout.invalidateAll();
        businessCardLayout.invalidateAll();
        businessCardLayoutNew.invalidateAll();
        chainCardLayout.invalidateAll();
        // Schedules executeBindings only after every nested binding has been invalidated.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId selects the handler: 0 is BusinessCardLayoutNewBinding (bit 0x1), 1 is
        // BusinessCardOldBinding (0x2), 2 is ServiceNoticeBinding (0x4), 3 is SupplyCardBinding
        // (0x8) and 4 is HomeBannerBinding (0x10). Any other id returns false.
        switch (localFieldId)
        {
            case 0:
                return onChangeHeaderField(((BusinessCardLayoutNewBinding) object), fieldId);
            case 1:
                return onChangeBannerField(((BusinessCardOldBinding) object), fieldId);
            case 2:
                return onChangeCardField(((ServiceNoticeBinding) object), fieldId);
            case 3:
                return onChangeRatioField(((SupplyCardBinding) object), fieldId);
            case 4:
                return onChangeTabField(((HomeBannerBinding) object), fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable vw6 lifecycleOwner)
    {
        // Every nested binding gets the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        dataBannerLayout.setLifecycleOwner(lifecycleOwner);
        saasNoticeLayout.setLifecycleOwner(lifecycleOwner);
        businessCardLayout.setLifecycleOwner(lifecycleOwner);
        businessCardLayoutNew.setLifecycleOwner(lifecycleOwner);
        chainCardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Flags are cleared before the nested bindings run, so a change raised while they run
            // sets a fresh bit.
            dirtyFlags = 0x0L;
        }
        // This layout binds no expressions of its own, so the only work is each nested binding's
        // pending bindings.
        ViewDataBinding.executeBindingsOn(dataBannerLayout);
        ViewDataBinding.executeBindingsOn(saasNoticeLayout);
        ViewDataBinding.executeBindingsOn(businessCardLayout);
        ViewDataBinding.executeBindingsOn(businessCardLayoutNew);
        ViewDataBinding.executeBindingsOn(chainCardLayout);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false and nothing is stored.
        return false;
    }
}
