package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.TimeMultiPeriodSettingsViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Binding for ng_time_multi_period_settings. The date and week rows show the view model's texts;
 * the week row takes taps only while more weekdays can be picked, and the edit-week button shows
 * until week editing is on.
 */
public class TimeMultiPeriodSettingsBindingImpl extends TimeMultiPeriodSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Bits: 0x1 viewModel, 0x2 full rebind.
    private long mDirtyFlags = -1L;

    public TimeMultiPeriodSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views tagged binding_1 to binding_10 fill the other slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TimeMultiPeriodSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NGSingleLineView) bindings[1], (NGSingleLineView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9], (Button) bindings[10]);
        ((View) bindings[0]).setTag(null);
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((TimeMultiPeriodSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TimeMultiPeriodSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeMultiPeriodSettingsViewModel model = this.mViewModel;

        if ((dirtyFlags & 0x2) != 0) {
            NGSingleLineView.setTitle(dateRangeView, dateRangeView.getResources().getString(R.string.ng_time_multi_period_date_title));
            NGSingleLineView.setTitle(weekRangeView, weekRangeView.getResources().getString(R.string.ng_time_multi_period_week_title));
        }

        // The view model's getters need its menu item and weekdays set, as the page does before
        // it sets the view model; with none, the rows keep what they show.
        if ((dirtyFlags & 0x3) != 0 && model != null) {
            NGSingleLineView.setText(dateRangeView, model.getSaleDateRangeText());
            NGSingleLineView.setText(weekRangeView, model.getWeekSelectedText());
            weekRangeView.setClickable(model.canSelectMoreWeeks());
            editWeekView.setVisibility(model.isWeekEditable() ? View.GONE : View.VISIBLE);
        }
    }
}
