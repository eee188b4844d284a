/*
 * Binds a form layout to a TimeIntervalMenuModifyFragment view model. The public constructor maps
 * 25 views from the inflated layout, hands most of them to the FormFieldsBinding superclass, keeps
 * the rest as private fields, clears their tags and calls invalidateAll(). setViewModel() and
 * invalidateAll() set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings() later takes and clears those bits, reads the model's texts and visibilities
 * and pushes them into the views. Bit 0x1 means the model changed; bit 0x2 means a full refresh
 * that also applies the fixed titles, hints and switch state.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

public class DishTimeIntervalMenuBindingImpl extends FormFieldsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Pending-work bits, guarded by synchronized(this): 0x1 comes from setViewModel() and 0x2 from
     * invalidateAll(). Zero means the views already match the current model.
     */
    private long mDirtyFlags;

    public DishTimeIntervalMenuBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // mapBindings fills a 25-slot array (indices 0 to 24) from the layout rooted at view;
        // sViewsWithIds supplies slots 16 to 24 by view id, and no included layouts are declared.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 25, DishTimeIntervalMenuBindingImpl.sIncludes, DishTimeIntervalMenuBindingImpl.sViewsWithIds));
    }

    private DishTimeIntervalMenuBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The third argument, 0, is the count of observed fields, so no model property is watched.
        // Each cast fixes which array slot a superclass view comes from, so these slot numbers
        // must match mapBindings and sViewsWithIds.
        super(dataBindingComponent, view, 0, (TextView)array[22], (TextView)array[21], (NGSingleLineEditView)array[3], (LinearLayout)array[20], (NGSingleLineEditView)array[2], (LinearLayout)array[19], (Button)array[24], (NGSingleLineEditView)array[1], (NGSwitchLineView)array[15], (NGSingleLineView)array[4], (ScrollView)array[16], (LinearLayout)array[7], (NGSingleLineView)array[5], (View)array[6], (LabelsView)array[18], (TextView)array[17], (RecyclerView)array[23]);
        // This value is replaced by invalidateAll() at the end of the constructor, which leaves only bit 0x2
        // set.
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (RelativeLayout)array[0]).setTag((Object)null);
        // Views that receive bound values get their tags cleared after mapping; the id-only views
        // in slots 16 to 24 are not touched here.
        this.mboundView10 = (TextView)array[10];
        this.mboundView10.setTag((Object)null);
        this.mboundView11 = (LinearLayout)array[11];
        this.mboundView11.setTag((Object)null);
        this.mboundView12 = (TextView)array[12];
        this.mboundView12.setTag((Object)null);
        this.mboundView13 = (LinearLayout)array[13];
        this.mboundView13.setTag((Object)null);
        this.mboundView14 = (TextView)array[14];
        this.mboundView14.setTag((Object)null);
        this.mboundView8 = (TextView)array[8];
        this.mboundView8.setTag((Object)null);
        this.mboundView9 = (TextView)array[9];
        this.mboundView9.setTag((Object)null);
        this.nameEdit.setTag((Object)null);
        this.priceEdit.setTag((Object)null);
        this.contactEdit.setTag((Object)null);
        this.enableSwitch.setTag((Object)null);
        this.detailLine.setTag((Object)null);
        this.actionContainer.setTag((Object)null);
        this.timeSettingLine.setTag((Object)null);
        this.divider.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered (count 0 above), so there is no change to act on and
        // every call returns false.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings(), invalidateAll() and setViewModel use.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a setViewModel() or
        // invalidateAll() arriving during the rest of this method sets fresh bits for the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read once into a local, so every getter below uses the same instance even
        // if setViewModel() replaces it meanwhile.
        final TimeIntervalMenuModifyFragment viewModel = this.mViewModel;
        String priceTypeText = null;
        // Nonzero when the model changed (0x1) or a full refresh was requested (0x2).
        final long viewModelChanged = dirtyFlags & 0x3L;
        int excludeVisibility;
        String forceText;
        String dateRangeText;
        String weekText;
        String excludeText;
        int dividerVisibility;
        int forceVisibility;
        int errorContainerVisibility;
        String timePeriodsText;
        String validityText;
        if (viewModelChanged != 0x0L) {
            boolean timeSettingHidden;
            if (viewModel != null) {
                excludeVisibility = viewModel.getExcludeVisibility();
                priceTypeText = viewModel.getPriceTypeText();
                forceText = viewModel.getForceText();
                dateRangeText = viewModel.getDateRangeText();
                forceVisibility = viewModel.getForceVisibility();
                weekText = viewModel.getWeekText();
                validityText = viewModel.getValidityText();
                timeSettingHidden = viewModel.isTimeSettingHidden();
                timePeriodsText = viewModel.getTimePeriodsText();
                excludeText = viewModel.getExcludeText();
            }
            else {
                // With a null model the texts, including priceTypeText, stay null and both
                // optional rows get visibility 0 (View.VISIBLE).
                excludeText = null;
                forceText = null;
                dateRangeText = null;
                weekText = null;
                validityText = null;
                timePeriodsText = null;
                excludeVisibility = 0;
                forceVisibility = 0;
                timeSettingHidden = false;
            }
            if (viewModelChanged != 0x0L) {
                long flags;
                long extraFlags;
                // The hidden flag adds one of two bit pairs to the local copy only (0x8 and 0x20
                // when hidden, 0x4 and 0x10 otherwise); the field is already cleared, and the
                // checks below test only bits 0x3 and 0x2.
                if (timeSettingHidden) {
                    flags = (dirtyFlags | 0x8L);
                    extraFlags = 32L;
                }
                else {
                    flags = (dirtyFlags | 0x4L);
                    extraFlags = 16L;
                }
                dirtyFlags = (flags | extraFlags);
            }
            // divider and actionContainer are shown in opposite cases. With timeSettingHidden
            // true, divider gets 0 (View.VISIBLE) and actionContainer gets 8 (View.GONE); with
            // false it is the reverse.
            dividerVisibility = (timeSettingHidden ? 0 : 8);
            errorContainerVisibility = (timeSettingHidden ? 8 : 0);
        }
        else {
            // These defaults only keep every local assigned; when this branch runs, the 0x3 check
            // below also fails, so none of them reach a view.
            excludeText = null;
            forceText = null;
            dateRangeText = null;
            weekText = null;
            validityText = null;
            timePeriodsText = null;
            excludeVisibility = 0;
            forceVisibility = 0;
            errorContainerVisibility = 0;
            dividerVisibility = 0;
        }
        // Model-driven values are applied together whenever either bit is set, so a full refresh
        // also pushes them again.
        if ((0x3L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView10, timePeriodsText);
            this.mboundView11.setVisibility(excludeVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, excludeText);
            this.mboundView13.setVisibility(forceVisibility);
            TextViewBindingAdapter.setText(this.mboundView14, forceText);
            TextViewBindingAdapter.setText(this.mboundView8, dateRangeText);
            TextViewBindingAdapter.setText(this.mboundView9, weekText);
            // detailLine shows the price-type text as its value, while timeSettingLine receives
            // the validity text as a hint rather than as text.
            NGSingleLineView.setText(this.detailLine, priceTypeText);
            this.actionContainer.setVisibility(errorContainerVisibility);
            NGSingleLineView.setHint(this.timeSettingLine, validityText);
            this.divider.setVisibility(dividerVisibility);
        }
        // Bit 0x2 comes only from invalidateAll(), so the fixed titles, hints, colours, read-only
        // state and switched-on switch are applied on the first pass after construction and after
        // each later invalidateAll(), never on a plain setViewModel().
        if ((dirtyFlags & 0x2L) != 0x0L) {
            NGSingleLineEditView.setEditable(this.nameEdit, false);
            NGSingleLineEditView.setTextColor(this.nameEdit, ViewDataBinding.getColorFromResource((View)this.nameEdit, ColorRes2.NGTitleColor));
            NGSingleLineEditView.setTitle(this.nameEdit, "归属");
            NGSingleLineEditView.setEditable(this.priceEdit, false);
            NGSingleLineEditView.setHint(this.priceEdit, "请选择");
            NGSingleLineEditView.setTextColor(this.priceEdit, ViewDataBinding.getColorFromResource((View)this.priceEdit, ColorRes2.NGTitleColor));
            NGSingleLineEditView.setTitle(this.priceEdit, "菜单编码");
            NGSingleLineEditView.setHint(this.contactEdit, this.contactEdit.getResources().getString(StringRes3.ng_dish_time_interval_input));
            NGSingleLineEditView.setTitle(this.contactEdit, this.contactEdit.getResources().getString(StringRes3.ng_dish_time_interval_name));
            NGSwitchLineView.setSwitch(this.enableSwitch, true);
            NGSwitchLineView.setSwitchable(this.enableSwitch, true);
            NGSwitchLineView.setTitle(this.enableSwitch, this.enableSwitch.getResources().getString(StringRes3.ng_dish_time_interval_enable));
            NGSingleLineView.setTitle(this.detailLine, "菜品价格设置");
            NGSingleLineView.setTextColor(this.timeSettingLine, ViewDataBinding.getColorFromResource((View)this.timeSettingLine, ColorRes2.NGTitleColor));
            NGSingleLineView.setTitle(this.timeSettingLine, "时段设置");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits instead of adding to them. Bit 0x2 alone still passes the
            // 0x3 check in executeBindings().
            this.mDirtyFlags = 2L;
        }
        // Called outside the lock; the view updates themselves happen later in executeBindings().
        this.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final TimeIntervalMenuModifyFragment viewModel) {
        // The field is written before the flag is set, so the next pass of executeBindings() reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Listeners of the viewModel property are notified before the rebind that applies the new
        // model is requested.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        // This layout declares no included layouts.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(ViewIds8.ng_dish_time_interval_scrollview, 16);
        // Each id-only view maps to its slot in the array built by mapBindings; these slots (16 to
        // 24) carry no bound values and are never written in executeBindings().
        DishTimeIntervalMenuBindingImpl.sViewsWithIds.put(ViewIds8.ng_menu_type_edit, 17);
        DishTimeIntervalMenuBindingImpl.sViewsWithIds.put(ViewIds8.ng_menu_type, 18);
        DishTimeIntervalMenuBindingImpl.sViewsWithIds.put(ViewIds8.ng_dish_time_interval_menu_code_container, 19);
        DishTimeIntervalMenuBindingImpl.sViewsWithIds.put(ViewIds8.ng_dish_time_interval_menu_belong_container, 20);
        DishTimeIntervalMenuBindingImpl.sViewsWithIds.put(ViewIds8.ng_dish_time_interval_manage_dish_title, 21);
        DishTimeIntervalMenuBindingImpl.sViewsWithIds.put(ViewIds8.ng_dish_time_interval_manage_dish, 22);
        DishTimeIntervalMenuBindingImpl.sViewsWithIds.put(ViewIds8.ng_time_interval_menu_create_rcv, 23);
        DishTimeIntervalMenuBindingImpl.sViewsWithIds.put(ViewIds8.ng_dish_time_interval_menu_create_ensure, 24);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. The cast throws ClassCastException when the value is not
        // a TimeIntervalMenuModifyFragment; null passes through.
        if (BR.viewModel == variableId) {
            setViewModel((TimeIntervalMenuModifyFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
