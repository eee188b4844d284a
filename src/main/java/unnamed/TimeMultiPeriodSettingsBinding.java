package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.TimeMultiPeriodSettingsViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Holds the views of ng_time_multi_period_settings, the multi-period sale time page of a menu
 * item: date range, weekdays, daily time periods, unavailable dates and special available dates.
 */
public abstract class TimeMultiPeriodSettingsBinding extends ViewDataBinding {
    @NonNull
    public final NGSingleLineView dateRangeView;
    @NonNull
    public final NGSingleLineView weekRangeView;
    @NonNull
    public final TextView editWeekView;
    @NonNull
    public final LinearLayout timePeriodContainer;
    @NonNull
    public final TextView addTimePeriodView;
    @NonNull
    public final LinearLayout excludePeriodContainer;
    @NonNull
    public final TextView addExcludePeriodView;
    @NonNull
    public final LinearLayout forceEffectPeriodContainer;
    @NonNull
    public final TextView addForceEffectPeriodView;
    @NonNull
    public final Button saveButton;
    @Bindable
    protected TimeMultiPeriodSettingsViewModel mViewModel;

    protected TimeMultiPeriodSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSingleLineView dateRangeView, NGSingleLineView weekRangeView, TextView editWeekView, LinearLayout timePeriodContainer, TextView addTimePeriodView, LinearLayout excludePeriodContainer, TextView addExcludePeriodView, LinearLayout forceEffectPeriodContainer, TextView addForceEffectPeriodView, Button saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateRangeView = dateRangeView;
        this.weekRangeView = weekRangeView;
        this.editWeekView = editWeekView;
        this.timePeriodContainer = timePeriodContainer;
        this.addTimePeriodView = addTimePeriodView;
        this.excludePeriodContainer = excludePeriodContainer;
        this.addExcludePeriodView = addExcludePeriodView;
        this.forceEffectPeriodContainer = forceEffectPeriodContainer;
        this.addForceEffectPeriodView = addForceEffectPeriodView;
        this.saveButton = saveButton;
    }

    /**
     * Inflates ng_time_multi_period_settings with the default binding component.
     */
    @NonNull
    public static TimeMultiPeriodSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TimeMultiPeriodSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // No binding mapper maps ng_time_multi_period_settings, so the binding is made here, as
        // for a view binding.
        View view = inflater.inflate(R.layout.ng_time_multi_period_settings, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new TimeMultiPeriodSettingsBindingImpl((DataBindingComponent) component, view);
    }

    @Nullable
    public TimeMultiPeriodSettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Setting the view model (again) makes the page re-read its date range, weekdays and week
     * edit state.
     */
    public abstract void setViewModel(@Nullable TimeMultiPeriodSettingsViewModel viewModel);
}
