/*
 * Data binding for the promotion management screen. It maps fifteen views, passes thirteen to the
 * superclass, and keeps the root and save button itself. The save button's listener is a
 * ClickListenerAdapter that calls back onItemClick, which forwards to the bound view model's
 * jumpToPromotionEntry when one is set. The listener is attached only when dirty bit 2 is set by
 * invalidateAll, as in the constructor; setting the view model marks only bit 1 and requests a
 * rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.view.manage.PromotionManageIndicator;
import android.databinding.DataBindingComponent;

public class PromotionManageBinding extends PromotionManageFragmentBinding implements ClickListenerAdapter.ItemClickCallback
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 14 for mapBindings; slots 0 and 1, the root and save button, are
     * not looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final Button saveButton;
    @Nullable
    private final View.OnClickListener mInternalClickListener;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_promotion_manage_indicator, 2);
        sViewsWithIds.put(ViewIds8.ng_promotion_manage_type_indicator, 3);
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_manage_filter_time, 4);
        sViewsWithIds.put(ViewIds8.ng_tv_promotion_manage_filter_time, 5);
        sViewsWithIds.put(ViewIds8.ng_iv_promotion_manage_filter_time, 6);
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_manage_filter_type, 7);
        sViewsWithIds.put(ViewIds8.ng_tv_promotion_manage_filter_type, 8);
        sViewsWithIds.put(ViewIds8.ng_iv_promotion_manage_filter_type, 9);
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_manage_effected_type, 10);
        sViewsWithIds.put(ViewIds8.ng_tv_promotion_manage_effected_type, 11);
        sViewsWithIds.put(ViewIds8.ng_iv_promotion_manage_effected_type, 12);
        sViewsWithIds.put(ViewIds8.ng_vp_promotion_manage_main, 13);
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_save, 14);
    }

    public PromotionManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Fifteen slots: 0 is the root, 1 the save button, and 2 to 14 follow sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Starts at -1 so all work is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 2 is the one executeBindings tests, so only an invalidateAll re-attaches the
            // click listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public final void onItemClick(int parentPos, View view)
    {
        PromotionManageFragment2 viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With no view model bound, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull)
        {


            viewModel.jumpToPromotionEntry();
        }
    }

    @Override
    public void setViewModel(@Nullable PromotionManageFragment2 ViewModel)
    {
        this.viewModel = ViewModel;
        synchronized (this)
        {
            // Example: flags 0 become 1; executeBindings sees 1 & 2 == 0 and touches no view,
            // since the view model is only read at click time.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        if ((dirtyFlags & 2L) != 0)
        {
            this.saveButton.setOnClickListener(mInternalClickListener);
        }
    }

    private PromotionManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The casts must follow the superclass constructor's parameter order; a slot of the wrong
        // type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[12]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[14]
                , (PromotionManageIndicator) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (ViewPager) bindings[13]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.saveButton = (Button) bindings[1];
        this.saveButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass attaches a non-null listener to
        // the save button.
        mInternalClickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type for BR.viewModel throws ClassCastException in the cast.
            setViewModel((PromotionManageFragment2) variable);
        } else {
            return false;
        }
        return true;
    }
}
