package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Binding for the execution rule setting layout, with separate sections for time, date, week, dish
 * and member rules.
 */
public abstract class PromotionExecutionRuleBinding extends ViewDataBinding {
    @NonNull
    public final TextView ruleName;

    @NonNull
    public final TextView ruleDesc;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final LinearLayout dateLayout;

    @NonNull
    public final LinearLayout weekLayout;

    @NonNull
    public final LinearLayout dishLayout;

    @NonNull
    public final LinearLayout memberLayout;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Set through setChecked; the implementing subclass updates the bound views.
     */
    @Bindable
    protected Boolean checked;

    /**
     * The fragment itself is bound as a variable, so layout expressions can call its members.
     */
    @Bindable
    protected PromotionExecutionRuleSettingFragment rule;

    protected PromotionExecutionRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView ruleName, TextView ruleDesc, LinearLayout timeLayout, LinearLayout dateLayout,
            LinearLayout weekLayout, LinearLayout dishLayout, LinearLayout memberLayout,
            TextView startTime, TextView endTime, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ruleName = ruleName;
        this.ruleDesc = ruleDesc;
        this.timeLayout = timeLayout;
        this.dateLayout = dateLayout;
        this.weekLayout = weekLayout;
        this.dishLayout = dishLayout;
        this.memberLayout = memberLayout;
        this.startTime = startTime;
        this.endTime = endTime;
        this.scrollView = scrollView;
    }

    /**
     * Null is accepted because the value is a boxed Boolean.
     */
    public abstract void setChecked(@Nullable Boolean checked);

    @Deprecated
    @NonNull
    public static PromotionExecutionRuleBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout; with attachToRoot false, or root null, the view is not added to
        // root.
        return ((PromotionExecutionRuleBinding) inflateInternal(inflater, LayoutIds2.ng_promotion_execution_rule_setting_fragment,
                root, attachToRoot, component));
    }

    @NonNull
    public static PromotionExecutionRuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setRule(@Nullable PromotionExecutionRuleSettingFragment rule);
}
